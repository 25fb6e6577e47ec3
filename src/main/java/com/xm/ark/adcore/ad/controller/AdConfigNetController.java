/*
 * Sends ad-configuration requests and event reports over the network for the ad core, building on
 * the shared base network controller. postJson wraps the caller's JSON under one decoded key and
 * POSTs it to a URL resolved through getHostXmsensors. It then passes the server's response or
 * error to the caller's listeners. reportEvent forwards each event to the EventReporter2 instance
 * for the context this controller holds.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter2;

public class AdConfigNetController extends BaseNetController {
    private final String lookupKey = StringDecoder.decode("");

    protected AdConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is decoded from a constant each time this is called; it is not cached in a
        // field.
        String value = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void reportEvent(String eventName, JSONObject params) {
        EventReporter2.getInstance(mContext).report(eventName, params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void postJson(JSONObject params,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener failureListener) {
        String url = getHostXmsensors(StringDecoder.decode(""));
        // The body is a new wrapper object holding params as a single field, so the server
        // receives params nested one level down rather than at the top level.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), params);

            requestBuilder().Url(url)
                    .Json(jsonObj)
                    .Success(successListener)
                    .Fail(failureListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (JSONException e) {
            // If the put fails, the request is never built, so neither listener is called and the
            // failure only shows up in the printed stack trace.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
