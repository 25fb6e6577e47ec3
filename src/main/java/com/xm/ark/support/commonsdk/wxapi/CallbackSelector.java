package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按登录来源挑选微信回调：来源 1 是 SDK 登录，其余是网页登录（再加网页全局回调）。
 * 一次登录结果发给该来源等待中的全部回调，之后清空。
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;

    private final List<IWxCallback> loginCallbacks;

    private final IWxCallback webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, IWxCallback webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback getCallback(int from) {
        final boolean login = from == 1;
        final List<IWxCallback> pending = login ? loginCallbacks : webCallbacks;
        return new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                for (IWxCallback callback : take(pending)) {
                    callback.onWxLoginAuthorizeResult(result);
                }
                if (!login) {
                    webApplicationCallback.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                for (IWxCallback callback : new ArrayList<>(pending)) {
                    callback.onResp(baseResp);
                }
                if (!login) {
                    webApplicationCallback.onResp(baseResp);
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                for (IWxCallback callback : new ArrayList<>(pending)) {
                    callback.loginCallback(wxUserLoginResult);
                }
            }
        };
    }

    private static List<IWxCallback> take(List<IWxCallback> pending) {
        List<IWxCallback> copy = new ArrayList<>(pending);
        pending.clear();
        return copy;
    }
}
