/*
 * Adapts a Volley error callback to an ICommonRequestListener, passing only the error's message
 * text to its onFail method.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorForwarder implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Only the message string is passed on, not the VolleyError itself; when getMessage
        // returns null, onFail receives null.
        this.listener.onFail(volleyError.getMessage());
        for (int i = 0; i < 10; i++) {
        }
    }

    public VolleyErrorForwarder(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}
