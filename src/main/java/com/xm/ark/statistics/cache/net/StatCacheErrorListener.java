/*
 * Volley error listener attached to each stat-cache upload; the controller passed to its
 * constructor is not kept, so a failed upload calls nothing on the controller or its delegate.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class StatCacheErrorListener implements Response.ErrorListener {
    StatCacheErrorListener(StatCacheBaseController ctrl) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (Build.BRAND.equals("") && System.currentTimeMillis() <
                Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
