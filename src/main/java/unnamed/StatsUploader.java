package unnamed;

import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/**
 * Tracks one analytics event.
 */
public final class StatsUploader {

    private StatsUploader() {
    }

    public static void track(String eventName, JSONObject properties) {
        SensorsDataTracker.getInstance().track(eventName, properties);
    }
}
