/*
 * A Volley JSON response callback that does nothing; its shared instance is
 * SensorsDataNetSender.profileSetOnce's default success listener.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

public final class NoopResponseListener  implements Response.Listener<JSONObject> {

    @Override
    public final void onResponse(JSONObject response) {
    }


    public static final NoopResponseListener INSTANCE = new NoopResponseListener();

    private NoopResponseListener() {
    }
}
