package com.xm.ark.base.services.function.common;

public interface CallBackListener<T> {

    void onSuccess(T value);
}
