/*
 * Implements the module's public service interface by answering each query from shared static
 * state: AdCoreConfig, the scene parameters and device-identifier info it holds,
 * DeviceActivateManager, or the global config cached by AdCacheManager. Most methods read one
 * value and return it unchanged, while a few return fixed results whatever that state is. Event
 * and error tracking hand their data to AdStatisticsReporter. Several getters dereference
 * AdCoreConfig.getSceneParams() or getMdidInfo() without a null check, so that state must be in
 * place before they are called; isSceneAdParamEmpty() lets a caller check the scene parameters
 * first.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorTrackBean;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.DebugSettings;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * 描述：库对外接口实现类
 */
@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        // Only delegates to the base class; nothing specific to this module is set up here.
        super.init(application);
    }

    @Override
    public void launch(Context context, String url) {
        // Launching is handed entirely to DeepLinkLauncher with the caller's context and url, and
        // nothing is returned or checked here.
        DeepLinkLauncher.dispatchLaunch(context, url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        // Whatever the init status is, the method ends by returning null, so callers must cope
        // with having no login callback.
        int initStatus = AdCoreConfig.initStatus;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True only when no scene-params object exists; getters below that call getSceneParams()
        // directly, such as isUseLocalAndroid() or getAppPversionCode(), throw
        // NullPointerException in that case.
        boolean empty = AdCoreConfig.getSceneParams() == null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return empty;
    }

    @Override
    public String getDeviceId() {
        // The id is computed by AdCoreConfig from the application context it holds, not from a
        // context passed in.
        String deviceId = AdCoreConfig.getDeviceId(AdCoreConfig.getApplication());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    @Override
    public String getStartFrom() {
        // The start-from value is AdCoreConfig's extra param, returned as is.
        String startFrom = AdCoreConfig.getExtraParam();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return startFrom;
    }

    @Override
    public String getShumeiDeviceId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always returns an empty string and never null, independent of any configuration.
        return "";
    }

    @Override
    public void trackEvent(String event, JSONObject jsonObject) {
        // The event name and JSON payload are forwarded unchanged to the statistics reporter.
        AdStatisticsReporter.reportEvent(event, jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void trackError(JSONObject jsonObject) {
        // Builds an error bean whose type is a decoded constant and whose name and message come
        // from two keys of the given JSON; a null jsonObject throws NullPointerException at the
        // first optString call.
        ErrorTrackBean trackBean = new ErrorTrackBean();
        trackBean.type = StringDecoder.decode("");
        // optString yields an empty string rather than null when a key is missing, so the bean
        // fields are never null.
        String name = jsonObject.optString(StringDecoder.decode(""));
        String message = jsonObject.optString(StringDecoder.decode(""));
        trackBean.name = name;
        trackBean.message = message;
        AdStatisticsReporter.reportJsonBean(trackBean);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAppVersionCode() {
        Context context = AdCoreConfig.getApplication();

        // for debug setting
        if (isDebug()) {
            // In debug mode a version code stored in DebugSettings overrides the installed one.
            String appVersionCode = DebugSettings.getInstance().getString(StringDecoder.decode(""));

            // The override applies only when the stored string parses to a positive int: "5"
            // returns 5, while "0" or "-3" fall through to the real version code; a non-numeric
            // string makes parseInt throw NumberFormatException.
            if (appVersionCode != null && Integer.parseInt(appVersionCode) > 0) {
                int debugVersionCode = Integer.parseInt(appVersionCode);
                for (int i = 0; i < 10; i++) {}
                return debugVersionCode;
            }
        }
        // Reads the version code of this app's own package, using the application context from
        // AdCoreConfig.
        int versionCode = AppUtils.getAppVersionCode(context, context.getPackageName());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionCode;
    }

    @Override
    public boolean isDebug() {
        // Mirrors AdCoreConfig's debug flag; getAppVersionCode() relies on it to decide whether
        // the debug override is consulted.
        boolean debug = AdCoreConfig.isDebug();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return debug;
    }

    @Override
    public boolean isTest() {
        boolean test = AdCoreConfig.isTest();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return test;
    }

    @Override
    public boolean isOnlyPreInit() {
        // Answers from AdCoreConfig.isInitializing(), so the result follows that flag rather than
        // any separate pre-init state.
        boolean initializing = AdCoreConfig.isInitializing();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return initializing;
    }

    @Override
    public boolean isUseLocalAndroid() {
        // No null check: missing scene params cause NullPointerException here.
        boolean useLocalAndroid = AdCoreConfig.getSceneParams().isUseLocalAndroid();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return useLocalAndroid;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Read from DeviceActivateManager's singleton rather than from AdCoreConfig.
        boolean disabled = DeviceActivateManager.getInstance().isDisabled();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return disabled;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        // Whatever the init status is, this method returns false on every call.
        int initStatus = AdCoreConfig.initStatus;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public String getPrdId() {
        String productId = AdCoreConfig.getProductId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return productId;
    }

    @Override
    public String getCurChannel() {
        String channel = AdCoreConfig.getDefaultChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    @Override
    public String getOaId() {
        // The OAID comes from the device-identifier info in AdCoreConfig; a null info object would
        // throw NullPointerException.
        String oaid = AdCoreConfig.getMdidInfo().getOaid();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return oaid;
    }

    @Override
    public String getCdId() {
        String cdid = AdCoreConfig.getMdidInfo().getCdid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cdid;
    }

    @Override
    public String getSk() {
        // Null-safe, unlike most scene-param getters: returns null when no scene params exist.
        String securityKey = AdCoreConfig.getSceneParams() != null ? AdCoreConfig.getSceneParams().getMustangSecurityKey() : null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return securityKey;
    }

    @Override
    public String getAk() {
        // Same null-safe pattern as getSk(), returning the app key or null.
        String appKey = AdCoreConfig.getSceneParams() != null ? AdCoreConfig.getSceneParams().getMustangAppKey() : null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    @Override
    public String getActivityChannel() {
        String activityChannel = AdCoreConfig.getActivityChannel();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activityChannel;
    }

    @Override
    public JSONObject getRequestHeader() {
        // Returns whatever header object AdCoreConfig builds, without adding entries here.
        JSONObject headers = AdCoreConfig.buildRequestHeaders();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return headers;
    }

    @Override
    public int getAppPversionCode() {
        // Returns a primitive int straight from the scene params, so there is no null fallback;
        // missing params throw NullPointerException.
        int appPversionCode = AdCoreConfig.getSceneParams().getAppPversionCode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPversionCode;
    }

    @Override
    public String getMidInfoDeviceId() {
        String deviceid = AdCoreConfig.getMdidInfo().getDeviceid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceid;
    }

    @Override
    public int getNetMode() {
        int netMode = AdCoreConfig.getNetMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return netMode;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // Returns the configured statistics class itself, not an instance; creating one is left to
        // the caller.
        Class<? extends IThirdPartyStatistics> statisticsClass = AdCoreConfig.getSceneParams().getThirdPartyStatisticsClass();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statisticsClass;
    }

    @Override
    public int getSDKVersionCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // A fixed SDK version code, independent of the host app's version code from
        // getAppVersionCode().
        return 23512;
    }

    @Override
    public String getSDKVersionName() {
        // The version name is decoded from a constant on each call rather than read from
        // configuration.
        String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public String getAgreementPageUrl() {
        String agreementPageUrl = AdCoreConfig.getSceneParams().getAgreementPageUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return agreementPageUrl;
    }

    @Override
    public String getPolicyPageUrl() {
        String policyPageUrl = AdCoreConfig.getSceneParams().getPolicyPageUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        List<String> filterEventList = null;
        // The filter list comes from the cached global config; when none is cached the method
        // returns null rather than an empty list.
        GlobalConfigBean globalConfigBean = AdCacheManager.highEcpmConfigKey();
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            // The bean's list is returned as is, so it may itself be null or empty.
            filterEventList = globalConfigBean.filterUploadEventList;
            StringDecoder.decode("");
            toListString(filterEventList);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return filterEventList;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        boolean onlySpecialGroupUploadStatistics = false;

        // Uses the same cached global config as getFilterUploadEventList().
        GlobalConfigBean globalConfigBean = AdCacheManager.highEcpmConfigKey();
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            StringDecoder.decode("");
        }

        // True only when a config is cached and the flag is exactly 1; 0, 2 or any other value
        // gives false.
        if (globalConfigBean != null && globalConfigBean.onlySpecialGroupUploadStatistics == 1) {
            onlySpecialGroupUploadStatistics = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return onlySpecialGroupUploadStatistics;
    }

    /**
     * Builds a display string: a decoded prefix, then each element followed by a decoded
     * separator, passed through ErrorFormatter.concat.
     */
    private String toListString(List<?> eventList) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        // A null or empty list skips the loop, leaving just the prefix.
        if (eventList != null && eventList.size() > 0) {
            for (Object obj : eventList) {
                // append(Object) uses String.valueOf, so a null element is written as "null"
                // instead of throwing.
                sb.append(obj);
                sb.append(StringDecoder.decode(""));
            }
        }
        String result = ErrorFormatter.concat("", sb);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
