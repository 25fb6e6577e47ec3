/*
 * Lazily created singleton that turns events into uploads through SensorsDataUploadNetController.
 * track, profileSetOnce and profileSet each call a different controller upload method. When the
 * caller passes null listeners, the profile methods substitute shared default listeners.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreConfig;

import org.json.JSONObject;

class SensorsDataNetSender {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SensorsDataNetSender instance;
    private SensorsDataUploadNetController netController;

    private SensorsDataNetSender() {
        netController = new SensorsDataUploadNetController(AdCoreConfig.getApplication());
    }

    public static SensorsDataNetSender getInstance() {
        if (instance == null) {
            synchronized (SensorsDataNetSender.class) {
                if (instance == null) {
                    instance = new SensorsDataNetSender();
                }
            }
        }

        return instance;
    }


    public void track(String eventName, JSONObject propertiesJson) {
        // New listeners are made for each call and ignore both outcomes, so callers of track
        // cannot observe upload results.
        Response.Listener<JSONObject> evnListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        netController.uploadSensorsData(eventName, propertiesJson, evnListener, errorListener);

    }

    public void profileSetOnce(JSONObject propertiesJson, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        Response.Listener<JSONObject> evnListener = responseListener;
        // Null listeners are replaced by the no-op instances, so the controller always receives a
        // non-null listener.
        if (evnListener == null) {
            evnListener = NoopResponseListener.INSTANCE;
        }

        Response.ErrorListener errorListener2 = errorListener;
        if (errorListener2 == null) {
            errorListener2 = NoOpErrorListener.INSTANCE;
        }

        netController.uploadJson(propertiesJson, evnListener, errorListener2);
    }


    public void profileSet(JSONObject propertiesJson, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        Response.Listener<JSONObject> evnListener = responseListener;
        // Null listeners are replaced by the Logging instances, whose handlers are empty.
        if (evnListener == null) {
            evnListener = LoggingResponseListener.INSTANCE;
        }

        Response.ErrorListener errorListener2 = errorListener;
        if (errorListener2 == null) {
            errorListener2 = LoggingErrorListener.INSTANCE;
        }

        netController.uploadRawData(propertiesJson, evnListener, errorListener2);
    }
}
