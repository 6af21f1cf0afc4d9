// Stand-in for the ACS smart-card reader exception InternalErrorException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class InternalErrorException extends Exception {
}
