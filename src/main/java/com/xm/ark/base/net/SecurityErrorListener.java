/*
 * Forwards a Volley failure for a SecurityNetRequest to the error listener stored on that request.
 * It follows the same path as the GET error listener: it checks the request and then passes the
 * unchanged VolleyError to mErrorListener if one is set.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

import com.quavafen.callshow.StringDecoder;

public final class SecurityErrorListener implements Response.ErrorListener {
    /**
     * This is typed as SecurityNetRequest but read through AbstractNetRequest, which exposes the
     * mRequestData and mErrorListener fields used below.
     */
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityErrorListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AbstractNetRequest request = this.request;
        // A null request throws NullPointerException here, before the error is passed on.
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
            if (error != null) {
                error.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The listener is read for each error rather than cached, so the listener current on the
        // request at failure time is the one notified.
        Response.ErrorListener mErrorListener = request.mErrorListener;
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
