package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 黑名单包列表接口：拉取原包/测试包/商店包列表，上报本机装有的包
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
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
     * 拉取黑名单包列表，回调原始 JSON 文本
     */
    public void fetchBlackPackages(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        requestBuilder()
                .Url(url)
                .Json(new JSONObject())
                .Success(response -> listener.onResponse(response == null ? null : response.toString()))
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 上报本机可启动的原包与已安装的测试包
     */
    public void postPackagesPayload(String launchPkg, List<String> testPkgs, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            if (launchPkg != null) {
                params.put(StringDecoder.decode(""), launchPkg);
            }
            if (testPkgs != null) {
                params.put(StringDecoder.decode(""), new JSONArray(testPkgs));
            }
            post(url, params, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报同盾设备指纹
     */
    public void postPayload(String fingerprint, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), fingerprint);
            post(url, params, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只上报、调用方可不关心结果时两个回调都可为空
     */
    private void post(String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(url)
                .Json(params)
                .Success(response -> {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                })
                .Fail(error -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                })
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
