package com.zx.a.dispatcher;

import com.zx.sdk.api.PermissionCallback;

/** Passes the user's answer on: a consent is recorded (AuthorizeTask) before the caller hears of it. */
public class ConsentRecordingCallback implements PermissionCallback {

    public final PermissionCallback callback;

    public ConsentRecordingCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        ThreadPoolManager.InstanceHolder.instance.serialExecutor.execute(new AuthorizeTask(null, callback));
    }

    @Override
    public void onUnauthorized() {
        if (callback != null) callback.onUnauthorized();
    }
}
