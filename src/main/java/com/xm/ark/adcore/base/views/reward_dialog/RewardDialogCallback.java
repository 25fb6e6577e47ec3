/*
 * Dialog operations that reward containers invoke from their click handlers.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogCallback {
    void dismissDialog();

    boolean isRewardFinished();

    void finishActivity();

    void reportEvent(String eventKey);
}
