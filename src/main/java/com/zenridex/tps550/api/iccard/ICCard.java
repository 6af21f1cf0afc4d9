package com.zenridex.tps550.api.iccard;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.acs.smartcard.BufferOverflowException;
import com.acs.smartcard.InternalErrorException;
import com.acs.smartcard.Reader;
import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.DeviceNotFoundException;
import com.zenridex.tps550.api.DeviceNotOpenException;
import com.zenridex.tps550.api.ZenridexException;
import com.zenridex.tps550.api.usb.UsbUtil;

/**
 * API for smart card reader.
 */
public class ICCard {
	/**
	 * Slot index passed to every Reader call. Nothing here changes it, so it stays 0.
	 */
	private static int readerNo = 0;
	/**
	 * Set only by a successful open() and cleared by close(). initReader() and open() refuse to
	 * run while it is true.
	 */
	private static boolean openFlag = false;
	
	/**
	 * The ICC identifier.
	 */
	public static final int ICC_ID = 0;

	/**
	 * The PSAM identifier.
	 */
	public static final int PSAM_ID = 1;
	
	/**
	 * The PSAM2 identifier.
	 */
	public static final int PSAM2_ID = 2;

	/**
	 * Cold reset the IC card.
	 */
	public static final int CARD_COLD_RESET = 1;

	/**
	 * Warm reset the IC card.
	 */
	public static final int CARD_WARM_RESET = 2;

	/**
	 * Do not use protocol with the IC card.
	 */
	public static final int PROTOCOL_UNDEFINED = 0x00000000;

	/**
	 * The T0 protocol (8-bit asynchronous half-duplex character transmission).
	 */
	public static final int PROTOCOL_T0 = 0x00000001;

	/**
	 * The T1 protocol (block asynchronous duplex character transmission).
	 */
	public static final int PROTOCOL_T1 = 0x00000002;

	/**
	 * The Raw Protocol.
	 */
	public static final int PROTOCOL_RAW = 0x00010000;

	/**
	 * Unknown IC card state.
	 */
	public static final int CARD_UNKNOWN = 0;

	/**
	 * Not found any IC card.
	 */
	public static final int CARD_ABSENT = 1;

	/**
	 * Found an IC card, but with unknown state.
	 */
	public static final int CARD_PRESENT = 2;

	/**
	 * Swallowed the IC card.
	 */
	public static final int CARD_SWALLOWED = 3;

	/**
	 * The IC card is powered.
	 */
	public static final int CARD_POWERED = 4;

	/**
	 * This reader needs the correct card type (memory or microprocessor) and will detect
	 * the type.
	 */
	public static final int CARD_NEGOTIABLE = 5;

	/**
	 * This reader can accept any cards.
	 */
	public static final int CARD_SPECIFIC = 6;

	/**
	 * Power Down the IC card.
	 */
	public static final int CARD_POWER_DOWN = 0;
	
	/**
	 * Both are set by initReader(). open() throws DeviceNotFoundException until both are set.
	 */
	private static UsbDevice usbDevice;
	private static Reader reader;
	
	/**
	 * Matches by exact class, so a subclass of a listed reader exception falls to the last branch.
	 * The original message and cause are not carried over.
	 */
	private static ZenridexException converException(Exception e) {
		
		if (e.getClass() == BufferOverflowException.class) {
			
			return new NotEnoughBufferException();
		
		} else if (e.getClass() == com.acs.smartcard.CommunicationErrorException.class) {
			
			return new com.zenridex.tps550.api.iccard.CommunicationErrorException();
			
		} else if (e.getClass() == com.acs.smartcard.DevicePowerFailureException.class) {
			
			return new com.zenridex.tps550.api.iccard.DevicePowerFailureException();
		
		} else if (e.getClass() == com.acs.smartcard.DeviceProtocolErrorException.class) {
			
			return new com.zenridex.tps550.api.iccard.DeviceProtocolErrorException();
		
		} else if (e.getClass() == InternalErrorException.class) {
			
			return new com.zenridex.tps550.api.InternalErrorException();
		
		} else if (e.getClass() == com.acs.smartcard.InvalidDeviceStateException.class) {
			
			return new com.zenridex.tps550.api.iccard.InvalidDeviceStateException();
		
		} else if (e.getClass() == com.acs.smartcard.ProtocolMismatchException.class) {
			
			return new com.zenridex.tps550.api.iccard.ProtocolMismatchException();
		
		} else if (e.getClass() == com.acs.smartcard.RemovedCardException.class) {
			
			return new com.zenridex.tps550.api.iccard.RemovedCardException();
		
		} else if (e.getClass() == com.acs.smartcard.UnpoweredCardException.class) {
			
			return new com.zenridex.tps550.api.iccard.UnpoweredCardException();
		
		} else if (e.getClass() == com.acs.smartcard.UnresponsiveCardException.class) {
			
			return new com.zenridex.tps550.api.iccard.UnresponsiveCardException();
		
		} else if (e.getClass() == com.acs.smartcard.UnsupportedCardException.class) {
			
			return new com.zenridex.tps550.api.iccard.UnsupportedCardException();
		
		} else {
			
			Log.e("Error", e.getStackTrace().toString());
			return new com.zenridex.tps550.api.InternalErrorException();
		}
		
	}
	
