package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.application.part.HeaderHandler;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.loader.AdPreloader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.core.managers.AppLifecycleDispatcher;
import com.xm.ark.adcore.core.managers.GlobalConfigSubscriber;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.coin.UserService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.debug.DebugLogConfigs;
import com.xm.ark.debug.DebugSettings;
import com.xm.ark.debug.check.DebugChecker;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.privacyAgreement.PrivacyConfigWriter;
import com.xm.ark.sensorsdata.ActivityTrackingCallbacks;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionHelper;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.obraren.tool.network.NetworkHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.AdPreloadManager;
import unnamed.AppLifecycleHelper;
import unnamed.DebugFlags;
import unnamed.ChannelReader;
import unnamed.ErrorFormatter;
import unnamed.EventMessage;
import unnamed.EventPayload;
import unnamed.FingerprintManager;
import unnamed.InstallStatisticsManager;
import unnamed.MediaStoreWatcher;
import unnamed.ModuleInitializer;
import unnamed.PeriodicLogger;
import unnamed.SdkInitializer;
import unnamed.StringTable;

public class AdCoreConfig {

    public static final int defaultValue = 0;
    private static Application application;
    private static SceneAdParams sceneParams;
    private static MdidInfo mdidInfo = new MdidInfo();
    private static boolean initializing;
    private static boolean sdkReady;
    private static String extraParam;
    private static String processName;
    private static String pendingActivityChannel = null;

    public interface ActionCallback {
        void onAction();
    }

