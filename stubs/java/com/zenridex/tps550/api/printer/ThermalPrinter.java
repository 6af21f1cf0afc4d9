// Stand-in for the Zenridex TPS550 ThermalPrinter (com.zenridex.tps550.api.printer), a device
// with no registry package. It never runs out of paper or overheats, ignores the layout settings
// and keeps the text it printed, which getPrinted() reads back.
package com.zenridex.tps550.api.printer;

import android.content.Context;

public class ThermalPrinter {

	private static final StringBuffer added = new StringBuffer();

	private static final StringBuffer printed = new StringBuffer();

	public static void start(Context context) {
	}

	public static void stop() {
	}

	public static void reset() {
	}

	public static void setLeftIndent(int indent) {
	}

	public static void setLineSpace(int space) {
	}

	public static void setFontSize(int size) {
	}

	public static void enlargeFontSize(int widthMultiple, int heightMultiple) {
	}

	public static void setGray(int level) {
	}

	public static void setAlgin(int align) {
	}

	/**
	 * The text is printed by the next printString().
	 */
	public static synchronized void addString(String content) {
		added.append(content);
	}

	public static synchronized void printString() throws NoPaperException, OverHeatException {
		printed.append(added).append('\n');
		added.setLength(0);
	}

	public static void walkPaper(int distance) throws NoPaperException, OverHeatException {
	}

	/**
	 * Everything printed since the process started, each printString() ending with a newline.
	 */
	public static String getPrinted() {
		return printed.toString();
	}
}
