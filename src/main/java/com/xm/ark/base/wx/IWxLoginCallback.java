package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxLoginResult;

/**
 * Told the result of a WeChat login the app started itself.
 */
public interface IWxLoginCallback {

    void onWxLoginResult(WxLoginResult result);
}
