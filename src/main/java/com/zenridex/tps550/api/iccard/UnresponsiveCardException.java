package com.zenridex.tps550.api.iccard;

/**
 * Cannot get response of the card. May be inadaptable to this device.
 */
public class UnresponsiveCardException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 8127488922351792117L;

	/**
	 * Constructor of a UnresponsiveCardException object.
	 */
	public UnresponsiveCardException() {
	}

	/**
	 * Constructor of a UnresponsiveCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnresponsiveCardException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a UnresponsiveCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 */
	public UnresponsiveCardException(String message) {
		super(message);
	}

	/**
	 * Constructor of a UnresponsiveCardException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnresponsiveCardException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so this text is the
	 * only description it carries.
	 */
	@Override
	public String getDescription() {
		return "Cannot get response of the IC card!";
	}

}
