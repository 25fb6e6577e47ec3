package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the ad statistics events (one JSON each) to the ad server.
 */
public class AdControllerManager extends AdNetController {
    private static volatile AdControllerManager instance;

    private AdControllerManager(Context context) {
        super(context);
    }

    public static AdControllerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdControllerManager.class) {
                if (instance == null) {
                    instance = new AdControllerManager(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Posts one event: its name and its properties. */
    public void reportJson(String eventName, JSONObject properties) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), eventName);
            body.put(StringDecoder.decode(""), properties != null ? properties : new JSONObject());
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getNewUrl(StringDecoder.decode("")))
                .Json(body)
                .Success(response -> {
                })
                .Fail(error -> {
                })
                .Method(Request.Method.POST)
                .build().request();
    }
}
