package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's one Volley request queue.
 */
public final class NetWorker {

    private static volatile RequestQueue sRequestQueue;

    private NetWorker() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            synchronized (NetWorker.class) {
                if (sRequestQueue == null) {
                    sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return sRequestQueue;
    }
}
