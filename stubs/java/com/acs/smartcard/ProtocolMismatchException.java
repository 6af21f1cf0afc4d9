// Stand-in for the ACS smart-card reader exception ProtocolMismatchException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class ProtocolMismatchException extends Exception {
}
