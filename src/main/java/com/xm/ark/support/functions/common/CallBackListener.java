package com.xm.ark.support.functions.common;

/**
 * 功能接口成功回调
 */
public interface CallBackListener<T> {

    void onSuccess(T result);
}
