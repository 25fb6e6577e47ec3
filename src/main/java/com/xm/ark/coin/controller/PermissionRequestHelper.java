package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户信息接口的成功回调：把响应解析成 WxUserLoginResult 交给调用方
 */
final class PermissionRequestHelper implements Response.Listener<JSONObject> {

    private final Response.Listener<WxUserLoginResult> success;

    PermissionRequestHelper(Response.Listener<WxUserLoginResult> success) {
        this.success = success;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (success != null) {
            success.onResponse(response == null ? null : JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }
    }
}