	/**
	 * Must be called before open() and is rejected while the reader is open. The Reader is
	 * replaced before the device search, so a failed search still replaces it while usbDevice
	 * keeps its earlier value.
	 */
	public static UsbDevice initReader(Context context, int deviceId) 
			throws ZenridexException {
		
		if (ICCard.openFlag) {
			
			throw new DeviceAlreadyOpenException();
		}
		
		String path = null;
		
		// Only the three listed ids are accepted; any other value throws IllegalArgumentException.
		switch (deviceId) {
		case ICC_ID:
			path = UsbUtil.getUsbDevice(ICC_ID);
			break;
		case PSAM_ID:
			path = UsbUtil.getUsbDevice(PSAM_ID);
			break;
		case PSAM2_ID:
			path = UsbUtil.getUsbDevice(PSAM2_ID);
			break;
		default:
			throw new IllegalArgumentException();
		}
		
		if (path == null) {
			
			throw new DeviceNotFoundException();
		
		} else {
			
			Log.w("ICCard", "initReader path:" + path);
		}
		
		UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		
		reader = new Reader(manager);
		
		// toArray fills this array when there are at most 16 devices and puts null after the last
		// one. With more devices it returns a new array of exact size.
		UsbDevice[] usbDevices = new UsbDevice[16];

		usbDevices = manager.getDeviceList().values().toArray(usbDevices);
		
		for (UsbDevice usbDevice : usbDevices) {
			// A null entry marks the end of the filled part.
			if (null == usbDevice) {
				break;
			}
			
			// Devices are matched by name against the path for the id; the first match wins.
			if (usbDevice.getDeviceName().equals(path)) {
				
				ICCard.usbDevice = usbDevice;
				return ICCard.usbDevice;
			}
		}
		
		throw new DeviceNotFoundException();
	}
	
	/**
	 * Open the reader.
	 *
	 * @throws DeviceAlreadyOpenException
	 * 			  When the reader is opened and try to open again.
	 * @throws DeviceNotFoundException
	 * 			  When the the reader is not found.
	 */
	synchronized public static void open()  throws ZenridexException {
		
		// Opening twice throws DeviceAlreadyOpenException; close() must come first.
		if (ICCard.openFlag) {
			
			throw new DeviceAlreadyOpenException();
		}
		
		if (reader == null || usbDevice == null) {
			
			throw new DeviceNotFoundException();
		}
		
		try {
		
			reader.open(usbDevice);
			
			// Set only after reader.open returns, so a failed open leaves the state closed.
			ICCard.openFlag = true;
			
		} catch (Exception e) {
			
			e.printStackTrace();
			throw converException(e);
		}

	}
	
	/**
	 * Close the reader.
	 */
	synchronized public static void close() {
		
		// When not open, this only clears the flag.
		if (ICCard.openFlag) {
			
			reader.close();
		}
		ICCard.openFlag = false;
	}
	
	/**
	 * Gets whether the reader is opened or not.
	 * 
	 * @return True when the reader is opened.
	 */
	synchronized public static boolean isOpen() {
		
		if (!openFlag) {
			
			return false;
		}
		
		// Both the flag and the reader's own opened state must hold.
		return reader.isOpened();
	}
	
	public static int getDeviceId() {
		// Takes the class lock, the same lock the synchronized static methods hold.
		synchronized (ICCard.class) {
			return readerNo;
		}
	}

	synchronized public static byte[] power(int action) 
			throws ZenridexException  {
		
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}
		
		// Every accepted case overwrites this. Other actions throw before the reader is touched.
		int mode = CARD_COLD_RESET;
		
		switch (action) {
		
			case CARD_COLD_RESET:
				mode = CARD_COLD_RESET;
				break;
				
			case CARD_WARM_RESET:
				mode = CARD_WARM_RESET;
				break;
				
			case CARD_POWER_DOWN:
				mode = CARD_POWER_DOWN;
				break;
			
			default:
				throw new IllegalArgumentException();
		}
		
