package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

import unnamed.FingerprintManager;

/**
 * 设备激活接口：上报设备信息，返回激活渠道、归因与运营状态
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String methodName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), methodName);
    }

    /**
     * 收集设备信息（含同盾指纹，没有时按下发的时长等待）并上报激活
     */
    public void collectAndReportDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), Machine.getAndroidId(mContext));
            params.put(StringDecoder.decode(""), AdCoreConfig.getDefaultChannel());
            params.put(StringDecoder.decode(""), Build.MODEL);
            params.put(StringDecoder.decode(""), Build.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FingerprintManager.requestFingerprint(new ActivateUploadCallback(this, params, listener, errorListener));
    }

    void upload(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
