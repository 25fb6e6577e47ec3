/*
 * A network controller for ad requests. It builds each request URL from NetSeverUtils' third host,
 * the function name from getFunName and the caller's path.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 广告相关网络请求
 */
public class AdNetController extends BaseNetController {

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected AdNetController(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String url) {
        // The parts are joined as host, function name, then path. getFunName is called on every
        // build, so a subclass that overrides it changes every URL this method returns.
        String newUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return newUrl;
    }

    @Override
    protected String getFunName() {
        // The name is decoded again on every call, not cached.
        String funcName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funcName;
    }
}
