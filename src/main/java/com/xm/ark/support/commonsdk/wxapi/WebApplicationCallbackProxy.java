/*
 * Acts as an IWxCallback that passes SDK responses and authorization results on to one settable
 * target, and drops them while no target is set. loginCallback forwards nothing.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * The current target; setIWxCallback replaces it as a whole.
     */
    private IWxCallback callback;

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Read once into a local so that the null check and the call use the same reference, even
        // if setIWxCallback runs in between.
        IWxCallback callback = this.callback;
        if (callback != null) {
            callback.onResp(baseResp);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        IWxCallback callback = this.callback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(wxLoginResult);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing null stops forwarding until a new target is set.
     */
    public void setIWxCallback(IWxCallback callback) {
        this.callback = callback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
