package com.xm.ark.sensorsdata;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import backend.BackendServer;

/** Analytics events of the SDK go to the analytics server (the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SensorsDataApiTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Files.createTempDirectory("sensors").toFile());
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    /** The requests of the SDK so far (its paths are hidden: a bare time stamp is left of them). */
    private static long sdkRequests() {
        return backend.getRequests().stream().filter(r -> r.path.matches("/\\d+")).count();
    }

    @Test
    public void aTrackedEventReachesTheServer() throws Exception {
        long before = sdkRequests();
        SensorsDataTracker.getInstance().track("ad_show", new JSONObject().put("position", "1"));
        for (int i = 0; i < 100 && sdkRequests() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(sdkRequests() > before);
    }
}
