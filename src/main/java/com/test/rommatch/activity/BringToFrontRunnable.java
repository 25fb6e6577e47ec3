package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Moves the task of a guide screen back to the front, over the settings page that opened beneath it.
 */
public final class BringToFrontRunnable implements Runnable {

    public final Activity activity;
    public final int taskId;

    public BringToFrontRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }
}
