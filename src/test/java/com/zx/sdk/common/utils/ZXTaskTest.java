package com.zx.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zx.a.dispatcher.SdkInitializer;
import com.zx.core.dispatcher.PermissionRecordStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task of the device-ID SDK that fails hands its error to the listener of the SDK start. */
@RunWith(RobolectricTestRunner.class)
public class ZXTaskTest {

    @Before
    public void loadTheNativeLibrary() throws Exception {
        // the SDK's settings store loads the native half of the SDK when it is first used
        Class.forName("com.zx.a.dispatcher.SettingsStore");
    }

    @Test
    public void aFailingTaskReportsItsErrorToTheStartListener() {
        List<String> bodies = new ArrayList<>();
        SdkInitializer start = new SdkInitializer();
        start.listener = (from, body) -> bodies.add(body);
        new ZXTask(() -> {
            throw new IllegalStateException("no network");
        }, new PermissionRecordStore(start)).run();
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).contains("no network"));

        new ZXTask(() -> { }, new PermissionRecordStore(start)).run();
        assertEquals(1, bodies.size());
    }
}
