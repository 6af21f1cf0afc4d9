// Stand-in for the ACS smart-card reader exception UnpoweredCardException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class UnpoweredCardException extends Exception {
}
