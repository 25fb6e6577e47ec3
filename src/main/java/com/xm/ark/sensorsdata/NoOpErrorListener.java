/*
 * Volley error listener that discards every failure; one shared INSTANCE exists, since it holds no
 * state and the constructor is private.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 忽略请求错误
 */
public final class NoOpErrorListener
    implements Response.ErrorListener {

    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
