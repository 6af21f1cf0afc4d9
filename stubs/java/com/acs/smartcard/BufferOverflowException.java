// Stand-in for the ACS smart-card reader exception BufferOverflowException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class BufferOverflowException extends Exception {
}
