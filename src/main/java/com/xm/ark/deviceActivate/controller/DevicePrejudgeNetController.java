package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 归因预判接口：隐私受限时不带设备标识，只用基础设备信息预判是否自然量；另上报预判事件
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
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
     * 上报基础设备信息，请求预判结果
     */
    public void postDeviceInfoPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), AdCoreConfig.getDefaultChannel());
            params.put(StringDecoder.decode(""), Build.MODEL);
            params.put(StringDecoder.decode(""), Build.BRAND);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报预判事件（不关心结果）
     *
     * @param code 事件码
     * @param adId 相关广告位
     */
    public void postPrejudge(int code, String adId) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), code);
            if (adId != null) {
                params.put(StringDecoder.decode(""), adId);
            }
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(response -> { })
                    .Fail(error -> { })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
