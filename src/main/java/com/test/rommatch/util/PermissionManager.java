/*
 * Central holder for the permission repair flow: the app context, ROM info and permission lists
 * are held in static fields shared by every caller. setup stores the context and RomInfo, then
 * loads a permission config on a pool thread; its result reaches initPermissions, which fills the
 * required and full lists from the config or from built-in defaults and pushes the full list into
 * updatePermissions. The open methods start PermissionListActivity for a result with one of those
 * lists, choosing the required list when RomDetector.isFourthRom is true. The grant checks count a
 * PermissionFixUtil status of 3 as granted.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.ArrayMap;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.CmShowManager;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppInfoUtils;
import unnamed.MainThreadPoster;
import unnamed.PermissionConfigLoader;
import unnamed.PermissionItem;
import unnamed.PermissionProvider;
import unnamed.PermissionRequester;
import unnamed.ResultCallback3;

/**
 * ROM info, provider, guide manager and extra info live on the singleton; context, lists, flags
 * and maps are static.
 */
public class PermissionManager {
    private String extraInfo;
    /**
     * Set only by setup; while null the ROM getters return "" or 0, isSupported returns false and
     * needsOpenSettings returns true.
     */
    private RomInfo romInfo;
    private CmShowManager cmShowManager;
    private PermissionProvider permissionProvider;
    private static Context appContext;
    /**
     * Keyed by permission id and cleared and refilled by init and updatePermissions; the
     * LinkedHashMap built in the static block keeps ids in first-insertion order.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap;
    private static PermissionManager instance;
    private static String packageName;
    /**
     * init replaces this with the caller's own list object; updatePermissions replaces it with the
     * PermissionFixUtil result.
     */
    public static ArrayList<AutoPermission> permissionList;
    /**
     * Set by setup to 460 or 600 from available memory; stays 0 until then, and keeps its old
     * value if the memory query throws.
     */
    public static int memoryThreshold;
    /**
     * Starts true in the static block; read and written only through the synchronized accessors
     * below.
     */
    private static volatile boolean enabled;
    /**
     * Maps permission ids 1, 2, 3, 31, 32, 100 and -1 to decoded strings, filled once at class
     * load.
     */
    public static ArrayMap romTypeMap;
    private static String appLabel;

    public static int romVersion;
    public static CompositeDisposable disposables;

    /**
     * Creates the single instance on first call; the static state is initialised at class load and
     * exists before this runs.
     */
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

    /**
     * Returns the jump-target intent of the first provider item whose id matches; null when no
     * provider is set, it has no items, or no id matches.
     */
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

    /**
     * The requestCode argument becomes the EXTRA_REQUEST_CODE extra and permissionId becomes the
     * request code. Example: (a, 7, 100) puts 100 in the extra and calls startActivityForResult
     * with 7.
     */
    public void requestActivityPermission(final Activity activity, int permissionId, int requestCode) {
        PermissionManager.openPermissionListForResult(activity, requestCode, permissionId);
    }

    /**
     * permissionId is passed as the request code on both branches; only the list sent differs.
     */
    public void requestFragmentPermission(Fragment fragment, int permissionId, boolean isSkip) {
        if (!RomDetector.isFourthRom()) {
            PermissionManager.openAllPermissionListFromFragment(fragment, permissionId, isSkip);
        } else {
            PermissionManager.openRequiredPermissionListFromFragment(fragment, isSkip, permissionId);
        }
    }

    /**
     * Null until setAppContext, init or setup runs; LaunchCounter and both grant checks read the
     * context here.
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * packageName is "" until init runs, so the URI then carries an empty part.
     */
    public android.content.Intent buildSettingsIntent() {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        return intent;
    }

    /**
     * Always passes true as the flag; openPermissionPage is the same but lets the caller choose
     * it.
     */
    public void openSettings(Activity activity, int requestCode) {
        if (!RomDetector.isFourthRom()) {
            PermissionManager.openAllPermissionListForResult(activity, requestCode, true);
        } else {
            PermissionManager.openRequiredPermissionListForResult(activity, true, requestCode);
        }
    }

