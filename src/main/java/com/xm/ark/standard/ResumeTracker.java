package com.xm.ark.standard;

import android.app.Activity;

import com.xm.ark.debug.check.DebugChecker;

import java.lang.ref.WeakReference;

/**
 * Told of every page that comes to the front; shows the result of the access-standard check
 * ({@link DebugChecker}) on the first page that can hold a dialog.
 */
public final class ResumeTracker {

    private static WeakReference<Activity> lastResumed;

    private ResumeTracker() {
    }

    public static void onResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        lastResumed = new WeakReference<>(activity);
        String message = activity.isFinishing() ? null : DebugChecker.getInstance().takePendingMessage();
        if (message != null) {
            new CheckStandardDialog(activity).showMessage(message);
        }
    }

    /** The page that was last in front, or null. */
    public static Activity getLastResumed() {
        return lastResumed == null ? null : lastResumed.get();
    }
}
