package com.xm.ark.support.functions.signInDialog.event;

/**
 * 签到翻倍结果：1 翻倍成功，2 翻倍失败
 */
public class SignInDataEvent {

    public static final int DOUBLE_SUCCESS = 1;
    public static final int DOUBLE_FAIL = 2;

    private final int what;

    public SignInDataEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
