/*
 * Volley error listener that forwards each error unchanged to an optional wrapped listener.
 * UserBindManager gives it to bindWx so that a caller passing no error listener still works.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 转发给外部错误监听的错误监听
 */
public final class DelegatingErrorListener implements Response.ErrorListener {

    /**
     * This may be null. In that case the error is not forwarded anywhere.
     */
    public final Response.ErrorListener delegate;

    public DelegatingErrorListener(Response.ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int code = UserBindManager.DEFAULT_CODE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();

        // The null check is what lets bindWeixinLogin accept a null errorListener.
        if (delegate != null) {
            delegate.onErrorResponse(volleyError);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
