package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

/**
 * 关闭弹窗时是否展示广告：what 为 1 时 data 有结果
 */
public class ZjtxSignInShowAdEvent {

    public static final int RESULT = 1;

    private final int what;
    private final SignInShowAdEvent.ShowAdData data;

    public ZjtxSignInShowAdEvent(int what, SignInShowAdEvent.ShowAdData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInShowAdEvent.ShowAdData getData() {
        return data;
    }
}
