/*
 * Runs one blocking Alipay payment and hands the result back on the UI thread. Before starting,
 * run() looks up a class by its decoded name. If the lookup fails, it reports code 501 with a
 * decoded message and never starts the payment. Otherwise the result map from payV2 goes into a
 * PayResultRunnable, together with the service, callback and tag, and that runnable is posted to
 * the UI thread.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
    public final Activity activity;
    public final String payParams;
    public final IAliPayCallBack callback;
    public final AliSdkService aliSdkService;
    public final String tag;

    public AliPayRunnable(AliSdkService aliSdkService, Activity activity, String payParams, IAliPayCallBack callback,
                     String tag){
        this.aliSdkService = aliSdkService;
        this.activity = activity;
        this.payParams = payParams;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            Class.forName(StringDecoder.decode(""));
            // payV2 blocks until the payment flow ends, so run() must not be called on the UI
            // thread.
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payParams, true);
            ThreadUtils.runInUIThread(new PayResultRunnable(aliSdkService, result, callback, tag));
        } catch (ClassNotFoundException e) {
            callback.payFail(501, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
