package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import unnamed.RomInfoProvider;

/** ROM detection: the maker decides the ROM family, the display id gives the ROM version the Oppo guides choose by. */
@RunWith(RobolectricTestRunner.class)
public class RomDetectorTest {

    @Test
    public void detectsTheOppoRomAndItsVersion() {
        ShadowBuild.setBrand("OPPO");
        ShadowBuild.setManufacturer("OPPO");
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "ColorOS V3.5.1");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", null);
        ReflectionHelpers.setStaticField(RomDetector.class, "romValue", null);
        ReflectionHelpers.setStaticField(RomInfoProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(com.blankj.utilcode.util.RomUtils.class, "bean", null);

        assertTrue(RomDetector.isOppo());
        assertFalse(RomDetector.isHuawei());
        assertFalse(RomDetector.isVivo());
        assertEquals("ColorOS V3.5.1", RomDetector.getRomValue());
        assertEquals(351, RomInfoProvider.getInstance(RuntimeEnvironment.getApplication()).getRomVersionCode());
    }
}
