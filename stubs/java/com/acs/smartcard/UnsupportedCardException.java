// Stand-in for the ACS smart-card reader exception UnsupportedCardException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class UnsupportedCardException extends Exception {
}
