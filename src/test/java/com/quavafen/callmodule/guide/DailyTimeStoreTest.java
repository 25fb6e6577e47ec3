package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.utils.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The first-launch-today record: kept from the first launch on, and "today" ends at midnight. */
@RunWith(RobolectricTestRunner.class)
public class DailyTimeStoreTest {

    @Test
    public void theFirstLaunchIsRecordedOnceAndCountsAsToday() {
        MmkvStore.putLong("", 0L);
        assertTrue(DailyTimeStore.INSTANCE.isWithinToday());
        DailyTimeStore.INSTANCE.recordToday();
        long first = DailyTimeStore.INSTANCE.getLastTime();
        assertTrue(first > 0);
        DailyTimeStore.INSTANCE.recordToday();
        assertEquals(first, DailyTimeStore.INSTANCE.getLastTime());
        assertTrue(DailyTimeStore.INSTANCE.isWithinToday());
    }

    @Test
    public void aLaunchBeforeMidnightIsNotToday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        MmkvStore.putLong("", yesterday.getTimeInMillis());
        assertFalse(DailyTimeStore.INSTANCE.isWithinToday());
    }
}
