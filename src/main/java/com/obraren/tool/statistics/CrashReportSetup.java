/*
 * Sets up the shared CrashReporter to report through notifications and dialogs, guided by a
 * boolean preference that defaults to enabled. init must run first: it stores the context and
 * preferences and registers itself as the change listener. When the preference turns on, the
 * reporter is configured and started again. When it turns off, the reporter is disabled. Resource
 * ids for the notification and dialog are passed to the reporter in a Bundle under the KEY_
 * constants.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.escalate.enmity.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String LOG_TAG = StringDecoder.decode("");

    private Context context = null;

    SharedPreferences preferences = null;

    public static final String KEY_SMALL_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_TEXT = StringDecoder.decode("");
    public static final String KEY_LARGE_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    static {
        // decoded values that are not kept
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private static final String KEY_ENABLED = StringDecoder.decode("");

    // preferences hold their listeners only weakly: the registered setup is kept here
    private static CrashReportSetup registered = null;

    /**
     * The context must be non-null, since its default preferences and package name are used at
     * once.
     */
    public static void init(Context context) {
        CrashReportSetup crashReportSetup = new CrashReportSetup();
        crashReportSetup.context = context;
        crashReportSetup.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        crashReportSetup.preferences.registerOnSharedPreferenceChangeListener(crashReportSetup);
        registered = crashReportSetup;
        // If reading the preference throws, for example because a non-boolean is stored under the
        // key, enabled stays false. A missing key gives true.
        boolean enabled = false;
        try {
            enabled = crashReportSetup.preferences.getBoolean(KEY_ENABLED, true);
        } catch (Exception e) {
            // keep the default value
        }

        if (enabled) {
            crashReportSetup.showCrashNotification();
        } else {
            // Only a log line is written here. Nothing is disabled, since the reporter has not
            // been started in this path.
            CrashLog.log(LOG_TAG, StringDecoder.decode("") + crashReportSetup.context.getPackageName() +
                    StringDecoder.decode(""));
        }
    }

    private void showCrashNotification() {
        CrashLog.log(LOG_TAG, StringDecoder.decode("") + context.getPackageName() +
                StringDecoder.decode(""));

        CrashReporter instance = CrashReporter.getInstance();
        Uri.parse(StringDecoder.decode("") + StringDecoder.decode("") +
                StringDecoder.decode(""));
        // Mode, resources and context are set before start() is called.
        instance.setReportingInteractionMode(ReportingInteractionMode.NOTIFICATION);
        Bundle parameters = new Bundle();
        // Icons come from the platform's drawables and the texts from the app's string resources,
        // stored as int ids.
        parameters.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        parameters.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        parameters.putInt(KEY_TITLE, R.string.crash_notif_title);
        parameters.putInt(KEY_TEXT, R.string.crash_notif_text);
        parameters.putInt(KEY_LARGE_ICON, android.R.drawable.ic_dialog_info);
        parameters.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        parameters.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        instance.setResources(parameters);
        // The application context is handed over, so the reporter does not keep the possibly
        // shorter-lived context passed to init.
        instance.setContext(context.getApplicationContext());
        instance.start();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys are ignored.
        if (KEY_ENABLED.equals(key)) {
            // Falls back to false, so a read failure disables the reporter. Reads go through the
            // stored preferences, which are the default ones this listener was registered on.
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(KEY_ENABLED, true);
            } catch (Exception e) {
                // keep the default value
            }

            if (enabled) {
                // Each switch back on reconfigures the shared reporter and calls start() again.
                showCrashNotification();
            } else {
                CrashReporter.getInstance().disable();
            }
        }
    }
}
