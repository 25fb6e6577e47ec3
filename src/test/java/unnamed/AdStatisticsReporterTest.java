package unnamed;

import static org.junit.Assert.assertEquals;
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
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/** Statistics events of the ads are sent to the ad server (the backend stand-in) with their properties. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporterTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Files.createTempDirectory("adstats").toFile());
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    private static List<BackendServer.Request> withBody(String text) {
        return backend.getRequests().stream().filter(r -> r.body.contains(text)).collect(Collectors.toList());
    }

    @Test
    public void anAdEventReachesTheServer() throws Exception {
        AdStatisticsReporter.reportEvent("ad_click", new JSONObject().put("ad_pos", "pos-77"));
        for (int i = 0; i < 100 && withBody("pos-77").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<BackendServer.Request> sent = withBody("pos-77");
        assertEquals(1, sent.size());
        assertEquals("POST", sent.get(0).method);
        assertTrue(sent.get(0).headers.containsKey(""));
    }
}
