package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户登录与绑定接口：静默登录、用户信息、绑定微信、上报用户 id
 */
public class UserBindNetController extends BaseNetController {

    public UserBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 用设备头静默登录，返回用户登录数据
     */
    public void requestLoginResult(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    /**
     * 绑定微信账号
     */
    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), iconUrl);
            params.put(StringDecoder.decode(""), nickName);
            params.put(StringDecoder.decode(""), openId);
            params.put(StringDecoder.decode(""), unionId);
            post(getUrl(StringDecoder.decode("")), params, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报用户参数（用户 id、支付宝 id 等）
     */
    public void postParams(HashMap<String, String> values, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject params = new JSONObject();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
            post(getUrl(StringDecoder.decode("")), params, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void post(String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(url)
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
