/*
 * A Volley listener adapter. It converts the protobuf global-config reply with
 * AdViewController.convertGlobalConfig and passes the result to the wrapped listener. If the
 * wrapped listener is null, the reply is dropped and never converted.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;

/**
 * Converts the global config response and hands it to the wrapped listener.
 */
public final class GlobalConfigResponseListener implements Response.Listener<GlobalConfigBeanPb.Resp> {

    /**
     * A raw type, so the receiver gets a plain Object. GlobalConfigManager casts it to
     * GlobalConfigBean.
     */
    public final Response.Listener listener;

    @Override
    public final void onResponse(GlobalConfigBeanPb.Resp resp) {
        Response.Listener listener2 = listener;
        int defaultType = GlobalConfigNetController.DEFAULT_TYPE;
        if (listener2 != null) {
            // Converts only when someone is there to receive the result.
            listener2.onResponse(AdViewController.convertGlobalConfig(resp));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public GlobalConfigResponseListener(Response.Listener listener2) {
        listener = listener2;
    }
}
