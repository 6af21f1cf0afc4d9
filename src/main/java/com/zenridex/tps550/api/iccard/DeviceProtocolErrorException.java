package com.zenridex.tps550.api.iccard;

/**
 * Protocol requested is not supported by the reader or the card, or the IFD handler.
 * Protocol chosen by the IFD handler is incorrect or unsupported.
 */
public class DeviceProtocolErrorException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 3481144417469054713L;

	/**
	 * Constructor of a DeviceProtocolErrorException object.
	 */
	public DeviceProtocolErrorException() {
	}

	/**
	 * Constructor of a DeviceProtocolErrorException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public DeviceProtocolErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a DeviceProtocolErrorException object.
	 *
	 * @param message
	 * 			 the message of this exception.
	 */
	public DeviceProtocolErrorException(String message) {
		super(message);
	}

	/**
	 * Constructor of a DeviceProtocolErrorException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public DeviceProtocolErrorException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor when the reader reports
	 * a protocol error, so only this text describes it.
	 */
	@Override
	public String getDescription() {
		return "Failed to transmit with current protocol!";
	}

}
