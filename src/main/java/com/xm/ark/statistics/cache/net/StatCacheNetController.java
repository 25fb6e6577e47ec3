/*
 * Concrete stat-cache controller that POSTs a JSON payload to a host looked up by key. upload
 * starts from the inherited createBuilder, so the delegate's handler is already attached, then
 * adds URL, body, method and both listeners before sending.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends StatCacheBaseController {

    /**
     * Resolved once at class load; getHost passes it to getHostXmsensors on every call.
     */
    private static final String hostKey = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    protected String getHost() {
        String host = getHostXmsensors(hostKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    public void upload(JSONObject json) {
        StatCacheRequest.StatCacheRequestBuilder statCacheRequestBuilder = createBuilder();
        statCacheRequestBuilder.setUrl(getHost());
        statCacheRequestBuilder.setJson(json);
        statCacheRequestBuilder.setMethod(Request.Method.POST);
        // The request stores this in its successListener field, so it runs after the delegate's
        // handler and gets the raw reply.
        statCacheRequestBuilder.setResponseListener(new StatCacheResponseListener(this));
        statCacheRequestBuilder.setErrorListener(new StatCacheErrorListener(this));
        StatCacheRequest request = statCacheRequestBuilder.build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
