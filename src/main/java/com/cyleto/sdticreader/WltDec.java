/*
 * Loads the native wlt2bmp library when the class loads and decodes a byte array into a fixed-size
 * output buffer through native code.
 */
package com.cyleto.sdticreader;

public class WltDec {
	static {
		System.loadLibrary("wlt2bmp");
	}
	
	private native static int wlt2bmp(byte []wltbuf, byte []bmpbuf);
	
	public native int test(byte[] wltbyte);
	
	public static byte[] decodeToBitmap(byte[] wltbyte){
		byte[] data = new byte[38862];
		wlt2bmp(wltbyte,data);
		return data;
	}
}
