package com.xm.ark.base.common.ad;

/**
 * The request a winning dialog makes when the user doubles the reward (set by the page that
 * opened the dialog).
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
