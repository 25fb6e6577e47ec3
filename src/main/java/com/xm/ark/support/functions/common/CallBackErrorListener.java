package com.xm.ark.support.functions.common;

/**
 * 功能接口失败回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
