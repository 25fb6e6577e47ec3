package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;

/**
 * 对外提现请求：newRequest() 开始，success()/fail() 设回调，再 withdraw()/withdrawTasks()/customizeWithdrawApply() 发出
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener l);

    IWithdraw fail(ResultListener l);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int type, double money, int count);

    void customizeWithdrawApply(String userId, int type, double money, int count);
}
