// Stand-in for the Zenridex TPS550 API exception NotEnoughBufferException
// (com.zenridex.tps550.api.iccard), which no registry serves.
package com.zenridex.tps550.api.iccard;

public class NotEnoughBufferException extends ICCardException {
}
