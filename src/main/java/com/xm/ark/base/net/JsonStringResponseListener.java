/*
 * Turns a raw string response into a JSONObject before handing it to a success listener, and
 * routes parse failures to an error listener instead.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStringResponseListener implements Response.Listener {

    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public JsonStringResponseListener(Response.Listener listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object o) {
        Response.Listener listener = this.listener;
        Response.ErrorListener errorListener = this.errorListener;
        String response = (String) o;
        int status = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // With no success listener the string is not parsed at all, so malformed text is not
        // reported either.
        if (listener != null) {
            try {
                JSONObject jo = new JSONObject(response);
                listener.onResponse(jo);
            } catch (JSONException e) {
                // The JSONException is wrapped in a VolleyError so the error listener receives
                // parse failures the same way as network ones; errorListener must be non-null
                // whenever parsing can fail.
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
