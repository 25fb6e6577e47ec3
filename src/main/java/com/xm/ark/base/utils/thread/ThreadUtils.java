package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on the main thread or on the SDK's one global worker thread.
 */
public final class ThreadUtils {

    private static volatile Handler sUiHandler;
    private static volatile Handler sWorkHandler;

    private ThreadUtils() {
    }

    private static Handler ui() {
        if (sUiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sUiHandler == null) {
                    sUiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUiHandler;
    }

    private static Handler work() {
        if (sWorkHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sWorkHandler == null) {
                    HandlerThread thread = new HandlerThread(ThreadUtils.class.getSimpleName());
                    thread.start();
                    sWorkHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** Runs at once when already on the main thread and {@code runNowIfMain} is set, else posts. */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMain) {
        if (runnable == null) {
            return;
        }
        if (runNowIfMain && isMainThread()) {
            runnable.run();
        } else {
            ui().post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ui().postDelayed(runnable, delayMillis);
        }
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable != null) {
            ui().removeCallbacks(runnable);
        }
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable != null) {
            work().post(runnable);
        }
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            work().postDelayed(runnable, delayMillis);
        }
    }

    public static void removeFromGlobalWorkThread(Runnable runnable) {
        if (runnable != null) {
            work().removeCallbacks(runnable);
        }
    }
}
