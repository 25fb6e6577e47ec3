package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tool library's key-value store: what the app writes it reads back, defaults where nothing was written. */
@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    @Test
    public void valuesReadBackAndDefaultsWhenMissing() {
        MmkvStore.putString("theme", "t1");
        MmkvStore.putLong("last", 42L);
        MmkvStore.putBoolean("guide", true);
        MmkvStore.putInteger("count", 3);
        assertEquals("t1", MmkvStore.getString("theme", "none"));
        assertEquals(42L, MmkvStore.getLong("last"));
        assertTrue(MmkvStore.getBoolean("guide"));
        assertEquals(3, MmkvStore.getInt("count", 0));
        assertEquals("none", MmkvStore.getString("missing", "none"));
        assertEquals(7L, MmkvStore.getLongOr("missing", 7L));
        assertFalse(MmkvStore.getBooleanOr("missing", false));
    }
}
