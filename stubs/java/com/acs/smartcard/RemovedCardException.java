// Stand-in for the ACS smart-card reader exception RemovedCardException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class RemovedCardException extends Exception {
}
