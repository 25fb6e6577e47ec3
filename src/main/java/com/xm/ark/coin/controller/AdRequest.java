package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 用户信息接口的失败回调：转给调用方的失败回调
 */
final class AdRequest implements Response.ErrorListener {

    private final Response.Listener<WxUserLoginResult> success;
    private final Response.ErrorListener failed;

    AdRequest(Response.Listener<WxUserLoginResult> success, Response.ErrorListener failed) {
        this.success = success;
        this.failed = failed;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (failed != null) {
            failed.onErrorResponse(error);
        }
    }
}
