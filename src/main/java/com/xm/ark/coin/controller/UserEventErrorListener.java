/*
 * Volley error listener that turns every request failure into a UserEvent with code 23, posted on
 * the default EventBus. Subscribers handle the failure instead of the caller. A single shared
 * instance is reached through INSTANCE.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户事件错误监听
 */

public final class UserEventErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError itself is not passed on, so subscribers see only the event code.
        EventBus.getDefault().post(new UserEvent(23));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final UserEventErrorListener INSTANCE = new UserEventErrorListener();

    private UserEventErrorListener() {
    }
}
