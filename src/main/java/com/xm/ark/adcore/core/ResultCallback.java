/*
 * Single-method callback that hands one result of type T to its receiver.
 */
package com.xm.ark.adcore.core;

public interface ResultCallback<T> {
    void onResult(T t);
}
