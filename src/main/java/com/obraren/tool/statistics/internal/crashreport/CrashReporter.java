package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.CrashReportSetup;

/**
 * Catches the app's uncaught exceptions, logs them and tells the user as the interaction mode
 * says (a notification built from the given resources), then hands the crash on to the handler
 * that was there before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final int NOTIFICATION_ID = 0x0c7a54;
    private static final String CHANNEL_ID = CrashReporter.class.getName();

    private ReportingInteractionMode mode = ReportingInteractionMode.SILENT;
    private Bundle resources = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    private boolean started;
    private Throwable lastCrash;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportingInteractionMode(ReportingInteractionMode mode) {
        this.mode = mode == null ? ReportingInteractionMode.SILENT : mode;
    }

    public void setResources(Bundle resources) {
        this.resources = resources == null ? new Bundle() : resources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void disable() {
        if (!started) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        started = false;
    }

    public Throwable getLastCrash() {
        return lastCrash;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        lastCrash = e;
        CrashLog.error(CrashReportSetup.LOG_TAG, Log.getStackTraceString(e), e);
        try {
            report();
        } catch (Throwable ignored) {
            // the crash goes on to the previous handler whatever happens here
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }

    private void report() {
        if (context == null) {
            return;
        }
        if (mode == ReportingInteractionMode.TOAST) {
            int text = resources.getInt(CrashReportSetup.KEY_TEXT);
            if (text != 0) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        } else if (mode == ReportingInteractionMode.NOTIFICATION) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        textOf(CrashReportSetup.KEY_TITLE), NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(resources.getInt(CrashReportSetup.KEY_SMALL_ICON, android.R.drawable.stat_notify_error))
                    .setTicker(textOf(CrashReportSetup.KEY_TICKER_TEXT))
                    .setContentTitle(textOf(CrashReportSetup.KEY_TITLE))
                    .setContentText(textOf(CrashReportSetup.KEY_TEXT))
                    .setAutoCancel(true);
            nm.notify(NOTIFICATION_ID, b.build());
        }
    }

    private CharSequence textOf(String key) {
        int res = resources.getInt(key);
        return res == 0 ? "" : context.getText(res);
    }
}
