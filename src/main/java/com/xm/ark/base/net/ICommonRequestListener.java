package com.xm.ark.base.net;

/**
 * Result of an SDK request, already parsed to its value.
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T value);

    void onFail(String message);
}
