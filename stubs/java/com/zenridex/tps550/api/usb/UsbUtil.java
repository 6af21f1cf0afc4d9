// Stand-in for the Zenridex TPS550 API's UsbUtil (com.zenridex.tps550.api.usb), which no registry
// serves. It names the USB device of each reader; ICCard then looks that name up among the
// UsbManager's devices.
package com.zenridex.tps550.api.usb;

public class UsbUtil {

	/**
	 * ICC_ID 0, PSAM_ID 1 and PSAM2_ID 2 give /dev/bus/usb/001/001, /002 and /003.
	 */
	public static String getUsbDevice(int deviceId) {
		return "/dev/bus/usb/001/00" + (deviceId + 1);
	}
}
