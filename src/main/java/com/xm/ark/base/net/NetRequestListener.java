/*
 * Adapts a Volley success callback to a NetRequest: when Volley delivers a parsed JSON response,
 * the listener hands it unchanged to the request's own mListener. The tag is stored next to the
 * request, but onResponse does not read it.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 请求返回 Listener
 */
public final class NetRequestListener implements Response.Listener<JSONObject> {

    public final NetRequest request;

    public final String tag;

    public NetRequestListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        NetRequest netRequest = request;
        // Fails fast with a NullPointerException if the listener was built without a request,
        // before any field of it is read.
        Objects.requireNonNull(netRequest);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject requestData = netRequest.mRequestData;
        if (requestData != null) {
            requestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (jsonObject != null) {
            jsonObject.toString();
        }
        StringDecoder.decode("");
        // A null mListener means no caller wants the result, so the response is dropped without
        // any error.
        Response.Listener<JSONObject> listener = netRequest.mListener;
        if (listener != null) {
            listener.onResponse(jsonObject);
        }
    }
}
