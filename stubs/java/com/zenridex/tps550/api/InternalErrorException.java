// Stand-in for the Zenridex TPS550 API exception InternalErrorException
// (com.zenridex.tps550.api), which no registry serves.
package com.zenridex.tps550.api;

public class InternalErrorException extends ZenridexException {
}
