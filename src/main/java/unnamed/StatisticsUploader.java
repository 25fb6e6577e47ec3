package unnamed;

import android.content.Context;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * Sends the SDK's statistics events through the offline cache: each event is stored, then
 * uploaded in a batch; a periodic flush sends what is left.
 */
public final class StatisticsUploader {

    private static volatile StatisticsUploader sInstance;

    private final StatCacheNetController controller;
    private StatsParamsBuilder.Params params;
    private final Runnable periodicFlush = new Runnable() {
        @Override
        public void run() {
            flush();
            StatsParamsBuilder.Params p = params;
            if (p != null && p.flushIntervalMillis > 0) {
                ThreadUtils.runInGlobalWorkThreadDelay(this, p.flushIntervalMillis);
            }
        }
    };

    private StatisticsUploader(Context context) {
        controller = new StatCacheNetController(context.getApplicationContext());
    }

    public static StatisticsUploader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsUploader.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsUploader(context);
                }
            }
        }
        return sInstance;
    }

    /** Takes the upload settings and starts the periodic flush (once). */
    public void uploadStats(StatsParamsBuilder.Params params) {
        boolean first = this.params == null;
        this.params = params;
        if (first && params != null && params.flushIntervalMillis > 0) {
            ThreadUtils.runInGlobalWorkThreadDelay(periodicFlush, params.flushIntervalMillis);
        }
    }

    public void upload(String eventName, JSONObject json) {
        controller.save(eventName, json);
    }

    public void flush() {
        controller.flush();
    }
}
