package com.zenridex.tps550.api.iccard;

/**
 * Invalid power status of the reader or IC card.
 */
public class DevicePowerFailureException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -8534648343460155285L;

	/**
	 * Constructor of a DevicePowerFailureException object.
	 */
	public DevicePowerFailureException() {
	}

	/**
	 * Constructor of a DevicePowerFailureException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public DevicePowerFailureException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a DevicePowerFailureException object.
	 *
	 * @param message
	 *            the message of this exception.
	 */
	public DevicePowerFailureException(String message) {
		super(message);
	}

	/**
	 * Constructor of a DevicePowerFailureException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public DevicePowerFailureException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so this text is the
	 * only description it carries.
	 */
	@Override
	public String getDescription() {
		return "Failed to power on the card!";
	}

}
