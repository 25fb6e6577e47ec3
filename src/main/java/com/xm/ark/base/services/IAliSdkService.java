/*
 * Declares the Alipay-facing module service: payment, authorization login and subscription calls
 * that each take a caller-supplied context and, for pay and login, a callback. The nested
 * EmptyService is the fallback implementation. Its three overrides accept the same arguments but
 * never call the given IAliPayCallBack or IAliCallback. Code holding only this fallback therefore
 * gets no completion signal from pay or login and must not wait on one.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface IAliSdkService extends IModuleService {

    /**
     * Starts a payment for payOrderId using payInfo; the outcome is delivered through lis, not a
     * return value.
     */
    void pay(Activity activity, String payOrderId, String payInfo, IAliPayCallBack lis);

    //发起支付宝授权并登陆
    void callAliLoginAuthorize(Activity activity, boolean isNeedLoginAgain, IAliCallback callback);

    //支付宝订阅接口
    void subscribe(Context activity, String alipayOrderString);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {
        /**
         * Decoded once when the class is initialized and shared by all instances.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void pay(Activity activity, String payOrderId, String payInfo, IAliPayCallBack lis) {
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean isNeedLoginAgain, IAliCallback callback) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void subscribe(Context activity, String alipayOrderString) {
            for (int i = 0; i < 10; i++) {

            }
        }
    }
}
