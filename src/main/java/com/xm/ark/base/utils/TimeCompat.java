package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * Time with the server's clock: the offset to the server time last seen is applied to the
 * device clock.
 */
public final class TimeCompat {

    private static volatile long sOffset;

    private TimeCompat() {
    }

    /** Remembers the server's current time (milliseconds) to correct the device clock. */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
