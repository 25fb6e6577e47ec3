/*
 * Hands a successful SecurityNetRequest response to the success listener stored on that request.
 * Volley's result arrives as an Object, is cast to JSONObject, and reaches mListener unchanged.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

import com.quavafen.callshow.StringDecoder;

/**
 * 加密数据请求成功回调的监听
 *
 */
public final class SecurityResponseListener implements Response.Listener {
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object o) {
        AbstractNetRequest request = this.request;
        // The request must be set up so that Volley delivers a JSONObject; a String or any other
        // type throws ClassCastException here, while null is passed through.
        JSONObject response = (JSONObject) o;
        Objects.requireNonNull(request);
        if (LogUtils.isLogEnable()) {
            ErrorFormatter.concat("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject mRequestData = request.mRequestData;
            if (mRequestData != null) {
                mRequestData.toString();
            }
            ErrorFormatter.concatFour("", "",
                    "", "");
            if (response != null) {
                response.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Nothing is forwarded when the request has no success listener, and no error is raised.
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(response);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
