package com.zenridex.tps550.api.iccard;

/**
 * Invalid device state. The operation is not allowed by the current state of the reader. 
 */
public class InvalidDeviceStateException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -3231577622048235602L;

	/**
	 * Constructor of a InvalidDeviceStateException object.
	 */
	public InvalidDeviceStateException() {
	}

	/**
	 * Constructor of a InvalidDeviceStateException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public InvalidDeviceStateException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a InvalidDeviceStateException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 */
	public InvalidDeviceStateException(String message) {
		super(message);
	}

	/**
	 * Constructor of a InvalidDeviceStateException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public InvalidDeviceStateException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so this text is the
	 * only description it carries.
	 */
	@Override
	public String getDescription() {
		return "Invalid state of the device or IC card!";
	}

}
