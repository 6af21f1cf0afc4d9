// Stand-in for the Zenridex TPS550 API base exception ZenridexException (com.zenridex.tps550.api),
// which no registry serves.
package com.zenridex.tps550.api;

public class ZenridexException extends Exception {

	public ZenridexException() {
	}

	public ZenridexException(String message, Throwable cause) {
		super(message, cause);
	}

	public ZenridexException(String message) {
		super(message);
	}

	public ZenridexException(Throwable cause) {
		super(cause);
	}

	/**
	 * Overridden by the iccard exceptions with their fixed text.
	 */
	public String getDescription() {
		return getMessage();
	}
}
