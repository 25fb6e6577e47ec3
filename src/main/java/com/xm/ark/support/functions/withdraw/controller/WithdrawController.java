/*
 * Singleton that starts a withdrawal for the current user and broadcasts its progress. It keeps
 * the application context and one WithdrawNetController. withdraw() reads the user id from
 * AdCoreConfig and sends the request through that controller. It reports each stage as a
 * WithdrawEvent on the default EventBus: 1 before sending, 2 with the parsed WithdrawBean on
 * success, and 3 on failure.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;

public class WithdrawController {
    private Context context;
    private WithdrawNetController netController;

    /**
     * volatile, so a thread that skips the lock in getIns sees a fully constructed instance.
     */
    private static volatile WithdrawController instance;

    private WithdrawController(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity that a caller passed in.
        this.context = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking: the context from the first call builds the instance, and later calls
     * ignore their argument.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    public void withdraw() {
        String userId = AdCoreConfig.getUserIdentify();
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userId, response -> {
                    // The JSONObject is turned back into text and parsed by fastjson into
                    // WithdrawBean. Event 2 carries the bean whether or not a message follows.
                    WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                    EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                    if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                        ToastUtils.makeText(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                error -> {
                    // The shared handler deals with the error first, then event 3 tells
                    // subscribers that the request ended in failure.
                    NetErrorHandler.handleNetError(context, error);
                    EventBus.getDefault().post(new WithdrawEvent(3));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