		try {
			
			// Card calls use slot readerNo, and reader errors become ZenridexException subclasses
			// through converException.
			return reader.power(readerNo, mode);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			throw converException(e);
		}
	}
	
	/**
	 * Gets the ATR for the card in the reader.
	 *
	 * @return ATR of the card
	 * 
	 * @throws DeviceNotOpenException
	 *              When the reader is not open.
	 * @throws CommunicationErrorException
	 * 			  When communication error between the device and the IC card.
	 * @throws DeviceProtocolErrorException
	 * 			  When transmission with the current protocol fails.
	 * @throws RemovedCardException
	 * 			  When the IC card is removed from the device during
	 * 			  the communication.
	 * @throws ZenridexException
	 * 			  When an error occurs, this exception is thrown.
	 * 			  Get the reason through this exception,
	 * 			  Or catch subclass exception of this exception.
	 */
	synchronized public static byte[] getAtr()  
			throws ZenridexException  {
		
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}
		
		try {
			
			return reader.getAtr(readerNo);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			throw converException(e);
		}
	}
	
	/**
	 * Sets the active protocol of the IC card.
	 *
	 * @param preferredProtocols
	 * 			  One protocol or a logical OR combination of this constants:
	 * 			  {@link #PROTOCOL_T0}, {@link #PROTOCOL_T1}, {@link #PROTOCOL_RAW},
	 * 			  {@link #PROTOCOL_UNDEFINED}
	 * @return Card active protocol.
	 * 
	 * @throws DeviceNotOpenException
	 *              When the reader is not open.
	 * @throws ProtocolMismatchException
	 * 			  When the protocol does not match with the alias.
	 * @throws RemovedCardException
	 * 			  When the IC card is removed from the device during
	 * 			  the communication.
	 * @throws ZenridexException
	 * 			  When an error occurs, this exception is thrown.
	 * 			  Get the reason through this exception,
	 * 			  Or catch subclass exception of this exception.
	 */
	synchronized public static int setProtocol(int preferredProtocols) 
			throws ZenridexException  {
		
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}
		
		try {
			
			return reader.setProtocol(readerNo, preferredProtocols);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			throw converException(e);
		}
	}
	
	/**
	 * Gets the active protocol of the IC card.
	 * 
	 * @return Card active protocol.
	 * 
	 * @throws DeviceNotOpenException
	 *              When the reader is not open.
	 * @throws CommunicationErrorException
	 * 			  When communication error between the device and the IC card.
	 * @throws DeviceProtocolErrorException
	 * 			  When transmission with the current protocol fails.
	 * @throws RemovedCardException
	 * 			  When the IC card is removed from the device during
	 * 			  the communication.
	 * @throws ZenridexException
	 * 			  When an error occurs, this exception is thrown.
	 * 			  Get the reason through this exception,
	 * 			  Or catch subclass exception of this exception.
	 */
	synchronized public static int getProtocol() 
			throws ZenridexException  {
		
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}
		
		try {
			
			return reader.getProtocol(readerNo);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			throw converException(e);
		}
	}
	
	/**
	 * Gets the current state of the reader.
	 *
	 * @return Card status.
	 * 
	 * @throws DeviceNotOpenException
	 *              When the reader is not open.
	 * @throws ZenridexException
	 * 			  When an error occurs, this exception is thrown.
	 * 			  Get the reason through this exception,
	 * 			  Or catch subclass exception of this exception.
	 */
	synchronized public static int getState()  
			throws ZenridexException  {
		
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}
		
		try {
			
			return reader.getState(readerNo);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			throw converException(e);
		}
	}
	
	/**
	 * Send a command (APDU) to the IC card and
	 * receive responds from the card.
	 *
	 * @param command
	 * 			  The command to be set to the IC card,
	 * 			  which will be formed as APDU by the method.
	 * @param commandLength
	 * 			  The length of <code>command</code>.
	 * @param response
	 * 			  The buffer receiving the response of the IC card.
	 * @param responseLength
	 * 			  The length of <code>response</code>.
	 * @return The length of received APDU.
	 * 
	 * @throws DeviceNotOpenException
	 *              When the reader is not open.
	 * @throws CommunicationErrorException
	 * 			  When communication error between the device and the IC card.
	 * @throws DeviceProtocolErrorException
	 * 			  When transmission with the current protocol fails.
	 * @throws RemovedCardException
	 * 			  When the IC card is removed from the device during
	 * 			  the communication.
	 * @throws ZenridexException
	 * 			  When an error occurs, this exception is thrown.
	 * 			  Get the reason through this exception,
	 * 			  Or catch subclass exception of this exception.
	 */
	synchronized public static int transmit(byte[] command, int commandLength,
			byte[] response, int responseLength) throws ZenridexException {
		
		// Like the other card operations, this method holds the class lock, so close waits for it.
		if (!openFlag) {
			
			throw new DeviceNotOpenException();
		}

		try {
			
			// Both lengths go to the reader as given. The result is the received length reported
			// by the reader.
			return reader.transmit(readerNo, command,
					commandLength, response, responseLength);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			throw converException(e);
		}
		
	}
}
