package com.zenridex.tps550.api.iccard;

/**
 * The card is not powered. May be it is out of the socket.
 */
public class UnpoweredCardException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -2027363447600681952L;

	/**
	 * Constructor of a UnpoweredCardException object.
	 */
	public UnpoweredCardException() {
	}

	/**
	 * Constructor of a UnpoweredCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnpoweredCardException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a UnpoweredCardException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 */
	public UnpoweredCardException(String message) {
		super(message);
	}

	/**
	 * Constructor of a UnpoweredCardException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public UnpoweredCardException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so only this text
	 * describes it.
	 */
	@Override
	public String getDescription() {
		return "The IC card is not powed!";
	}

}
