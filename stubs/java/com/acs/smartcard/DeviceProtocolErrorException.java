// Stand-in for the ACS smart-card reader exception DeviceProtocolErrorException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class DeviceProtocolErrorException extends Exception {
}
