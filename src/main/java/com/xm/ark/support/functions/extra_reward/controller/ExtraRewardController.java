package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 额外奖励弹窗：记录上次自动弹出的时间，一天内只自动弹一次
 */
public class ExtraRewardController {

    private static volatile ExtraRewardController instance;

    private final SharedPreferences prefs;

    private ExtraRewardController(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(ExtraRewardController.class.getName(), Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 视频播放结束时是否弹额外奖励：有奖励数据且今天还没自动弹过
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null) {
            return false;
        }
        long last = prefs.getLong(keyOf(null), 0L);
        return !DateUtils.isToday(last);
    }

    /**
     * 记录一次自动弹出
     *
     * @param extR 弹窗来源，可为空
     */
    public void recordLastAutoShowRewardDialogTime(String extR) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit().putLong(keyOf(null), now);
        if (extR != null && !extR.isEmpty()) {
            editor.putLong(keyOf(extR), now);
        }
        editor.apply();
    }

    private static String keyOf(String extR) {
        return extR == null ? ExtraRewardController.class.getSimpleName() : ExtraRewardController.class.getSimpleName() + extR;
    }
}
