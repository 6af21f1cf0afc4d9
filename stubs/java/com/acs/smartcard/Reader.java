// Stand-in for the ACS smart-card reader Reader (com.acs.smartcard), a device with no registry
// package. One card sits in the slot: powering it up gives its ATR, and transmit answers each
// APDU with the APDU's data echoed, followed by status word 90 00.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {

	/**
	 * Action and state values as ICCard passes and reads them.
	 */
	private static final int CARD_POWER_DOWN = 0;
	private static final int CARD_PRESENT = 2;
	private static final int CARD_POWERED = 4;

	private static final byte[] ATR = {0x3B, 0x00};

	private boolean opened;

	/**
	 * Null while the card is not powered.
	 */
	private byte[] atr;

	private int protocol;

	public Reader(UsbManager manager) {
	}

	public void open(UsbDevice device) {
		opened = true;
	}

	public void close() {
		opened = false;
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * A cold or warm reset powers the card up and returns its ATR; a power down returns null.
	 */
	public byte[] power(int slotNum, int action) {
		atr = action == CARD_POWER_DOWN ? null : ATR.clone();
		return atr;
	}

	public byte[] getAtr(int slotNum) {
		return atr;
	}

	/**
	 * Picks the lowest protocol bit offered, so T0 wins over T1 and T1 over raw.
	 */
	public int setProtocol(int slotNum, int preferredProtocols) {
		protocol = Integer.lowestOneBit(preferredProtocols);
		return protocol;
	}

	public int getProtocol(int slotNum) {
		return protocol;
	}

	public int getState(int slotNum) {
		return atr != null ? CARD_POWERED : CARD_PRESENT;
	}

	/**
	 * The APDU is CLA INS P1 P2, then Lc and Lc data bytes when longer than 5 bytes. Returns the
	 * response length.
	 */
	public int transmit(int slotNum, byte[] sendBuffer, int sendBufferLength,
			byte[] recvBuffer, int recvBufferLength) throws BufferOverflowException {
		int dataLength = sendBufferLength > 5 ? sendBuffer[4] & 0xFF : 0;
		if (dataLength + 2 > recvBufferLength) {
			throw new BufferOverflowException();
		}
		System.arraycopy(sendBuffer, dataLength > 0 ? 5 : 0, recvBuffer, 0, dataLength);
		recvBuffer[dataLength] = (byte) 0x90;
		recvBuffer[dataLength + 1] = 0x00;
		return dataLength + 2;
	}
}
