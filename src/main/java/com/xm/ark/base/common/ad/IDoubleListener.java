package com.xm.ark.base.common.ad;

/**
 * Result of asking the server to multiply a reward.
 */
public interface IDoubleListener {

    void onSuccess(int multipleReward);

    void onFail(String message);
}
