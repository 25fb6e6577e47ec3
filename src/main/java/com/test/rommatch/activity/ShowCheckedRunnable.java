package com.test.rommatch.activity;

/**
 * Plays the guide animation again after the switch has been shown turned on for a while.
 */
final class ShowCheckedRunnable implements Runnable {
    private final PermissionGuideActivity activity;

    ShowCheckedRunnable(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startAnimation();
    }
}