    /**
     * Does nothing while appContext is null; each call stores a new CmShowManager so release() can
     * stop it, and sets the listener before start.
     */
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
            PermissionManager.openAllPermissionListForResult(activity, requestCode, isSkip);
        } else {
            PermissionManager.openRequiredPermissionListForResult(activity, isSkip, requestCode);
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
        PermissionManager.openPermissionListFromFragment(fragment, requestCode, permissionId);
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

    /**
     * Defaults to true without ROM info, whereas isSupported defaults to false.
     */
    public boolean needsOpenSettings() {
        if (this.romInfo != null) {
            return this.romInfo.needsOpenSettings();
        }
        return true;
    }

    /**
     * Returns the ROM's own map, not the static permissionMap; before setup it is a fresh empty
     * map, so initPermissions then finds none of the config ids.
     */
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (this.romInfo == null || this.romInfo.getPermissionMap() == null) {
            return new HashMap<>();
        }
        return this.romInfo.getPermissionMap();
    }

    /**
     * romInfo is stored before the load starts because initPermissions reads it through
     * getPermissionMap and isRequiredListEnabled.
     */
    public void setup(Context context, RomInfo info) {
        appContext = context;
        this.romInfo = info;

        PermissionManager.loadPermissionsAsync(context);

        try {
            // Any exception here, such as a missing service, is printed and the setup continues
            // without changing memoryThreshold.
            ActivityManager am = (ActivityManager) appContext.getSystemService(ActivityManager.class);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            boolean isFirstRom = RomDetector.isFirstRom();
            // availMem is in bytes, so it is divided down to MB. Example: 900 MB gives 600 when
            // the first-ROM match holds (900 is not above 1000), and 460 otherwise (900 is above
            // 800).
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

        // Started right after the config load is queued, without waiting for it.
        PermissionDownloadService.start(context, null, null);

        // The ROM name and maker come from the romInfo set above; a JSONException stops the
        // profile update but not setup.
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

    /**
     * Written by markFinished and read by isListFinished; volatile so a write on one thread is
     * seen on others.
     */
    private static volatile boolean listFinished;

    /** Sets up the manager with the context only, keeping the current permission list. */
    public static void init(Context context) {
        // Reuses the current static list, so permissionMap is rebuilt from it; with no list yet an
        // empty one is passed and the map ends up empty.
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
        // False before setup, which makes initPermissions put every full-list permission into the
        // required list.
        return this.romInfo != null && this.romInfo.isAccelerate();
    }

    /** Takes the permission list that the config gave, with the current state of each permission. */
    public void updatePermissions(Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }
        // permissionList holds the fixPermissions result, while permissionMap below is keyed from
        // the input list as passed.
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

    private static boolean mInitialized = false;
    public static final int NO_REQUEST_CODE = 0;
    public static final int initialFlag = 0;
    /**
     * Key under which both the required and the full lists are sent to PermissionListActivity.
     */
    private static final String EXTRA_REQUIRED_PERMISSIONS = StringDecoder.decode("");
    private static final String EXTRA_REQUEST_CODE = StringDecoder.decode("");
    private static final String TAG = PermissionManager.class.getSimpleName();
    /**
     * Filled by initPermissions; empty until the async load finishes, so earlier opens send an
     * empty list and earlier grant checks return true.
     */
    private static ArrayList<AutoPermission> mRequiredPermissions = new ArrayList();
    private static ArrayList<AutoPermission> mAllPermissions = new ArrayList();
    /**
     * Filled once at class load; the content of the lists depends on the SDK level.
     */
    private static Map<String, List<String>> mPermissionsByBrand = new HashMap();

    static
    {
        new ArrayList();
        ArrayList firstList = new ArrayList();
        firstList.add(StringDecoder.decode(""));
        firstList.add(StringDecoder.decode(""));
        mPermissionsByBrand.put(StringDecoder.decode(""), firstList);
        ArrayList secondList = new ArrayList();
        secondList.add(StringDecoder.decode(""));
        secondList.add(StringDecoder.decode(""));
        secondList.add(StringDecoder.decode(""));
        secondList.add(StringDecoder.decode(""));
        secondList.add(StringDecoder.decode(""));
        // Two more entries are added on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            secondList.add(StringDecoder.decode(""));
            secondList.add(StringDecoder.decode(""));
        }
        mPermissionsByBrand.put(StringDecoder.decode(""), secondList);
        ArrayList thirdList = new ArrayList();
        thirdList.add(StringDecoder.decode(""));
        thirdList.add(StringDecoder.decode(""));
        thirdList.add(StringDecoder.decode(""));
        mPermissionsByBrand.put(StringDecoder.decode(""), thirdList);
        // This key is only present on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ArrayList fourthList = new ArrayList();
            fourthList.add(StringDecoder.decode(""));
            mPermissionsByBrand.put(StringDecoder.decode(""), fourthList);
        }
    }

    /**
     * Sends no list, only the request-code extra and a true flag; the caller's second argument
     * goes in the extra and the third is the real request code.
     */
    static void openPermissionListForResult(Activity activity, int requestCodeExtra, int requestCode)
    {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCodeExtra);
        intent.putExtra(IntentExtras.EXTRA_FLAG, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True only if every id in mAllPermissions has status 3, and true when the list is empty.
     */
    public static boolean areAllPermissionsGranted()
    {
        Iterator iterator = ((HashMap)getPermissionStates(PermissionManager.getInstance().getContext())).entrySet().iterator();
        while (iterator.hasNext())
        {
            if (!((Boolean)((Map.Entry)iterator.next()).getValue()).booleanValue())
                return false;
        }
        return true;
    }

    public static ArrayList<AutoPermission> getAllPermissions()
    {
        return mAllPermissions;
    }

    /**
     * Keyed by getId, so entries with the same id collapse into the last one checked.
     */
    public static Map<Integer, Boolean> getPermissionStates(Context context)
    {
        HashMap states = new HashMap();
        Iterator iterator = mAllPermissions.iterator();
        while (iterator.hasNext())
        {
            AutoPermission permission = (AutoPermission)iterator.next();
            // a status of 3 counts as granted
            states.put(permission.getId(), Boolean.valueOf(PermissionFixUtil.getPermissionStatus(context, permission.getId(), 2) == 3));
        }
        return states;
    }

    /**
     * A missing result falls back to an empty map, which takes the built-in default branch.
     */
    static void initPermissions(Context context, MainThreadPoster result)
    {
        Map config = (Map)result.getOrDefault(new HashMap());
        if (!config.isEmpty())
        {
            // Cleared in place, so lists already handed out by getRequiredPermissions or
            // getAllPermissions see the new contents; the default branch instead assigns new
            // lists.
            mRequiredPermissions.clear();
            mAllPermissions.clear();
            StringBuilder requiredNames = new StringBuilder();
            Map permissionMap = PermissionManager.getInstance().getPermissionMap();
            if (PermissionManager.getInstance().isRequiredListEnabled())
            {
                // Expects the config to hold this list whenever the required list is enabled; ids
                // missing from the ROM map are skipped.
                Iterator requiredIterator = ((List)config.get(StringDecoder.decode(""))).iterator();
                while (requiredIterator.hasNext())
                {
                    Integer requiredId = (Integer)requiredIterator.next();
                    if (permissionMap.containsKey(requiredId))
                    {
                        AutoPermission requiredPermission = (AutoPermission)permissionMap.get(requiredId);
                        requiredNames.append(requiredPermission.getName());
                        requiredNames.append(" ");
                        mRequiredPermissions.add(requiredPermission);
                    }
                }
                StringDecoder.decode("");
                requiredNames.toString();
            }
            StringBuilder allNames = new StringBuilder();
            // Example: full-list ids [1, 31, 99] with a ROM map holding 1 and 31 give
            // mAllPermissions [1, 31], and with the required list disabled the required list is
            // [1, 31] too.
            Iterator allIterator = ((List)config.get(StringDecoder.decode(""))).iterator();
            while (allIterator.hasNext())
            {
                Integer id = (Integer)allIterator.next();
                if (permissionMap.containsKey(id))
                {
                    AutoPermission permission = (AutoPermission)permissionMap.get(id);
                    mAllPermissions.add(permission);
                    if (!PermissionManager.getInstance().isRequiredListEnabled())
                        mRequiredPermissions.add(permission);
                    allNames.append(permission.getName());
                    allNames.append(" ");
                }
            }
            StringDecoder.decode("");
            allNames.toString();
        }
        else
        {
            if (PermissionManager.getInstance().isRequiredListEnabled())
            {
                // The default required list takes the ROM map's own objects, while mAllPermissions
                // below gets fresh ones from buildDefaultPermissions, so the two lists do not
                // share objects.
                ArrayList defaultRequired = new ArrayList();
                Map permissionMap = PermissionManager.getInstance().getPermissionMap();
                if (permissionMap.containsKey(Integer.valueOf(1)))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(1)));
                if (permissionMap.containsKey(Integer.valueOf(31)))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(31)));
                if ((isLockScreenSupported()) && (permissionMap.containsKey(Integer.valueOf(32))))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(32)));
                if ((isBackgroundJumpSupported()) && (permissionMap.containsKey(Integer.valueOf(100))))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(100)));
                if ((isLaunchPermissionNeeded()) && (permissionMap.containsKey(Integer.valueOf(3))))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(3)));
                // Id 2 is required only below API 26 or on a second ROM.
                if (((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) || (RomDetector.isSecondRom())) && (permissionMap.containsKey(Integer.valueOf(2))))
                    defaultRequired.add((AutoPermission)permissionMap.get(Integer.valueOf(2)));
                mRequiredPermissions = defaultRequired;
            }
            else
            {
                mRequiredPermissions = buildDefaultPermissions();
            }
            mAllPermissions = buildDefaultPermissions();
        }
        // The static permissionMap ends up keyed by the full list, and initialisation is marked
        // done only after both lists are in place.
        PermissionManager.getInstance().updatePermissions(context, mAllPermissions);
        mInitialized = true;
    }

    /**
     * The loader runs on AsyncTask's shared pool; initPermissions runs on whatever thread the
     * loader calls back on.
     */
    public static void loadPermissionsAsync(Context context)
    {
        ResultCallback3<MainThreadPoster> callback = result -> initPermissions(context, result);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> PermissionConfigLoader.loadPermissionConfig(context, callback::accept));
    }

    /**
     * Sends the required list; the full-list variants also add an extra boolean.
     */
    static void openRequiredPermissionListForResult(Activity activity, boolean flag, int requestCode)
    {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_REQUIRED_PERMISSIONS, mRequiredPermissions);
        intent.putExtra(IntentExtras.EXTRA_FLAG, flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Collects the states by id first, so duplicate ids collapse, then returns false on the first
     * one not granted; true when the list is empty.
     */
    public static boolean areRequiredPermissionsGranted()
    {
        Context context = PermissionManager.getInstance().getContext();
        HashMap states = new HashMap();
        Iterator iterator = mRequiredPermissions.iterator();
        while (iterator.hasNext())
        {
            AutoPermission permission = (AutoPermission)iterator.next();
            Integer id = permission.getId();
            int status = PermissionFixUtil.getPermissionStatus(context, permission.getId(), 2);
            boolean granted = false;
            if (status == 3)
                granted = true;
            states.put(id, Boolean.valueOf(granted));
        }
        Iterator stateIterator = states.entrySet().iterator();
        while (stateIterator.hasNext())
        {
            if (!((Boolean)((Map.Entry)stateIterator.next()).getValue()).booleanValue())
                return false;
        }
        return true;
    }

    /**
     * Builds new objects on each call, in a fixed order: 1 and 31 always, 32 and 100 when
     * supported, 3 when needed, 2 always. Example: on a first ROM this gives [1, 31, 32, 100, 3,
     * 2].
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions()
    {
        ArrayList permissions = new ArrayList();
        AutoPermission floatPermission = new AutoPermission(1);
        floatPermission.setName(StringDecoder.decode(""));
        floatPermission.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(floatPermission);
        AutoPermission audioPermission = new AutoPermission(31);
        audioPermission.setName(StringDecoder.decode(""));
        audioPermission.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(audioPermission);
        if (isLockScreenSupported())
        {
            AutoPermission lockScreenPermission = new AutoPermission(32);
            lockScreenPermission.setName(StringDecoder.decode(""));
            lockScreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(lockScreenPermission);
        }
        if (isBackgroundJumpSupported())
        {
            AutoPermission backgroundJumpPermission = new AutoPermission(100);
            backgroundJumpPermission.setName(StringDecoder.decode(""));
            backgroundJumpPermission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroundJumpPermission);
        }
        // Amounts to adding id 3 on every ROM except a third ROM where isLaunchPermissionNeeded is
        // false.
        if (((RomDetector.isThirdRom()) && (isLaunchPermissionNeeded())) || (!RomDetector.isThirdRom()))
        {
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setName(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(launchPermission);
        }
        AutoPermission notificationPermission = new AutoPermission(2);
        notificationPermission.setName(StringDecoder.decode(""));
        notificationPermission.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(notificationPermission);
        return permissions;
    }

    /**
     * On a third ROM, true unless the model equals one decoded value (the hash is compared first
     * as a quick filter); on a second ROM always true; otherwise false.
     */
    public static boolean isLaunchPermissionNeeded()
    {
        if (RomDetector.isThirdRom())
        {
            String model = Build.MODEL;
            int index = -1;
            if (model != null)
                if (model.hashCode() == 1209989496 && model.equals(StringDecoder.decode("")))
                    index = 0;
            switch (index)
            {
            default:
                return true;
            case 0:
            }
            return false;
        }
        if (RomDetector.isSecondRom())
            return true;
        return false;
    }

    public static boolean isInitialized()
    {
        return mInitialized;
    }

    /**
     * First ROM always; fourth ROM only above API 23 (M).
     */
    public static boolean isBackgroundJumpSupported()
    {
        if (RomDetector.isFirstRom())
            return true;
        return (RomDetector.isFourthRom()) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
    }

    /**
     * The fragment must be attached, since its activity builds the intent.
     */
    static void openPermissionListFromFragment(Fragment fragment, int requestCodeExtra, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCodeExtra);
        intent.putExtra(IntentExtras.EXTRA_FLAG, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * On a fourth ROM a null model counts as supported; any of the 15 listed models returns false.
     * A first ROM is always supported; any other ROM never is.
     */
    public static boolean isLockScreenSupported()
    {
        if (RomDetector.isFourthRom())
        {
            String model = Build.MODEL;
            if (model == null)
                return true;
            int index = -1;
            switch (model.hashCode())
            {
            case -1699311443:
                if (model.equals(StringDecoder.decode("")))
                    index = 12;
                break;
            case -1641714572:
                if (model.equals(StringDecoder.decode("")))
                    index = 9;
                break;
            case 222278200:
                if (model.equals(StringDecoder.decode("")))
                    index = 6;
                break;
            case 341571998:
                if (model.equals(StringDecoder.decode("")))
                    index = 13;
                break;
            case 341572122:
                if (model.equals(StringDecoder.decode("")))
                    index = 14;
                break;
            case 341573920:
                if (model.equals(StringDecoder.decode("")))
                    index = 2;
                break;
            case 1673585583:
                if (model.equals(StringDecoder.decode("")))
                    index = 10;
                break;
            case 1673585586:
                if (model.equals(StringDecoder.decode("")))
                    index = 7;
                break;
            case 1673586441:
                if (model.equals(StringDecoder.decode("")))
                    index = 11;
                break;
            case 1673586497:
                if (model.equals(StringDecoder.decode("")))
                    index = 3;
                break;
            case 1809209101:
                if (model.equals(StringDecoder.decode("")))
                    index = 8;
                break;
            case 1835072703:
                if (model.equals(StringDecoder.decode("")))
                    index = 1;
                break;
            case 1862673438:
                if (model.equals(StringDecoder.decode("")))
                    index = 4;
                break;
            case 1996052733:
                if (model.equals(StringDecoder.decode("")))
                    index = 5;
                break;
            case 1997994914:
                if (model.equals(StringDecoder.decode("")))
                    index = 0;
                break;
            default:
                break;
            }
            // index stays -1 when a hash matches but the string does not, which falls to the
            // default and returns true.
            switch (index)
            {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return false;
            default:
                return true;
            }
        }
        if (RomDetector.isFirstRom())
            return true;
        return false;
    }

    /**
     * Below API 23 this always returns true; from then on it compares the check result with
     * PERMISSION_GRANTED.
     */
    public static boolean isPermissionGranted(String permission, Context context)
    {
        PermissionChecker.checkSelfPermission(context, permission);
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED);
    }

    /**
     * Sends mAllPermissions under the same key as the required list, plus a decoded boolean extra
     * set to true that the required-list variants do not add.
     */
    static void openAllPermissionListForResult(Activity activity, int requestCode, boolean flag)
    {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_REQUIRED_PERMISSIONS, mAllPermissions);
        intent.putExtra(IntentExtras.EXTRA_FLAG, flag);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the live list, which initPermissions may clear or replace later.
     */
    public static ArrayList<AutoPermission> getRequiredPermissions()
    {
        return mRequiredPermissions;
    }

    /**
     * Fragment form of openAllPermissionListForResult; it needs an attached fragment.
     */
    static void openAllPermissionListFromFragment(Fragment fragment, int requestCode, boolean flag)
    {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_REQUIRED_PERMISSIONS, mAllPermissions);
        intent.putExtra(IntentExtras.EXTRA_FLAG, flag);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment form of openRequiredPermissionListForResult, sending the required list without the
     * extra boolean.
     */
    static void openRequiredPermissionListFromFragment(Fragment fragment, boolean flag, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_REQUIRED_PERMISSIONS, mRequiredPermissions);
        intent.putExtra(IntentExtras.EXTRA_FLAG, flag);
        fragment.startActivityForResult(intent, requestCode);
    }
}
