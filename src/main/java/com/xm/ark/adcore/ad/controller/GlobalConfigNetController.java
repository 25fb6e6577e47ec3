/*
 * Builds request URLs for BaseNetController calls by joining the host from NetSeverUtils.getHost3,
 * the function segment from getFunName and the caller's path through NetSeverUtils.getUrl.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class GlobalConfigNetController extends BaseNetController {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        String v1 = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return v1;
    }

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String url) {
        // getFunName is called again for every request, so the function segment comes from
        // StringDecoder each time the URL is built.
        String v1 = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), url);
        for (int i = 0; i < 10; i++) {
        }
        return v1;
    }
}
