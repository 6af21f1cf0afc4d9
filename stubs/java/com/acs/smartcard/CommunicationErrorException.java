// Stand-in for the ACS smart-card reader exception CommunicationErrorException
// (com.acs.smartcard), which no registry serves.
package com.acs.smartcard;

public class CommunicationErrorException extends Exception {
}
