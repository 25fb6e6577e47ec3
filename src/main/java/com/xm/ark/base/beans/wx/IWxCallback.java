package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the result of a WeChat authorisation, the account login that follows it, and the raw
 * WeChat reply.
 */
public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    default void loginCallback(WxUserLoginResult result) {
    }

    default void onResp(BaseResp baseResp) {
    }
}
