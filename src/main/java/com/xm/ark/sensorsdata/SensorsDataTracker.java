package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * The analytics entry that the SDK core calls: events, profile and the properties sent with every event,
 * all through {@link SensorsDataApi}.
 */
public final class SensorsDataTracker {
    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    private SensorsDataTracker() {
    }

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataApi.getInstance().track(eventName, properties);
    }

    public void profileSet(JSONObject properties) {
        SensorsDataApi.getInstance().profileSet(properties);
    }

    /** Properties added to every later event (kept in the API's stored event properties). */
    public void registerSuperProperties(JSONObject properties) {
        SensorsDataApi.getInstance().profileAppend(properties);
    }
}
