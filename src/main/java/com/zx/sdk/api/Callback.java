package com.zx.sdk.api;

public interface Callback {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
