package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 连续签到三天的金豆奖励：2 领取成功（data 为奖励），3 领取失败
 */
public class SignInJddDataEvent {

    public static final int AWARD_SUCCESS = 2;
    public static final int AWARD_FAIL = 3;

    private final int what;
    private final SignInJddAwardBean data;

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInJddAwardBean getData() {
        return data;
    }
}
