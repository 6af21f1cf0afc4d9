// Stand-in for the ACS smart-card reader exception InvalidDeviceStateException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class InvalidDeviceStateException extends Exception {
}
