/*
 * Schedules a repeating logging alarm and writes timestamped lines to a local log file.
 * startPeriodicLog obtains the shared static scheduler from AlarmSchedulerFactory on its first
 * call and reuses it afterwards, writes a start line, then registers alarm id 4 with
 * TrackingCallback. Later calls cancel that id first and register it again. Lines reach the file
 * only when the ad core parameters exist and allow log-file writing.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PeriodicLogger {
    private static final String logFileName = StringDecoder.decode("");
    /**
     * Null until the first startPeriodicLog call, then kept for the life of the process.
     */
    private static AlarmScheduler scheduler;

    /**
     * 开始定时记录日志
     */
    public static void startPeriodicLog() {
        // Cancelling id 4 before scheduling again keeps a single registration under that id when
        // startPeriodicLog is called more than once.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = AlarmSchedulerFactory.getInstance(AdCoreConfig.getApplication()).create(StringDecoder.decode(""));
        }
        writeLog(getCurrentDateString() + StringDecoder.decode(""));
        // Alarm id 4 matches the cancel above. The two durations are 300000 ms (5 minutes) and
        // 1500000 ms (25 minutes).
        scheduler.schedule(4,
                300000L,
                1500000L,
                true,
                new TrackingCallback());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private static void writeLog(String content) {
        if (AdCoreConfig.isDebug()) {
            StringDecoder.decode("");
        }
        boolean bool;
        // With no params configured, bool stays false and the content is dropped without error.
        if (AdCoreConfig.getParams() != null) {
            bool = AdCoreConfig.getParams().isCanWriteLogFile();
        } else {
            bool = false;
        }
        if (bool) {
            LogUtils.saveLocal(logFileName).writeContent(content);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 记录log
     *
     * @param event
     */
    static void recordLog(String event) {
        writeLog(event);
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Creates a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers.
     */
    public static String getCurrentDateString() {
        //写日志之前先写时间
        Date curDate = new Date();
        SimpleDateFormat matter2 = new SimpleDateFormat(StringDecoder.decode(""));
        String datetime = matter2.format(curDate);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return datetime;
    }


    /** The periodic alarm of the log: it refreshes the stats and logs each run. */
    static final class TrackingCallback implements AlarmScheduler.AlarmListener {
    }

    /**
     * Returns the current timestamp text, computed fresh on each call.
     */
    static String getTag() {
        return getCurrentDateString();
    }

    static void log(String content) {
        writeLog(content);
    }
}
