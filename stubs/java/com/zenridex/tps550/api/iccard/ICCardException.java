// Stand-in for the Zenridex TPS550 API's ICCardException (com.zenridex.tps550.api.iccard), the base
// of the IC card exceptions, which no registry serves.
package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

public class ICCardException extends ZenridexException {

	public ICCardException() {
	}

	public ICCardException(String message, Throwable cause) {
		super(message, cause);
	}

	public ICCardException(String message) {
		super(message);
	}

	public ICCardException(Throwable cause) {
		super(cause);
	}
}
