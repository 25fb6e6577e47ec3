/*
 * Runs runtime permission requests through a singleton that is created the first time getInstance
 * is called. Two request timestamps are loaded from shared preferences when the instance is built,
 * and recordRequestTime keeps them current. lastDeniedTime blocks a new checkPermission request
 * within one day. lastSettingsTime sends requestWithFallback straight to the app's settings page
 * within one day. Before each system request, showStatement schedules an explanation screen
 * through the launcher, and each grant or deny callback cancels that launch, which also closes a
 * screen that is already open. checkPermission reports its outcome to the device activation
 * manager as 1 (granted or not needed) or 2 (skipped or denied), while requestWithFallback passes
 * the outcome to the caller's runnables.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.List;

public class PermissionHelper {
    /**
     * Assigned once inside getInstance under the class lock.
     */
    private static PermissionHelper instance;
    private static final String statementKey = StringDecoder.decode("");

    /**
     * Persisted time in milliseconds that gates checkPermission; a value of 0 is treated as no
     * earlier request and turns the one-day gate off.
     */
    private long lastDeniedTime;
    /**
     * Persisted time in milliseconds that gates the settings path of requestWithFallback; a value
     * of 0 turns that path off.
     */
    private long lastSettingsTime;
    /**
     * Delays the explanation screen and cancels it when a result arrives.
     */
    private PermissionStatementLauncher launcher;

    /**
     * Both timestamps are read only here; after this they change only through recordRequestTime.
     */
    private PermissionHelper() {
        SharePrefenceUtils sharePrefenceUtils =
                new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        lastDeniedTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        lastSettingsTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));

        launcher = new PermissionStatementLauncher();
    }

    /**
     * Checks for null both outside and inside the lock, so callers take the lock only while the
     * instance is missing, and only the first caller that enters builds it.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        PermissionHelper result = instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * 外部使用此方法处理权限请求
     */
    public void requestWithFallback(Activity activity, String statement,
                                    Runnable onGranted, Runnable onDenied) {
        // 如果已有权限
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            // When the permission is already held, the caller's runnable runs at once, with no
            // statement screen and no request.
            onGranted.run();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        // 判断是否要到设置界面
        if (lastSettingsTime != 0 && System.currentTimeMillis() - lastSettingsTime < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            // The caller's onDenied runs first; then a toast is shown and the app's own settings
            // page opens.
            onDenied.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent settingIntent = new Intent(StringDecoder.decode(""));
            settingIntent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(settingIntent);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        // The attempt is stored before the request is made, so it counts however the request ends.
        recordRequestTime(StringDecoder.decode(""));
        // A null or empty statement is replaced by a default text.
        showStatement(TextUtils.isEmpty(statement) ? StringDecoder.decode("") : statement);
        // Captured so onDenied can measure how quickly the denial came back.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // After a rationale the request always goes ahead again, and no rationale
                        // UI of its own is shown.
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Each result first cancels the scheduled statement launch and closes a
                        // statement screen that is already open.
                        cancelPendingLaunch();
                        onGranted.run();
                        for (int i = 0; i < 10; i ++) {
                            continue;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelPendingLaunch();
                        boolean hasDeniedForever = permissionsDeniedForever != null
                                && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null
                                && permissionsDenied.size() > 0;
                        // Settings opens only when both lists are non-empty and the answer came
                        // less than 500 ms after requestTime. For example, with one permission in
                        // each list, an answer at 120 ms opens settings and one at 800 ms does
                        // not. onDenied runs in both cases.
                        if (hasDeniedForever && hasDenied
                                && (System.currentTimeMillis() - requestTime) < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent settingIntent = new Intent(StringDecoder.decode(""));
                            settingIntent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(settingIntent);
                        }
                        onDenied.run();

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                            return;
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Puts the library's helper activity into full screen while it requests
                        // the permission.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        for (int i = 0; i < 10; i ++) {
            continue;
        }
    }

    /**
     * The launcher replaces any earlier pending text and opens the statement screen 500 ms later,
     * unless a result cancels it before then.
     */
    public void showStatement(String statement) {
        launcher.schedule(statement);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    /**
     * Settles one permission for device activation. The checks below run in order, and the first
     * one that applies reports a status and ends the call.
     */
    public void checkPermission(final Context context) {
        // A matching channel skips the permission entirely and reports 1.
        if (StringDecoder.decode("").equals(AdCoreConfig.getChannel(context))) {
            DeviceActivateManager2.getInstance().onStatusChanged(1);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // android 6 以下，无需申请，默认有权限
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().onStatusChanged(1);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                return;
            }
            return;
        }

        // android 10 及以上，直接跳过权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            // From API 29 up, the call reports 2 without checking or requesting, even if the
            // permission is already held.
            DeviceActivateManager2.getInstance().onStatusChanged(2);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return;
            }
            return;
        }

        // 已有权限
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().onStatusChanged(1);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return;
            }
            return;
        }

        // 判断上次发起权限申请的时间，如果间隔小于一天，则不再尝试发起权限申请
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < 24 * 60 * 60 * 1000) { // 一天以内
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().onStatusChanged(2);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return;
            }
            return;
        }

        StringDecoder.decode("");
        // The time is stored before requesting, so it is recorded even if no callback ever
        // arrives.
        recordRequestTime(StringDecoder.decode(""));
        // Passing empty text keeps the statement screen's layout text, because the activity sets
        // only non-empty text.
        showStatement("");
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        cancelPendingLaunch();
                        // After the pending statement is cancelled, a grant reports 1 here and a
                        // denial reports 2 below.
                        DeviceActivateManager2.getInstance().onStatusChanged(1);

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                            return;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        cancelPendingLaunch();
                        DeviceActivateManager2.getInstance().onStatusChanged(2);

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                            return;
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    /**
     * Saves the current time under key, then copies it into the field whose key matches. A key
     * that matches neither field is saved but changes neither field.
     */
    public void recordRequestTime(String key) {
        long now = System.currentTimeMillis();
        SharePrefenceUtils sharePrefenceUtils =
                new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putLong(key, now);

        if (StringDecoder.decode("").equals(key)) {
            lastDeniedTime = now;
        } else if (StringDecoder.decode("").equals(key)) {
            lastSettingsTime = now;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    /**
     * Passes the call to the launcher, which drops a launch that has not been sent yet and posts
     * the event that closes an open statement screen.
     */
    public void cancelPendingLaunch() {
        launcher.cancelPending();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }
}
