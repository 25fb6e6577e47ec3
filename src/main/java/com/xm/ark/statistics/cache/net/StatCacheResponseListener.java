/*
 * Volley success listener for stat-cache uploads; it does not keep the controller it is given and
 * only casts the reply to JSONObject, which throws ClassCastException for any other type.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

class StatCacheResponseListener implements Response.Listener {
    StatCacheResponseListener(StatCacheBaseController ctrl) {
    }

    @Override
    public void onResponse(Object respond) {
        JSONObject originJo = (JSONObject) respond;
        if (67108864L > ErrorFormatter.toNumber("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }

        for (int i = 0; i < 10; i++) {

        }
    }
}
