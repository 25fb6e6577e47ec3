package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.CmShowManager;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfoUtils;
import unnamed.PermissionItem;
import unnamed.PermissionProvider;
import unnamed.PermissionRequester;

public class PermissionManager {
    private String extraInfo;
    private RomInfo romInfo;
    private CmShowManager cmShowManager;
    private PermissionProvider permissionProvider;
    private static Context appContext;
    public static final HashMap<Integer, AutoPermission> permissionMap;
    private static PermissionManager instance;
    private static String packageName;
    public static ArrayList<AutoPermission> permissionList;
    public static int memoryThreshold;
    private static volatile boolean enabled;
    public static ArrayMap romTypeMap;
    private static String appLabel;

    public static int romVersion;
    public static CompositeDisposable disposables;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public static String getAppLabel() {
        return appLabel;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public android.content.Intent getPermissionIntent(int permissionId) {
        if (this.permissionProvider == null || this.permissionProvider.getPermissionItems() == null) {
            return null;
        }

        for (PermissionItem item : this.permissionProvider.getPermissionItems()) {
            if (item.getId() == permissionId) {
                return item.getJumpTarget().getIntent();
            }
        }
        return null;
    }

    public void requestActivityPermission(final Activity activity, int permissionId, int requestCode) {
        PermissionManager2.openPermissionListForResult(activity, requestCode, permissionId);
    }

    public void requestFragmentPermission(Fragment fragment, int permissionId, boolean isSkip) {
        if (!RomDetector.isFourthRom()) {
            PermissionManager2.openAllPermissionListFromFragment(fragment, permissionId, isSkip);
        } else {
            PermissionManager2.openRequiredPermissionListFromFragment(fragment, isSkip, permissionId);
        }
    }

    public Context getContext() {
        return appContext;
    }

    public android.content.Intent buildSettingsIntent() {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        return intent;
    }

    public void openSettings(Activity activity, int requestCode) {
        if (!RomDetector.isFourthRom()) {
            PermissionManager2.openAllPermissionListForResult(activity, requestCode, true);
        } else {
            PermissionManager2.openRequiredPermissionListForResult(activity, true, requestCode);
        }
    }

    public void startAccessibilityGuide(Activity context, AccessibilityCallback callback, PermissionRequester.Listener listener) {
        if (appContext != null) {
            cmShowManager = new CmShowManager(40, 0);
            cmShowManager.setListener(listener);
            cmShowManager.start(context, callback);
        }
    }

    public boolean isSupported() {
        if (this.romInfo != null) {
            return this.romInfo.isSupported();
        }
        return false;
    }

    public String getRomVersion() {
        if (this.romInfo != null) {
            return this.romInfo.getRomVersion();
        }
        return "";
    }

    public String getRomName() {
        if (this.romInfo != null) {
            return this.romInfo.getRomName();
        }
        return "";
    }

    public void openPermissionPage(Activity activity, int requestCode, boolean isSkip) {
        if (!RomDetector.isFourthRom()) {
            PermissionManager2.openAllPermissionListForResult(activity, requestCode, isSkip);
        } else {
            PermissionManager2.openRequiredPermissionListForResult(activity, isSkip, requestCode);
        }
    }

    public PermissionManager init(Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }

        if (appContext != null) {
            appLabel = AppInfoUtils.getAppName(appContext.getApplicationContext(),
                    appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            permissionMap.clear();
            permissionList = permissions;

            for (int i = 0; i < permissions.size(); i++) {
                permissionMap.put(permissions.get(i).getPermissionId(), permissions.get(i));
            }
        }

        Utils.init(context);
        return this;
    }

    public void requestFragmentPermissionWithCode(Fragment fragment, int permissionId, int requestCode) {
        PermissionManager2.openPermissionListFromFragment(fragment, requestCode, permissionId);
    }

    public void setPermissionProvider(PermissionProvider provider) {
        this.permissionProvider = provider;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getRomMaker() {
        if (this.romInfo != null) {
            return this.romInfo.getRomMaker();
        }
        return "";
    }

    public void release() {
        if (this.cmShowManager != null) {
            this.cmShowManager.release();
        }
    }

    public int getRomCode() {
        if (this.romInfo != null) {
            return this.romInfo.getRomCode();
        }
        return 0;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public boolean needsOpenSettings() {
        if (this.romInfo != null) {
            return this.romInfo.needsOpenSettings();
        }
        return true;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        if (this.romInfo == null || this.romInfo.getPermissionMap() == null) {
            return new HashMap<>();
        }
        return this.romInfo.getPermissionMap();
    }

    public void setup(Context context, RomInfo info) {
        appContext = context;
        this.romInfo = info;

        PermissionManager2.loadPermissionsAsync(context);

        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(ActivityManager.class);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            boolean isFirstRom = RomDetector.isFirstRom();
            long memoryMB = mi.availMem / 1024L / 1024L;

            // Low available memory (in MB) raises the threshold
            if (isFirstRom && StringDecoder.decode("").equals(RomDetector.getRomValue())) {
                memoryThreshold = memoryMB > 1000L ? 460 : 600;
            } else {
                memoryThreshold = memoryMB > 800L ? 460 : 600;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PermissionDownloadService.start(context, null, null);

        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            properties.put(StringDecoder.decode(""), PermissionManager.getInstance().getRomName());
            properties.put(StringDecoder.decode(""), PermissionManager.getInstance().getRomMaker());
            properties.put(StringDecoder.decode(""), Build.MODEL);
            properties.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            properties.put(StringDecoder.decode(""), RomDetector.getRomValue());
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), Build.BRAND);

            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    private static volatile boolean listFinished;

    /** Sets up the manager with the context only, keeping the current permission list. */
    public static void init(Context context) {
        getInstance().init(context, permissionList != null ? permissionList : new ArrayList<>());
    }

    /** Records that the permission list screen has closed (true) or opened (false). */
    public static void markFinished(boolean finished) {
        listFinished = finished;
    }

    public static boolean isListFinished() {
        return listFinished;
    }

    /** The style of the guide screens, which follows the ROM style. */
    public int getStyle() {
        return getRomCode();
    }

    /** A description of the ROM for the statistics, or null before setup. */
    public String getRomInfo() {
        return this.romInfo != null ? this.romInfo.toString() : null;
    }

    /** Whether the repair covers only the required permissions rather than all of them. */
    public boolean isRequiredListEnabled() {
        return this.romInfo != null && this.romInfo.isAccelerate();
    }

    /** Takes the permission list that the config gave, with the current state of each permission. */
    public void updatePermissions(Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }
        permissionList = PermissionFixUtil.fixPermissions(permissions);
        permissionMap.clear();
        for (AutoPermission permission : permissions) {
            permissionMap.put(permission.getPermissionId(), permission);
        }
    }

    static {
        permissionMap = new LinkedHashMap();
        packageName = "";
        appLabel = "";
        (romTypeMap = new ArrayMap()).put(1, StringDecoder.decode(RomDetector.isSecondRom() ? "" : ""));
        romTypeMap.put(3, StringDecoder.decode(""));
        romTypeMap.put(2, StringDecoder.decode(""));
        romTypeMap.put(31, StringDecoder.decode(""));
        romTypeMap.put(32, StringDecoder.decode(""));
        romTypeMap.put(100, StringDecoder.decode(""));
        romTypeMap.put(-1, StringDecoder.decode(""));
        enabled = true;
        disposables = new CompositeDisposable();
    }
}
