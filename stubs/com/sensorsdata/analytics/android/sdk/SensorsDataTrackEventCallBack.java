/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * Called with each event before it is queued; false drops the event.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject properties);
}
