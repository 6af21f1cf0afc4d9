// Stand-in for the Zenridex TPS550 printer exception OverHeatException
// (com.zenridex.tps550.api.printer), which no registry serves.
package com.zenridex.tps550.api.printer;

import com.zenridex.tps550.api.ZenridexException;

public class OverHeatException extends ZenridexException {
}
