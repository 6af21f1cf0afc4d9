// Stand-in for the Zenridex TPS550 API exception DeviceNotOpenException
// (com.zenridex.tps550.api), which no registry serves.
package com.zenridex.tps550.api;

public class DeviceNotOpenException extends ZenridexException {
}
