package com.zenridex.tps550.api.iccard;

/**
 * The requested protocol is incompatible with the protocol currently set in the reader.
 */
public class ProtocolMismatchException extends ICCardException {
	
	/**
	 * Fixed value keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 5756689607375123307L;

	/**
	 * Constructor of a ProtocolMismatchException object.
	 */
	public ProtocolMismatchException() {
	}

	/**
	 * Constructor of a ProtocolMismatchException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public ProtocolMismatchException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor of a ProtocolMismatchException object.
	 *
	 * @param message
	 * 			  the message of this exception.
	 */
	public ProtocolMismatchException(String message) {
		super(message);
	}

	/**
	 * Constructor of a ProtocolMismatchException object.
	 *
	 * @param cause
	 * 			  the cause of this exception.
	 */
	public ProtocolMismatchException(Throwable cause) {
		super(cause);
	}

	/**
	 * ICCard.converException creates this with the no-argument constructor, so this text is the
	 * only description it carries.
	 */
	@Override
	public String getDescription() {
		return "Protocol mismatch!";
	}

}
