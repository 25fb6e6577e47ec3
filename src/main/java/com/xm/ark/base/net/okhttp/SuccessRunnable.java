/*
 * Delivers a successful reply on the UI thread. request() builds it when the decrypted JSON has
 * code 0. run() logs the call through printSuccess and then gives the listener one nested object
 * taken from that reply.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessRunnable implements Runnable {

    public final Call call;

    public final String header;

    public final JSONObject data;

    public final JSONObject response;

    public final Response.Listener listener;

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject data = this.data;
        JSONObject response = this.response;
        Response.Listener listener = this.listener;
        OkhttpNetRequest.printSuccess(call, header, data, response);
        for (int i = 0; i < 10; i++) {

        }
        // optJSONObject returns null when the key is missing or does not hold an object, so the
        // listener can receive null even on success. Because Listener is a raw type, nothing
        // checks the value's type here.
        listener.onResponse(response.optJSONObject(StringDecoder.decode("")));
        if (Build.BRAND.equals("sample") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public SuccessRunnable(Call call, String header, JSONObject data, JSONObject response, Response.Listener listener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.response = response;
        this.listener = listener;
    }
}
