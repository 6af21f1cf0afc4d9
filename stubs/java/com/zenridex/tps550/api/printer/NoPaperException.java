// Stand-in for the Zenridex TPS550 printer exception NoPaperException
// (com.zenridex.tps550.api.printer), which no registry serves.
package com.zenridex.tps550.api.printer;

import com.zenridex.tps550.api.ZenridexException;

public class NoPaperException extends ZenridexException {
}
