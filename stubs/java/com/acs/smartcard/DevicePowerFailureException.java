// Stand-in for the ACS smart-card reader exception DevicePowerFailureException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class DevicePowerFailureException extends Exception {
}
