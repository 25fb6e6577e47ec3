/*
 * A Volley JSON response callback that ignores the response; its shared instance is
 * SensorsDataNetSender.profileSet's default success listener.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LoggingResponseListener implements Response.Listener<JSONObject> {
    public static final LoggingResponseListener INSTANCE = new LoggingResponseListener();

    @Override
    public final void onResponse(JSONObject jSONObject) {

    }

    private LoggingResponseListener() {
    }
}
