/*
 * Runnable that asks the system ActivityManager to move the task with the stored id to the front.
 * The stored OPPO auto-start guide activity is used only to look up the system service.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class OppoBringTaskToFrontRunnable implements Runnable {

    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        Activity activity = this.activity;
        int taskId = this.taskId;
        // A null activity throws NullPointerException here, outside the try block, so that
        // exception is not swallowed.
        Objects.requireNonNull(activity);
        try {
            ActivityManager activityManager = (ActivityManager)
                    activity.getSystemService(ActivityManager.class);
            // Flags 0 requests no extra move options. Any exception, including a SecurityException
            // when the app lacks REORDER_TASKS, is caught and ignored, and the task stays where it
            // is.
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }

    public OppoBringTaskToFrontRunnable(PermissionOppoAutoStartGuideActivity activity,
                                 int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
