package com.xm.ark.adcore.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** The OAID is read through the MIIT mdid SDK and kept by the SDK. */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void theOaidIsObtainedAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean told = new AtomicBoolean();
        new OaidHelper(app).obtainOaid(app, () -> told.set(true));
        assertTrue(told.get());
        String oaid = AdCoreConfig.getMdidInfo().getOaid();
        assertFalse(TextUtils.isEmpty(oaid));
        assertEquals(oaid, new OaidHelper(app).oaid);
    }
}
