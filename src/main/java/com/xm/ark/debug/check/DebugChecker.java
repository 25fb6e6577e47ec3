package com.xm.ark.debug.check;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.standard.PermissionStatementActivity;
import com.xm.ark.support.commonsdk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * In debug runs, checks that the app is set up as the SDK needs (its pages in the manifest, the
 * permissions it asks for) and keeps what is wrong, so that {@link com.xm.ark.standard.ResumeTracker}
 * shows it in a {@link com.xm.ark.standard.CheckStandardDialog} on the first page.
 */
public final class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();

    private static final Class<?>[] REQUIRED_ACTIVITIES = {
            AppStopOperationActivity.class, PermissionStatementActivity.class, WXEntryActivity.class
    };
    private static final String[] REQUIRED_PERMISSIONS = {
            android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE
    };

    private final List<String> problems = new ArrayList<>();
    private String pendingMessage;

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    /** Runs the checks; what fails is logged and kept for the first page. */
    public synchronized void runChecks(Application app) {
        problems.clear();
        PackageManager pm = app.getPackageManager();
        for (Class<?> activity : REQUIRED_ACTIVITIES) {
            try {
                pm.getActivityInfo(new ComponentName(app, activity), 0);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                problems.add(activity.getName());
            }
        }
        // WeChat answers to <applicationId>.wxapi.WXEntryActivity (an activity-alias of WXEntryActivity)
        String wxEntry = app.getPackageName() + ".wxapi." + WXEntryActivity.class.getSimpleName();
        try {
            pm.getActivityInfo(new ComponentName(app.getPackageName(), wxEntry), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            problems.add(wxEntry);
        }
        try {
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null
                    ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : REQUIRED_PERMISSIONS) {
                if (!declared.contains(permission)) {
                    problems.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            problems.add(app.getPackageName());
        }
        if (problems.isEmpty()) {
            pendingMessage = null;
            return;
        }
        pendingMessage = String.join("\n", problems);
        Log.w(DebugChecker.class.getSimpleName(), pendingMessage);
    }

    /** What the last run found missing (class names of pages, permission names). */
    public synchronized List<String> getProblems() {
        return new ArrayList<>(problems);
    }

    /** The message of the last run that found something, once; null when there is none. */
    public synchronized String takePendingMessage() {
        String message = pendingMessage;
        pendingMessage = null;
        return message;
    }
}
