package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 签到弹窗接口：翻倍、关闭广告开关、三天金豆奖励
 */
public class SignInDialogNetController extends BaseNetController {

    public SignInDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestDouble(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    public void requestCloseAdConfig(int position, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(getUrl(StringDecoder.decode("")), params, listener, errorListener);
    }

    public void requestThreeTimesAward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(getUrl(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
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
