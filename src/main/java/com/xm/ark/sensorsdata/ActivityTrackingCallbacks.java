/*
 * Reports an app-start event when an activity starts after the app has been away for more than 30
 * seconds. Each pause stores the current time in BackgroundTimeStore; onActivityStarted compares
 * the time against it. On a report it fills in a stored date if none is set, clears the
 * first-launch flag and sends the event through SensorsDataApi. The other lifecycle callbacks do
 * nothing.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundTimeStore;
import unnamed.DateStore;
import unnamed.AdFlagStore;
import unnamed.TimeFormatter;

import com.quavafen.callshow.StringDecoder;

/**
 * @desc   : activity生命周期回调
 */
public class ActivityTrackingCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String STATIC_TEXT = StringDecoder.decode("");

    private DateStore dateStore = new DateStore();
    private AdFlagStore firstLaunchFlag = new AdFlagStore();
    private BackgroundTimeStore timeStore = new BackgroundTimeStore();

    /**
     * 是否已上报过
     */
    private boolean appStartReported = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause overwrites the time, so the gap is measured from the most recent pause, not
        // the first.
        timeStore.setLastPauseTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A start within 30 seconds of the last pause sends nothing and leaves every store
        // untouched.
        if (!isIntervalExceeded()) {
            return;
        }

        try {
            String date = dateStore.getDate();
            if (TextUtils.isEmpty(date)) {
                // The date is formatted once and kept; later starts reuse the stored value as long
                // as it is not empty.
                String pattern = StringDecoder.decode("");
                date = TimeFormatter.format(System.currentTimeMillis(), pattern);
                dateStore.setDate(date);
            }
            if (firstLaunchFlag.isEnabled()) {
                firstLaunchFlag.setEnabled(false);
            }
            JSONObject eventProperties = new JSONObject();
            eventProperties.put(StringDecoder.decode(""), appStartReported);
            try {
                // A failure reading the class name only drops that property; the event is still
                // sent.
                eventProperties.put(StringDecoder.decode(""), activity.getClass().getName());
            } catch (Exception ignore) {
            }
            SensorsDataApi.getInstance().track(StringDecoder.decode(""), eventProperties);
            // Set only after track returns; a JSONException from a put skips both the send and
            // this update.
            appStartReported = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断距上次在后台的时间是否超过30秒
     *
     * @return boolean
     */
    private boolean isIntervalExceeded() {
        // Now is raised to at least the constant, and abs makes a stored pause later than now
        // count as a gap too. Example: a pause at 100000 ms and a start at 135000 ms give 35000,
        // above 30000, so the event is sent; a start at 120000 ms gives 20000 and is skipped.
        long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);
        long lastTime = timeStore.getLastPauseTime();
        long interval = Math.abs(currentTime - lastTime);
        // 距离上次在后台超过30秒，才进行上报
        return interval > 1000l * 30;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


}
