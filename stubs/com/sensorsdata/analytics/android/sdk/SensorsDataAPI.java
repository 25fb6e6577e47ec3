/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * Events are kept in memory and handed to the track callback and the event listeners, as the
 * SDK hands each event on before it queues it for upload; flush() empties the queue. Nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static SensorsDataAPI instance;

    final List<JSONObject> queue = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private SensorsDataTrackEventCallBack callBack;
    private SAConfigOptions options = new SAConfigOptions(null);
    private String distinctId;

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) instance = new SensorsDataAPI();
        return instance;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, SAConfigOptions configOptions) {
        sharedInstance().options = configOptions;
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!options.dataCollect) return;
        JSONObject props = new JSONObject();
        try {
            merge(superProperties, props);
            if (properties != null) merge(properties, props);
            if (callBack != null && !callBack.onTrackEvent(eventName, props)) return;
            JSONObject event = new JSONObject().put("event", eventName).put("distinct_id", distinctId)
                    .put("time", System.currentTimeMillis()).put("properties", props);
            queue.add(event);
            for (SAEventListener l : listeners) l.trackEvent(event);
        } catch (JSONException ignored) {
        }
    }

    private static void merge(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            to.put(k, from.get(k));
        }
    }

    public synchronized void flush() {
        queue.clear();
    }

    public void registerSuperProperties(JSONObject properties) {
        try {
            merge(properties, superProperties);
        } catch (JSONException ignored) {
        }
    }

    public void profileSet(JSONObject properties) {
        registerInto(properties, true);
    }

    public void profileSetOnce(JSONObject properties) {
        registerInto(properties, false);
    }

    private void registerInto(JSONObject properties, boolean overwrite) {
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String k = it.next();
            try {
                if (overwrite || !profile.has(k)) profile.put(k, properties.get(k));
            } catch (JSONException ignored) {
            }
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener l : listeners) l.identify();
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.callBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void enableLog(boolean enable) {
        options.enableLog(enable);
    }

    public void enableDataCollect() {
        options.dataCollect = true;
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
        options.enableHeatMap(true);
    }
}
