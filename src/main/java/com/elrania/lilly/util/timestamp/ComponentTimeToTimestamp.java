/*
 * Turns date and time fields into epoch milliseconds in the device's default time zone, with
 * seconds and milliseconds set to zero.
 */
package com.elrania.lilly.util.timestamp;

import java.util.Calendar;

public class ComponentTimeToTimestamp {

    public static long componentTimeToTimestamp(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based: pass 0 for January and 11 for December.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }
}
