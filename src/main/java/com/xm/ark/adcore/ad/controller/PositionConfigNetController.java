/*
 * A network controller for position configs. Its URLs join NetSeverUtils' third host, this
 * controller's function name and a path, as AdNetController's do. Two static helpers convert a
 * protobuf AdConfigResp into a PositionConfigBean through AdViewController.convertPositionConfig.
 * One delivers the result to a listener; the other returns it.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class PositionConfigNetController extends BaseNetController {

    static {
        StringDecoder.decode("");
    }

    /**
     * Public, unlike the protected constructors of the other controllers here.
     */
    public PositionConfigNetController(Context context) {
        super(context);
    }

    /**
     * Converts the position config response and hands it to the listener, if any.
     */
    static void deliverPositionConfig(Response.Listener listener, AdConfigProto.AdConfigResp resp) {
        // The listener is a raw type and may be null. When it is null, the reply is not converted.
        if (listener != null) {
            listener.onResponse(AdViewController.convertPositionConfig(resp));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getFunName() {
        // Decoded again on every call.
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String url) {
        // The parts are joined in the order host, function name, path.
        String newUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return newUrl;
    }

    /** The position config of a protobuf reply. */
    static PositionConfigBean parsePbResult(AdConfigProto.AdConfigResp resp) {
        // Same conversion as deliverPositionConfig, but the result is returned instead of
        // delivered.
        return AdViewController.convertPositionConfig(resp);
    }
}
