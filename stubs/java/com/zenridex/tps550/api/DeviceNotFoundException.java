// Stand-in for the Zenridex TPS550 API exception DeviceNotFoundException
// (com.zenridex.tps550.api), which no registry serves.
package com.zenridex.tps550.api;

public class DeviceNotFoundException extends ZenridexException {
}
