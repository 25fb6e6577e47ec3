/*
 * Declares the WeChat module service: payment, authorization login, a web login callback hook and
 * two notify entry points that feed SDK responses and login results back in. The nested
 * EmptyService is the fallback implementation. callWxLoginAuthorize is its only method that
 * answers the caller, handing back a WxLoginResult with result code -999 and ERROR_MSG. pay,
 * setWebWxLoginCallback, notifyOnResp and notifyResult ignore their arguments.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信SDK
 */
@Keep
public interface IWeChatService extends IModuleService {

    /**
     * wxPayParam is the payment parameter string, and the outcome goes to lis.
     */
    void pay(Context context, String wxPayParam, IWXPayCallBack lis);

    void callWxLoginAuthorize(Context context, int actionType, IWxCallback callback);


    void setWebWxLoginCallback(IWxCallback callback);

    /**
     * Passes a WeChat SDK BaseResp into the service along with the actionType of the request that
     * produced it.
     */
    void notifyOnResp(int actionType, BaseResp baseResp);

    void notifyResult(int resultCode, WxLoginResult loginResult);

    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void pay(Context context, String wxPayParam, IWXPayCallBack lis) {

            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void callWxLoginAuthorize(Context context, int actionType, IWxCallback callback) {
            // A non-null callback receives this result synchronously, with code -999 and ERROR_MSG
            // as the message; a null callback is skipped.
            String errorMsg = ERROR_MSG;
            if (callback != null) {
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(-999);
                loginResult.setErrMsg(errorMsg);
                callback.onWxLoginAuthorizeResult(loginResult);
            }
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback callback) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyOnResp(int actionType, BaseResp baseResp) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void notifyResult(int actionType, WxLoginResult loginResult) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
    }
}
