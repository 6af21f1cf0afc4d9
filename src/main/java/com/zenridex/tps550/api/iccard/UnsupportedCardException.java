package com.zenridex.tps550.api.iccard;

/**
 * Unknown card. May be the card type is not right.
 */
public class UnsupportedCardException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 1228204654879298707L;

	/**
	 * Constructor of a UnsupportedCardException object.
	 */
	public UnsupportedCardException() {
	}

	/**
	 * Constructor of a UnsupportedCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnsupportedCardException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a UnsupportedCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 */
	public UnsupportedCardException(String message) {
		super(message);
	}

	/**
	 * Constructor of a UnsupportedCardException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnsupportedCardException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so only this text
	 * describes it.
	 */
	@Override
	public String getDescription() {
		return "Unsupport type of the IC card!";
	}

}
