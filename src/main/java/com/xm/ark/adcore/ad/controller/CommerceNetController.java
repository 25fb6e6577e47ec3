/*
 * A network controller for commerce ad data. It supplies its own function name and sends a POST to
 * the commerce host. The JSON reply goes to the caller's Volley success listener, and failures go
 * to the error listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 电商广告请求
 */
public class CommerceNetController extends BaseNetController {

    protected CommerceNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        // Decoded again on every call; the result is not kept.
        String funByName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funByName;
    }

    /**
     * 请求commerce广告数据
     */
    protected void requestCommerceData(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The full address comes from BaseNetController's getHostCommerceNew, which is given a
        // decoded path.
        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(""));
        // The request is built and sent in one chain. The caller's listeners receive the
        // JSONObject reply or the Volley error directly, with no conversion.
        requestBuilder().Url(hostCommerceNew)
                .Success(successListener).Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
