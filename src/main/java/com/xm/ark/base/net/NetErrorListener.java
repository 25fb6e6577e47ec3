/*
 * Forwards a Volley failure for a NetRequest to the error listener held by that request. Unlike
 * the other error listeners here, it works on NetRequest directly and reads the request data and
 * error message without checking LogUtils.isLogEnable().
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

public final class NetErrorListener implements Response.ErrorListener {

    public final NetRequest request;
    public final String tag;

    public NetErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;

    }

    @Override
    public final void onErrorResponse(VolleyError errorMsg) {
        NetRequest request = this.request;
        // A null request throws NullPointerException here, so the failure reaches no listener.
        Objects.requireNonNull(request);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject mRequestData = request.mRequestData;
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (errorMsg != null) {
            errorMsg.getMessage();
        }
        StringDecoder.decode("");
        // The listener is looked up for each error; when it is null, the failure is dropped
        // without notice.
        Response.ErrorListener mErrorListener = request.mErrorListener;
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(errorMsg);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
