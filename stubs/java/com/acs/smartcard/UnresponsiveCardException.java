// Stand-in for the ACS smart-card reader exception UnresponsiveCardException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class UnresponsiveCardException extends Exception {
}
