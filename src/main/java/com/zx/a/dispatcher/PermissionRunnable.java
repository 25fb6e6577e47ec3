/*
 * Answers a PermissionCallback from the shared Session state. If the session is still pending, a
 * dialog task is posted to the session's handler. Otherwise the callback is told at once whether
 * the session is authorized. The callback is wrapped in a ConsentRecordingCallback on every path,
 * and any error is reported rather than thrown.
 */
package com.zx.a.dispatcher;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionRunnable implements Runnable {

    public final PermissionCallback callback;
    public final Activity activity;

    /**
     * 任务
     *
     * @param permissionCallback 回调
     */
    public PermissionRunnable(SdkManager sdkManager, PermissionCallback permissionCallback, Activity iActivity) {
        this.callback = permissionCallback;
        this.activity = iActivity;
    }

    @Override
    public void run() {
        try {
            ConsentRecordingCallback callback2 = new ConsentRecordingCallback(callback);
            Session checker2 = Session.InstanceHolder.instance;
            // While the session is pending, the answer is left to PermissionDialogTask on
            // Session.handler, and this task returns without calling back.
            if (checker2.isPending()) {
                Session.handler.post(new PermissionDialogTask(checker2, activity, callback2));
                return;
            }
            if (checker2.isAuthorized()) {
                callback2.onAuthorized();
            } else {
                callback2.onUnauthorized();
            }
        } catch (Throwable t) {
            // Errors are reported instead of rethrown, so the callback may never be called if one
            // occurs here.
            ErrorReporter.report(t, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }
}
