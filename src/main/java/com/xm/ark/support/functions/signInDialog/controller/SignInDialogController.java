package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗的请求，结果以 EventBus 事件发给弹窗
 */
public class SignInDialogController {

    private static volatile SignInDialogController instance;

    private final SignInDialogNetController netController;

    private SignInDialogController(Context context) {
        netController = new SignInDialogNetController(context.getApplicationContext());
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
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
                response -> EventBus.getDefault().post(new SignInDataEvent(SignInDataEvent.DOUBLE_SUCCESS)),
                error -> EventBus.getDefault().post(new SignInDataEvent(SignInDataEvent.DOUBLE_FAIL)));
    }

    /**
     * 关闭弹窗时询问是否展示关闭广告
     *
     * @param position 弹窗位置
     */
    public void hasShowCloseAd(int position) {
        netController.requestCloseAdConfig(position, response -> {
            SignInShowAdEvent.ShowAdData data = JSON.parseObject(response.toString(), SignInShowAdEvent.ShowAdData.class);
            EventBus.getDefault().post(new SignInShowAdEvent(SignInShowAdEvent.RESULT,
                    data != null ? data : new SignInShowAdEvent.ShowAdData()));
        }, error -> EventBus.getDefault().post(new SignInShowAdEvent(SignInShowAdEvent.RESULT, new SignInShowAdEvent.ShowAdData())));
    }

    /**
     * 领取连续签到三天的金豆奖励
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestThreeTimesAward(response -> {
            SignInJddAwardBean award = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
            EventBus.getDefault().post(new SignInJddDataEvent(SignInJddDataEvent.AWARD_SUCCESS, award));
        }, error -> EventBus.getDefault().post(new SignInJddDataEvent(SignInJddDataEvent.AWARD_FAIL, null)));
    }
}
