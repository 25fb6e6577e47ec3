package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogNetController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗（ZJTX 样式）的请求，结果以 EventBus 事件发给弹窗
 */
public class ZjtxSignInDialogController {

    private static volatile ZjtxSignInDialogController instance;

    private final SignInDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        netController = new SignInDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 看完视频后请求奖励翻倍
     */
    public void postDouble() {
        netController.requestDouble(
                response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(ZjtxSignInDataEvent.DOUBLE_SUCCESS)),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(ZjtxSignInDataEvent.DOUBLE_FAIL)));
    }

    /**
     * 关闭弹窗时询问是否展示关闭广告
     */
    public void hasShowCloseAd(int position) {
        netController.requestCloseAdConfig(position, response -> {
            SignInShowAdEvent.ShowAdData data = JSON.parseObject(response.toString(), SignInShowAdEvent.ShowAdData.class);
            EventBus.getDefault().post(new ZjtxSignInShowAdEvent(ZjtxSignInShowAdEvent.RESULT,
                    data != null ? data : new SignInShowAdEvent.ShowAdData()));
        }, error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(ZjtxSignInShowAdEvent.RESULT, new SignInShowAdEvent.ShowAdData())));
    }
}
