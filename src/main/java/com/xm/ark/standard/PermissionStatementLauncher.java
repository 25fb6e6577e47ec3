/*
 * Opens the permission statement screen after a 500 ms delay on the main thread, unless the launch
 * is cancelled first. schedule replaces any pending launch and stores the text that the handler
 * puts in the intent later. cancelPending removes the queued message and posts a PermissionEvent,
 * so a screen that has already opened finishes as well.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

public class PermissionStatementLauncher {

    /**
     * Bound to the main looper, so the launch runs on the UI thread whichever thread calls
     * schedule.
     */
    private Handler handler;
    /**
     * Read when the message is handled rather than when it is queued, so the text from the latest
     * schedule call is the one used.
     */
    private String pendingText;

    public PermissionStatementLauncher() {
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void schedule(String text) {
        // Clearing first keeps at most one launch in the queue; it also closes a statement screen
        // that is already showing.
        cancelPending();
        pendingText = text;
        Message msg = handler.obtainMessage(LaunchHandler.LAUNCH_WHAT);
        handler.sendMessageDelayed(msg, 500);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }

    public void cancelPending() {
        // With nothing queued, the removal does nothing, but the close event is still posted.
        handler.removeMessages(LaunchHandler.LAUNCH_WHAT);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    private class LaunchHandler extends Handler {
        private static final int LAUNCH_WHAT = 1;

        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LAUNCH_WHAT) {
                // Starts from the application context, which is why NEW_TASK is needed to launch
                // an activity from outside another activity.
                Context context = AdCoreConfig.getApplication();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(StringDecoder.decode(""), pendingText);
                context.startActivity(intent);
            }
            for (int i = 0; i < 10; i ++) {
                continue;
            }
        }
    }
}
