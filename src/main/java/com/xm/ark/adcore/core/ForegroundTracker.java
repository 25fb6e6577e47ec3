/*
 * Follows activity lifecycle callbacks to keep a weak reference to the latest activity and a count
 * of started activities. The count's first rise to 1 schedules a device activation refresh and
 * posts a change event with 1. Its fall to 0 posts a change event with 2. When the scene params
 * name an activity, an ActivityAdScheduler also receives the create, start and stop events.
 * getCurrentActivity is static and may return null.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.ResumeTracker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityAdScheduler;

final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so a finished activity can be collected, and static so getCurrentActivity reads it
     * without an instance.
     */
    private static WeakReference<Activity> currentActivity;
    private boolean firstLaunch = true;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, it returns to 0 once stops
     * match starts.
     */
    private int startedCount;
    private final ActivityAdScheduler usageTracker;

    /**
     * usageTracker stays null when params are null or name no activity, and each use below checks
     * for that.
     */
    ForegroundTracker(SceneAdParams params) {
        String str;
        if (params == null) {
            str = null;
        } else {
            str = params.getListenUsageTimeActivityFullName();
        }
        if (TextUtils.isEmpty(str)) {
            this.usageTracker = null;
        } else {
            this.usageTracker = new ActivityAdScheduler(str);
        }
    }

    static Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = currentActivity;
        Activity activity = weakReference == null ? null : weakReference.get();
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return activity;
    }

    /**
     * Clears a reference to a different activity before replacing it, so the field ends up
     * pointing at the given activity; a reference to the same activity is left as it is.
     */
    private void updateCurrentActivity(Activity activity) {
        WeakReference<Activity> weakReference = currentActivity;
        if (!(weakReference == null || weakReference.get() == activity)) {
            currentActivity.clear();
        }
        WeakReference<Activity> weakReference2 = currentActivity;
        if (weakReference2 == null || weakReference2.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();
        updateCurrentActivity(activity);
        ActivityAdScheduler activityAdScheduler = this.usageTracker;
        if (activityAdScheduler != null) {
            activityAdScheduler.onActivityResume(activity);
        }
        if (this.firstLaunch) {
            this.firstLaunch = false;
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the current one, so getCurrentActivity
        // returns null until another activity arrives.
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null && weakReference.get() == activity) {
            currentActivity.clear();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();
        updateCurrentActivity(activity);
        ResumeTracker.onResumed(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();
        updateCurrentActivity(activity);
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Counting hides moves between activities: A starts (1), B starts (2), A stops (1), so
        // only the first start and the last stop post events.
        if (i == 1) {
            DeviceActivateManager2.getInstance().scheduleRefresh();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }
        ActivityAdScheduler activityAdScheduler = this.usageTracker;
        if (activityAdScheduler != null) {
            activityAdScheduler.onActivityStarted(activity);
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int i = this.startedCount - 1;
        this.startedCount = i;
        if (i == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }
        ActivityAdScheduler activityAdScheduler = this.usageTracker;
        if (activityAdScheduler != null) {
            // Receives the count after the decrement, so 0 means no started activity remains.
            activityAdScheduler.onActivityFocus(activity, this.startedCount);
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }
}