    public static String getDeviceId(Context ctx) {
        String deviceid = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = Machine.getAndroidId(ctx);
        }
        return deviceid;
    }

    public static MdidInfo updateDeviceId(String deviceid) {
        mdidInfo.setDeviceid(deviceid);
        return mdidInfo;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static void setExtraParam(String extraParam) {
        AdCoreConfig.extraParam = extraParam;
    }

    public static String getExtraParam() {
        return extraParam;
    }

    public static MdidInfo updateOaid(String aaid) {
        mdidInfo.setOaid(aaid);
        return mdidInfo;
    }

    public static MdidInfo updateCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    private static void checkSdkReady() {
        if (!sdkReady) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static void startLaunch(Context context, String url) {
        DeepLinkLauncher.dispatchLaunch(context, url);
    }

    @Deprecated
    public static void clearLegacyData() {
        StringDecoder.decode("");
    }

    /**
     * 判断是否为在线模式
     */
    public static boolean isOnlineMode() {
        int netMode = AdCoreConfig.getNetMode();
        return netMode != 1;
    }

    /**
     * 初始化sdk,并传入配置
     */
    @MainThread
    public static void initSdk(Application app, SceneAdParams params) {
        application = app;

        if (!shouldInitInProcess()) {
            return;
        }

        sceneParams = params;
        LogUtils.setDebug(params.isDebug());

        BaseApplicationProxy.init(app);

        DeviceActivateManager2.getInstance().loadPrefs();
        if (!AdSwitch.isSwitchOn()) {
            Machine.initUserAgent(application);
        }

        if (!sdkReady) {
            initializing = true;
            initCoreModules();
        }

        if (isMainProcess(application)) {
            autoLogin();
        }
        updateInitStatus(1);
    }

    @MainThread
    public static void initFull(Application app, final SceneAdParams params) {
        if (sdkReady) {
            return;
        }
        if (params.isDebug()) {
            final String channelForAssert = params.getChannel();
            if (!TextUtils.isEmpty(channelForAssert)) {
                // debug builds fail fast on a non-numeric channel
                Integer.parseInt(channelForAssert);
            }
        }
        Utils.init(app);

        application = app;
        LogUtils.setDebug(params.isDebug());
        sceneParams = params;

        BaseApplicationProxy.init(application);

        final SharePrefenceUtils sp = new SharePrefenceUtils(app, StringDecoder.decode(""));
        if (sp.getLong(StringDecoder.decode("")) <= 0) {
            sp.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }

        SystemClock.currentThreadTimeMillis();
        SdkInitializer.getInstance().init(application, params);

        if (!shouldInitInProcess()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> dexFileClass = Class.forName(StringDecoder.decode(""));
                Constructor<?> declaredConstructor = dexFileClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> vmRuntimeClass = Class.forName(StringDecoder.decode(""));
                Method getVMRuntime = vmRuntimeClass.getDeclaredMethod(StringDecoder.decode(""));
                getVMRuntime.setAccessible(true);
                Object VMRuntime = getVMRuntime.invoke(null); // static func has no arguments

                Field targetFiled = vmRuntimeClass.getDeclaredField(StringDecoder.decode(""));
                targetFiled.setAccessible(true);
                targetFiled.setBoolean(VMRuntime, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DeviceActivateManager2.getInstance().loadPrefs();
        Machine.initUserAgent(application);

        if (!initializing) {
            initCoreModules();
        }

        AdConfigManager.getInstance().refreshConfig();
        AdConfigManager.getInstance().fetchAdData();

        if (!TextUtils.isEmpty(params.getCsjAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getCsjAppId());
        }
        if (!TextUtils.isEmpty(params.getGdtAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getGdtAppId());
        }
        if (!TextUtils.isEmpty(params.getKuaiShouAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        }

        if (!TextUtils.isEmpty(params.getMobvistaAppId()) || !TextUtils.isEmpty(params.getMobvistaAppKey())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        }

        ImageOptionUtils.initImageLoaderConfig(application);

        AdSourceManager.obtain(params);

        sdkReady = true;
        updateInitStatus(2);
        initializing = false;

        if (isMainProcess(application)) {
            StatisticsManager.getInstance(app).trackDefaultEvent();

            AppLifecycleDispatcher.register();

            /* Execute after initialization in the worker thread */
            ThreadUtils.runInGlobalWorkThread(() -> {
                if (AdCoreConfig.sceneParams != null &&
                        AdCoreConfig.sceneParams.isNeedInitOaid()) {
                    initOaid();
                }
                if (AdCoreConfig.sceneParams != null &&
                        AdCoreConfig.sceneParams.isNeedRequestIMEI()) {
                    initImei();
                }

                if (AdCoreConfig.sceneParams != null) {
                    autoLogin();
                }

                PeriodicLogger.startPeriodicLog();
            });

            FingerprintManager.init(app);
        }

        if (params.getMaxAdCacheMinute() >= 0) {
            AdPreloadManager.getInstance().setCacheMinutes(params.getMaxAdCacheMinute());
        }

        if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
            StringDecoder.decode("");

            boolean succ = false;
            String main = application.getPackageName();
            String prefix = ErrorFormatter.buildPrefix("", ErrorFormatter.packagePrefix(main));
            String current = getProcessName();
            if (current.equals(main) || current.startsWith(prefix)) {
                succ = true;
            }

            if (succ) {
                StringDecoder.decode("");

                ModuleInitializer game_init = null;
                try {
                    String INIT_CLASS = StringDecoder.decode("");
                    Class<?> game_init_class = Class.forName(INIT_CLASS);
                    game_init = (ModuleInitializer) game_init_class.newInstance();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }

                if (game_init != null) {
                    game_init.init(application);
                }
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (!TextUtils.isEmpty(pendingActivityChannel)) {
            String channel = pendingActivityChannel;
            if (!sdkReady) {
                pendingActivityChannel = channel;
            } else {
                checkSdkReady();
                if (!TextUtils.isEmpty(channel)) {
                    if (sceneParams != null) {
                        sceneParams.setActivityChannel(channel);
                    }
                    AdController.getInstance(application).setChannel(channel);
                }
            }
            pendingActivityChannel = null;
        }

        InstallStatisticsManager.getInstance().startTracking();

        if (isDebug()) {
            DebugChecker.getInstance().runChecks(app);
        }

        MediaStoreWatcher mediaStoreWatcher = new MediaStoreWatcher();
        mediaStoreWatcher.register(app);
    }

    public static String encryptString(String str) {
        return StringTable.lookup(str);
    }


    private static void initCoreModules() {
        Utils.init(application);

        MMKV.initialize(application);
        if (AdCoreConfig.isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }

        ModuleService.register(ISdkConfigService.class, ISdkConfigService.EmptyService.class);
        ModuleService.register(IModuleSceneAdService.class, SceneAdModuleService.class);
        ModuleService.register(IInnerBuyService.class, InnerBuyService.class);
        ModuleService.register(ISupportService.class, SupportService.class);
        ModuleService.register(IWeChatService.class, WeChatService.class);
        ModuleService.register(IAliSdkService.class, AliSdkService.class);
        ModuleService.register(IUserService.class, UserService.class);
        ModuleService.init(application);

        LogConfigE[] logConfig = AdCoreConfig.sceneParams.getLogConfig();
        if (logConfig == null) {
            logConfig = DebugLogConfigs.defaultLogConfigs();
            LogManagement.getInstance().initEnableLog(logConfig);
        } else {
            LogManagement.getInstance().initEnableLog(logConfig);
        }

        boolean isMainProcess = AdCoreConfig.isMainProcess(application);
        if (isMainProcess) {
            ForegroundTracker tracker = new ForegroundTracker(sceneParams);
            application.registerActivityLifecycleCallbacks(tracker);
            application.registerActivityLifecycleCallbacks(AdActionControl.getInstance());
        }

        StatisticsManager.getInstance(application).uploadStatsConfig();

        if (isMainProcess) {
            if (AdCoreConfig.sceneParams != null &&
                    AdCoreConfig.sceneParams.isEnableInnerTrack()) {
                application.registerActivityLifecycleCallbacks(new ActivityTrackingCallbacks());

                int flushMode = StatisticsDataAUtils.MODE_DEFAULT;
                try {
                    // 把SDK初始化就通用的属性放到这里
                    JSONObject props = new JSONObject();
                    props.put(StringDecoder.decode(""), productId());
                    props.put(StringDecoder.decode(""), getDefaultChannel());
                    props.put(StringDecoder.decode(""), AppUtils.getAppName());
                    SensorsDataTracker.getInstance().profileSet(props);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 注册到Super Properties
                JSONObject register = new JSONObject();
                try {
                    register.put(StringDecoder.decode(""), productId());
                    register.put(StringDecoder.decode(""), productId());
                    register.put(StringDecoder.decode(""), getDefaultChannel());
                    register.put(StringDecoder.decode(""), getDefaultChannel());
                    register.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                    register.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataTracker.getInstance().registerSuperProperties(register);
            }
        }

        if (AdCoreConfig.sceneParams != null) {
            DebugFlags.enabled = AdCoreConfig.sceneParams.isDebug();
            AuditModeController.getInstance().setFlags(AdCoreConfig.sceneParams.getFlags());
        }

        AppLifecycleHelper.init(application.getApplicationContext());

        GlobalConfigSubscriber subscriber = new GlobalConfigSubscriber();
        EventBus.getDefault().register(subscriber);

        AdConfigManager.getInstance().init();

        String privacyConfigContent = getSceneParams().getPrivacyCategory();
        boolean isPrivacyAccepted = DeviceActivateManager.getInstance().isPrivacyAccepted();
        if (!isPrivacyAccepted) {
            if (!TextUtils.isEmpty(privacyConfigContent)) {
                CommonCachedExecutors.runInThread(new PrivacyConfigWriter(privacyConfigContent));
            }
        }
    }

    /**
     * 激活
     *
     * @param autoActivate 是否自动激活
     */
    public static void initDeviceActivate(Application app, boolean autoActivate) {
        setupDeviceActivate(app, autoActivate, true);
    }

    /**
     * 激活
     */
    public static void activateOnActivity(Activity activity) {
        DeviceActivateManager.getInstance().activate(activity);
    }

    /**
     * 设置激活能力
     *
     * @param autoActivate 是否自动激活
     * @param autoQuery    是否打开app时自动再查询一遍
     */
    public static void setupDeviceActivate(Application app, boolean autoActivate, boolean autoQuery) {
        application = app;
        DeviceActivateManager.getInstance().setup(autoActivate, autoQuery);
    }

    /**
     * 初始化OAID
     */
    public static void initOaid() {
        if (!sceneParams.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        OaidHelper oaidHelper = OaidHelper.getInstance(application);
        oaidHelper.obtainOaid(application, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 初始化IMEI
     */
    public static void initImei() {
        if (!sceneParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        PermissionHelper.getInstance().checkPermission(application);
    }

    /**
     * 预加载广告数据
     */
    public static void preloadAds() {
        if (!isSdkReady()) {
            StringDecoder.decode("");
            return;
        }
        AdPreloader.getInstance().startPreload();
    }

    /**
     * 跳转到登录页
     */
    public static void gotoLogin() {
        checkSdkReady();
        sceneParams.getGotoLoginHandler().onAction();
    }

    /**
     * 静默登录
     */
    private static void autoLogin() {
        if (DeviceActivateManager.getInstance().isActivated()) {
            return;
        }
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                WxUserLoginResult result = (WxUserLoginResult) response;
                StringDecoder.decode("");
                StringDecoder.decode("");
                result.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                result.toString();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
            }
        });
    }

    public static void aliLoginAuthorize(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, true, callback);
    }

    public static void wxLoginAuthorize(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        if (!isInitializing() && !isSdkReady()) {
            StringDecoder.decode("");
            return;
        }
        SensorsDataTracker.getInstance().track(eventName, properties);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        if (sceneParams != null && !sceneParams.isExistsLoginModule()) {
            return LogoutUiStyle.InfoClear;
        }
        return LogoutUiStyle.Default;
    }

    public static boolean isMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        String processName = getProcessName();
        return TextUtils.equals(processName, mainProcessName);
    }

    private static boolean shouldInitInProcess() {
        boolean shouldInit = true;
        try {
            String currentProcessName = getProcessName();
            if (currentProcessName != null) {
                String processName = currentProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                shouldInit = !IProcess.excludedPackageNames.contains(processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldInit;
    }

    public static void reportError(int code, String msg) {
        switch (code) {
            case 5:
            case 6:
            case 7:
            case 10:
            case 10029:
            case 10030:
                break;
            default:
                DeviceActivateManager2.getInstance().sendPrejudgeEvent(code, msg);
                break;
        }
    }

    public static FunctionInnerBuy getInnerBuyService() {
        if (sdkReady) {
            IInnerBuyService service;
            service = ModuleService.getService(IInnerBuyService.class);
            if (service != null) {
                return service;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    public static void reportActivityStart(Activity activity) {
        if (!isSdkReady()) {
            StringDecoder.decode("");
            return;
        }
        try {
            JSONObject launch = new JSONObject();
            launch.put(StringDecoder.decode(""), StringDecoder.decode(""));

            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + AppUtils.getAppName());
            data.put(StringDecoder.decode(""), true);
            launch.put(StringDecoder.decode(""), data);

            startLaunch(activity, launch.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDeviceActivated() {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        return manager.isActivated();
    }

    public static void postStatEvent(String bizName, String attr) {
        EventBus.getDefault().post(new EventMessage(0, new EventPayload(bizName, attr)));
    }

    public static Activity getCurrentActivity() {
        return ForegroundTracker.getCurrentActivity();
    }

    public static boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static String productId() {
        if (sceneParams != null) {
            return sceneParams.getPrdid();
        }
        return "";
    }

    public static String getDefaultChannel() {
        return getChannel(application);
    }

    public static String getChannel(Context context) {
        String channel = null;
        if (sceneParams != null) {
            channel = sceneParams.getChannel();
        }

        if (context != null) {
            if (AdCoreConfig.isDebug()) {
                DebugSettings settings = DebugSettings.getInstance();
                String _channel = settings.getString(StringDecoder.decode(""));
                if (_channel != null) {
                    channel = _channel;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(context);
            }
        }

        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }

        return channel;
    }

    public static int getNetMode() {
        if (sceneParams == null) {
            return 1;
        } else {
            return sceneParams.getNetMode();
        }
    }

    public static boolean isDebug() {
        if (sceneParams == null) {
            return false;
        }
        return sceneParams.isDebug();
    }

    public static Application getApplication() {
        return application == null ? Utils.getApp() : application;
    }

    public static String getWxAppId() {
        return sceneParams.getWxAppId();
    }

    public static String getActivityChannel() {
        if (sceneParams != null) {
            return sceneParams.getActivityChannel();
        } else {
            return "";
        }
    }

    public static String getUserIdentify() {
        return sceneParams.getUserIdentify();
    }

    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    public static JSONObject buildRequestHeaders() {
        if (sceneParams == null || sceneParams.getRequestHeaderHandler() == null) {
            JSONObject common = new JSONObject();
            try {
                String androidId = Machine.getAndroidId(application);

                common.put(StringDecoder.decode(""), productId());
                common.put(StringDecoder.decode(""), StringDecoder.decode(""));

                try {
                    String devId = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : "";
                    common.put(StringDecoder.decode(""), devId);

                    String androId = !TextUtils.isEmpty(androidId) ? EncodeUtils.encryptText(androidId) : "";
                    common.put(StringDecoder.decode(""), androId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return common;
        }

        JSONObject deviceInfo = NetworkHelper.buildDeviceInfo(((HeaderHandler) sceneParams.getRequestHeaderHandler()).context);
        String androidId = Machine.getAndroidId(application);
        try {
            if (!deviceInfo.has(StringDecoder.decode(""))) {
                String value = !TextUtils.isEmpty(androidId) ? EncodeUtils.encryptText(androidId) : "";
                deviceInfo.put(StringDecoder.decode(""), value);
            }
            if (!deviceInfo.has(StringDecoder.decode(""))) {
                String value = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : "";
                deviceInfo.put(StringDecoder.decode(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    public static String getProcessName() {
        Application app = application;

        if (TextUtils.isEmpty(processName)) {
            processName = com.xm.ark.base.utils.device.AppUtils.getCurProcessName(app);
        }

        return processName;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    // ---- start states and the names other modules use for the members above ----

    /** Start state of this SDK: 0 not started, 1 light start ({@link #initSdk}), 2 full start ({@link #initFull}). */
    public static volatile int initStatus;
    /** The state value of a full start. */
    public static final int INIT_STATE = 2;
    /** 1 once the global ad config was fetched in this process. */
    public static volatile int configState;
    /** The start state as other modules read it (same as {@link #initStatus}). */
    public static volatile int sdkState;

    static void updateInitStatus(int status) {
        if (status > initStatus) {
            initStatus = status;
            sdkState = status;
        }
    }

    public static String getProductId() {
        return productId();
    }

    public static SceneAdParams getParams() {
        return getSceneParams();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static MdidInfo getDeviceInfo() {
        return getMdidInfo();
    }

    /** The parameters sent with every SDK web page (the request head). */
    public static JSONObject getGlobalParams() {
        return buildRequestHeaders();
    }

    /** The channel the app gave in its params (not the activation channel). */
    public static String getDirectChannel() {
        SceneAdParams params = getSceneParams();
        return params != null ? params.getChannel() : null;
    }

    /** The product number shown and edited on the debug page. */
    public static String getNumberSetting() {
        return productId();
    }

    public static boolean isTest() {
        SceneAdParams params = getSceneParams();
        return params != null && params.getNetMode() == 1;
    }

    public static void loginWithWeChat(Context context, IWxCallback callback) {
        wxLoginAuthorize(context, callback);
    }

    public static void loginWithAlipay(Activity activity, IAliCallback callback) {
        aliLoginAuthorize(activity, callback);
    }

    /** Asks again for the privacy agreement (a page's button); agreeing sets up device activation. */
    public static void backPrivacyAgreementAuthorize(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog(activity).showWithCallbacks(
                () -> setupDeviceActivate(activity.getApplication(), true, true), null);
    }
}
