package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * Thread and log helpers of the statistics cache.
 */
final class StatUtils {

    private StatUtils() {
    }

    /** A handler on a thread of its own that runs {@code callback} for each message. */
    static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name == null || name.isEmpty()
                ? StatUtils.class.getSimpleName() : name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /** The cache's log lines are hidden strings; only the call is left. */
    static void log() {
        if (LogUtils.isLogEnable()) {
            LogUtils.logd(StatUtils.class.getSimpleName(), Thread.currentThread().getName());
        }
    }
}
