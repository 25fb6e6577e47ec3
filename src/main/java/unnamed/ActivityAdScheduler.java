/*
 * Tracks how long the user stays in the app once a given activity has appeared, and counts that
 * activity's resumes per calendar day. The day count and day of year are loaded from shared
 * preferences on construction and written back by saveState after every change. The first start of
 * the target activity creates a timer whose ScheduledCheckTask calls handleTick, which measures
 * the session since lastShowTime and reports it with the day count on a background thread. It then
 * posts toggleSession to the UI thread, which restarts the session clock, or clears it if
 * onActivityFocus set pendingReset.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.SessionReportTask;

import java.util.Calendar;

/**
 * 跟踪目标Activity的前台停留时长，并按天统计进入次数
 */
public class ActivityAdScheduler {
    public static final String CACHE_KEY = StringDecoder.decode("");
    public static final String[] excludedActivityNames;
    private final String targetActivityName;
    private final Runnable checkRunnable;
    private int dayOfYear;
    private DelayedTaskScheduler timer;
    private long lastShowTime;
    private long sessionDuration;
    private boolean pendingReset;
    private SharePrefenceUtils prefs;
    private int dailyCount;

    public ActivityAdScheduler(final String targetActivityName) {
        this.targetActivityName = targetActivityName;
        this.checkRunnable = this::toggleSession;
        this.lastShowTime = 0L;
        this.sessionDuration = 0L;
        this.pendingReset = false;
        this.prefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        this.dailyCount = this.prefs.getInt(StringDecoder.decode(""));
        this.dayOfYear = this.prefs.getInt(StringDecoder.decode(""));
        // Field 6 is Calendar.DAY_OF_YEAR; a stored day that differs from today zeroes the count
        // in memory only, and it is not saved until the next saveState.
        final int currentDay = Calendar.getInstance().get(6);
        if (this.dayOfYear != currentDay) {
            this.dailyCount = 0;
            this.dayOfYear = currentDay;
        }
    }

    /**
     * Returns 0 while no session is running; for example, lastShowTime 1000 and a current time of
     * 4000 give 3000 ms.
     */
    private long elapsedSinceLastShow() {
        return this.lastShowTime == 0L ? 0L : System.currentTimeMillis() - this.lastShowTime;
    }

    /**
     * Matches by substring, so an entry "Foo" also excludes "FooActivity". The static block builds
     * the array empty, so this returns false for every name.
     */
    private boolean isExcludedActivity(final String simpleName) {
        for (final String excluded : ActivityAdScheduler.excludedActivityNames) {
            if (simpleName.contains(excluded)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the fully qualified canonical name, so targetActivityName must be given in that
     * form.
     */
    private boolean isTargetActivity(final Activity activity) {
        return activity.getClass().getCanonicalName().equals(this.targetActivityName);
    }

    private boolean hasTimer() {
        return this.timer != null;
    }

    /**
     * On the same day only a hard reset adds one; a new day sets the count to 1 whatever the flag
     * is. For example, day 100 with count 4 becomes 5 on a resume, and a tick on day 101 makes it
     * 1.
     */
    private void recordDailyShow(final boolean isHardReset) {
        final int currentDay = Calendar.getInstance().get(6);
        if (this.dayOfYear == currentDay) {
            if (isHardReset) {
                ++this.dailyCount;
            }
        }
        else {
            this.dailyCount = 1;
            this.dayOfYear = currentDay;
        }
    }

    /**
     * Runs from the timer task. State is saved before the report is queued, so the stored count
     * matches the reported one.
     */
    static void handleTick(final ActivityAdScheduler scheduler) {
        scheduler.sessionDuration = scheduler.elapsedSinceLastShow();
        scheduler.recordDailyShow(false);
        scheduler.saveState();
        CommonCachedExecutors.runInThread(new SessionReportTask(scheduler.sessionDuration, scheduler.dailyCount));
    }

    /**
     * Integer division truncates, so 2999 ms gives 2.
     */
    private int getElapsedSeconds() {
        return (int) (this.sessionDuration / 1000L);
    }

    private void saveState() {
        this.prefs.putInt(StringDecoder.decode(""), this.dailyCount);
        this.prefs.putInt(StringDecoder.decode(""), this.dayOfYear);
    }

    /**
     * Only resumes of the target activity are counted, and each one on the same day adds one.
     */
    public void onActivityResume(final Activity activity) {
        if (!this.isTargetActivity(activity)) {
            return;
        }
        this.recordDailyShow(true);
        this.saveState();
    }

    public void onActivityStarted(final Activity activity) {
        // The timer is created once, on the first start of the target activity. Until then
        // hasTimer is false and every callback below returns early.
        if (this.timer == null && this.isTargetActivity(activity)) {
            (this.timer = new DelayedTaskScheduler()).start(new ScheduledCheckTask(), 60000L, 180000L);
            StringDecoder.decode("");
        }
        if (!this.hasTimer()) {
            return;
        }
        StringDecoder.decode("");
        // A running session only refreshes sessionDuration; a new session starts only when
        // lastShowTime was cleared.
        if (this.lastShowTime != 0L) {
            this.sessionDuration = this.elapsedSinceLastShow();
            StringDecoder.decode("");
            this.getElapsedSeconds();
            StringDecoder.decode("");
        }
        else if (!this.isExcludedActivity(activity.getClass().getSimpleName())) {
            this.lastShowTime = System.currentTimeMillis();
            if (this.timer != null) {
                this.timer.scheduleNext();
            }
            StringDecoder.decode("");
        }
        else {
            StringDecoder.decode("");
        }
    }

    public void onActivityFocus(final Activity activity, final int hasFocus) {
        if (!this.hasTimer()) {
            return;
        }
        this.sessionDuration = this.elapsedSinceLastShow();
        // A zero flag marks the session for reset; toggleSession later clears lastShowTime, so the
        // next onActivityStarted begins a new session.
        if (hasFocus == 0) {
            if (this.isExcludedActivity(activity.getClass().getSimpleName())) {
                StringDecoder.decode("");
                activity.getClass().getSimpleName();
                return;
            }
            StringDecoder.decode("");
            this.pendingReset = true;
            this.timer.execute();
        }
        StringDecoder.decode("");
        this.getElapsedSeconds();
        StringDecoder.decode("");
    }

    /**
     * Runs on the UI thread after each tick. Without a pending reset, it restarts the clock at
     * now, so the next tick measures only the time since this one.
     */
    public void toggleSession() {
        StringDecoder.decode("");
        if (this.pendingReset) {
            this.pendingReset = false;
            this.lastShowTime = 0L;
        }
        else {
            this.lastShowTime = System.currentTimeMillis();
        }
        this.sessionDuration = 0L;
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        excludedActivityNames = new String[0];
    }

    private class ScheduledCheckTask implements Runnable
    {
        @Override
        public void run() {
            // The order matters: handleTick must read the elapsed time before toggleSession moves
            // or clears lastShowTime.
            ActivityAdScheduler.handleTick(ActivityAdScheduler.this);
            ThreadUtils.runInUIThread(ActivityAdScheduler.this.checkRunnable);
        }
    }
}
