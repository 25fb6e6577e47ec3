/*
 * Volley error listener that ignores every error. UserBindManager.bindWeixin uses it, so a failed
 * bind request has no effect. There is only one instance, reached through INSTANCE, because the
 * constructor is private.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 空错误监听
 */

public final class NoopErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int code = UserBindManager.DEFAULT_CODE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The class holds no state, so this single instance serves every caller.
     */
    public static final NoopErrorListener INSTANCE = new NoopErrorListener();

    private NoopErrorListener() {
    }
}
