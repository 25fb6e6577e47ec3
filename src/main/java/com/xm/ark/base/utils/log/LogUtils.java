package com.xm.ark.base.utils.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug-log switch of the SDK; most log calls of the SDK ask {@link #isLogEnable()} first.
 */
public final class LogUtils {

    private static final String TAG = LogUtils.class.getSimpleName();
    private static volatile boolean sDebug;
    private static File sLogDir;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void logd(String tag, String msg) {
        if (sDebug && msg != null) {
            Log.d(tag == null ? TAG : tag, msg);
        }
    }

    public static void loge(String tag, String msg) {
        if (sDebug && msg != null) {
            Log.e(tag == null ? TAG : tag, msg);
        }
    }

    public static void setLogDir(File dir) {
        sLogDir = dir;
    }

    /** A writer that appends to a log file of the given name in the log folder. */
    public static LocalLog saveLocal(String fileName) {
        return new LocalLog(fileName);
    }

    public static final class LocalLog {
        private final String fileName;

        LocalLog(String fileName) {
            this.fileName = fileName;
        }

        public void writeContent(String content) {
            if (content == null || fileName == null || fileName.isEmpty()) {
                return;
            }
            File dir = sLogDir != null ? sLogDir : new File(System.getProperty("java.io.tmpdir", "."));
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter w = new FileWriter(new File(dir, fileName), true)) {
                w.write(content);
                w.write('\n');
            } catch (IOException e) {
                loge(TAG, e.getMessage());
            }
        }
    }
}
