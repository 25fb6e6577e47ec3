/*
 * Holds the start-up settings an ad core reads: ad-source app ids and keys, privacy, notification,
 * tracking and attribution switches, callbacks, and the app's own identity and endpoints. A nested
 * builder collects the values, and for some fields it also keeps a companion "Set" flag, so
 * build() uses a default only when that setter was never called. build() passes most values by
 * position to the package-private constructor, then copies a second group of app-level settings
 * through applyAppConfig. Many ad-source id getters do not return their field directly; they go
 * through get(), which prefers a non-empty value found in AdSourceConfigCache under an upper-cased
 * source key and otherwise falls back to the field. toBuilder goes the other way, feeding every
 * field into a fresh builder so a changed copy can be built.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigCache;
import unnamed.ErrorFormatter;
import unnamed.PrejudgeListener;
import unnamed.PrivacyPolicyListener;
import unnamed.Predicate;
import unnamed.ShumengInitListener;

/**
 * Instances are only partly fixed after build(): setEnableMTrack, setChannel, setActivityChannel,
 * setUserIdentify and setPrivacyPolicyListener overwrite fields in place, and every holder of the
 * same instance sees the change. Lists, arrays, maps, RemoteViews and callbacks are stored and
 * returned as the very references the builder received, so mutating them elsewhere changes what
 * these getters report.
 */
public class SceneAdParams {
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Stored as 1 when the builder's netMode() was never called, because build() checks netModeSet
     * rather than the value. An explicit netMode(0) therefore stays 0.
     */
    private int netMode;
    private boolean isDebug;
    /**
     * 小米应用id
     */
    private String xiaomiAppId;
    /**
     * 优量广告appId
     */
    private String gdtAppId;
    /**
     * 穿山甲广告appId
     */
    private String csjAppId;
    /**
     * 穿山甲聚合广告appId
     */
    private String csjMediationAppId;
    /**
     * ym小说APPId
     */
    private String ymNovelAppId;
    /**
     * 百度广告appId
     */
    private String baiduAppId;
    /**
     * 友盟appId
     */
    private String uMiAppId;
    /**
     * 友盟appSecret
     */
    private String uMiAppSecret;
    /**
     * dianjoy的配置
     */
    private String dianjoyAppId;
    /**
     * mercury的配置
     */
    private String mercuryMediaId;
    private String mercuryMediaKey;

    /**
     * oneWay广告id
     */
    private String oneWayAppId;

    private String prdid;

    /**
     * 隐私策略页面地址
     */
    private String policyPageUrl;

    /**
     * 用户协议页面地址
     */
    private String agreementPageUrl;

    /**
     * 渠道标识
     */
    private String channel;

    /**
     * 活动渠道
     */
    private String activityChannel;

    /**
     * 用户标识
     */
    private String userIdentify;

    /**
     * 应用名称
     */
    private String appName;
    /**
     * 应用包名
     */
    private String appPackageName;
    /**
     * 应用版本
     */
    private String appVersion;
    /**
     * 应用版本号
     */
    private int appVersionCode;
    /**
     * Separate from appVersionCode. The builder's productVersionCode alias writes appVersionCode,
     * so only appPversionCode() reaches this field, and it stays 0 when never set.
     */
    private int appPversionCode;
    /**
     * 微信appId
     */
    private String wxAppId;
    /**
     * 微信secret
     */
    private String wxSecret;

    private String bQGameAppid;
    private String bQGameAppHost;

    private String rewardUnit;

    /**
     * Returns the builder's own list reference, or null when the builder never received one, since
     * build() has no default for this field.
     */
    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    /**
     * Overwrites the value fixed at build time, which is false when the builder's enableMTrack was
     * never called. The next toBuilder() copies the new value along with everything else.
     */
    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    private AdCoreConfig.ActionCallback gotoLoginHandler;
    /**
     * 修改请求头
     */
    private AdSourceCallback requestHeaderHandler;

    /**
     * mobvistaAppId
     */
    private String mobvistaAppId;
    /**
     * Read through get() with the APP_KEY slot, so a non-empty key cached for this source replaces
     * the value configured here.
     */
    private String mobvistaAppKey;

    private String bingomobiAppId;
    /**
     * 推啊广告id
     */
    private String tuiaAppId;
    /**
     * 推啊广告key
     */
    private String tuiaAppKey;
    /**
     * 推啊广告secretKey
     */
    private String tuiaAppSecret;
    /**
     * 通丸sdk
     */
    private String tongWanAppKey;
    /**
     * 快手appId
     */
    private String kuaiShouAppId;
    /**
     * getkuaiShouAppKey resolves this through get() with the APP_KEY slot. The web key on the next
     * line is returned exactly as stored, with no cache lookup.
     */
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;

    //宏毅appId
    private String hongYiAppId;

    //sigmob
    private String sigmobAppId;
    /**
     * Resolved with the APP_KEY slot, while the matching app id uses APP_ID, so both can come from
     * different slots of one cached entry.
     */
    private String sigmobAppKey;

    private String adTalkAppKey;

    private String vloveplayerAppId;
    private String vloveplayerApiKey;

    private String kleinAppId;

    private String plbAppKey;

    /**
     * 友盟
     */
    private String umAppKey;
    /**
     * getUmAppSecret resolves this through get() with the APP_KEY slot, and the paired key uses
     * the APP_ID slot, so the cached entry's appSecret is never read for this pair.
     */
    private String umAppSecret;

    /**
     * inmobi 广告id
     */
    private String inmobiAppId;

    /**
     * 爱奇艺
     */
    private String iqiyiAppId;

    /**
     * mobtech
     */
    private String mobtechAppKey;
    /**
     * One of only two values read from the cache's APP_SECRET slot. The other getter passes the
     * literal 2, which equals APP_SECRET.
     */
    private String mobtechAppSecret;

    /**
     * 是否初始化 oaid
     */
    private boolean needInitOaid;

    /**
     * 是否需要为华为手机特殊获取oaid
     */
    private boolean specialHuaweiOaid;

    /**
     * 应用宝渠道号
     */
    private String yingyongbaoChannel;

    /**
     * Returns the decoded default channel only when the builder's setter for this field was never
     * called. An explicit null is kept as null, because build() looks only at the Set flag, not at
     * the value.
     */
    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    /**
     * 小米渠道号
     */
    private String xiaomiChannel;

    /**
     * 禁止读取OAID的渠道列表
     */
    private List<String> forbiddenOaidChannels;

    /**
     * Null unless the builder received a list; build() substitutes no default here.
     */
    private List<String> privacyDelayCallbackChannels;

    private boolean needRequestIMEI;


    /**
     * 内部事件统计开关
     */
    private boolean enableInnerTrack;

    /**
     * 野马
     */
    private String mustangAppKey;
    /**
     * Returned as stored. The companion app-id getter reads no field at all and instead asks
     * AdCoreConfig for the product id.
     */
    private String mustangSecurityKey;

    /**
     * oppoAppId
     */
    private String oppoAppId;
    /**
     * vivoAppId
     */
    private String vivoAppId;

    /**
     * 闪屏广告语
     */
    private String SplashSlogan;

    /**
     * 是否开启内部归因
     */
    private boolean enableInnerAttribution;
    /**
     * 是否开启位置归因
     */
    private boolean enableLocationAttribution;

    /**
     * 强制自然量
     */
    private boolean forceNatureUser;

    private String wangMaiAppKey;

    private String wangMaiApptoken;

    /**
     * Deprecated flag. build() stores false unless useTTCustomImei was called, in which case the
     * value passed is kept, even if it is false.
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    /**
     * 是否使用自己的设备信息
     */
    @Deprecated
    private boolean useTTCustomImei;


    /**
     * Null unless the builder's notificationContent was called; no default exists for it.
     */
    public String getNotificationContent() {
        return notificationContent;
    }

    /**
     * True when the builder never called canShowNotification, so hiding the notification needs an
     * explicit canShowNotification(false).
     */
    public boolean isCanShowNotification() {
        return canShowNotification;

    }

    /**
     * 通知文案
     */
    private String notificationContent;
    /**
     * 是否展示通知
     */
    private boolean canShowNotification;

    /**
     * Stored raw. getShuMengAppKey replaces a null or empty value with a decoded fallback, while
     * the builder's toString prints the raw value.
     */
    private String shuMengAppKey;

    private String shumeiAppId;

    private String csjGameAppId;

    private String csjGameMinimumAdId;

    /**
     * The RemoteViews object handed to the builder, shared rather than copied; null when none was
     * given.
     */
    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    private RemoteViews notificationContentView;

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    private boolean useLocalAndroid;

    /**
     * False unless the builder called canWriteLogFile(true). Because of the Set flag, an explicit
     * false and an unset value end up the same here.
     */
    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    private boolean canWriteLogFile;

    /**
     * Returns -1 when the builder never called maxAdCacheMinute. That is distinct from 0, which
     * appears only when 0 is passed explicitly.
     */
    public int getMaxAdCacheMinute() {
        return maxAdCacheMinute;
    }

    private int maxAdCacheMinute;

    /**
     * False by default; only supportGroupPackages(true) on the builder turns it on.
     */
    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    private boolean supportGroupPackages;

    /**
     * False unless enableProductId(true) was called on the builder.
     */
    public boolean isEnableProductId() {
        return enableProductId;
    }

    private boolean enableProductId;

    /**
     * 监听用户在某个activity页面的使用时长
     */
    private String listenUsageTimeActivityFullName;

    /**
     * False unless enableAidRiskManagement(true) was called on the builder.
     */
    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }


    private boolean enableAidRiskManagement;
    /**
     * 开关位
     */
    private int flags;
    /**
     * 注入一个第三方统计类，项目中第三方统计
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * 注销之前，提示的回调
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    private CachedAdEntry<String> currentStepHandle;
    private ResultCallback<Boolean> auditModeHandler;
    private ShumengInitListener shumengInitListener;

    /**
     * 隐私策略监听
     */
    private PrivacyPolicyListener privacyPolicyListener;

    /**
     * 启动的主页面
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * 检查当前界面是否为启动界面
     */
    private Class<? extends Predicate<Runnable>> launchPageChecker;

    /**
     * 自定义归因控制
     */
    private PrejudgeListener customAttributionController;

    private String companyName;

    private String privacyCategory;

    /**
     * Null when the builder's logConfig was never called, because the default method returns null.
     * The builder's toString still prints it through Arrays.deepToString, which yields "null" for
     * a null array.
     */
    private LogConfigE[] logConfig;

    /**
     * 安装的时候是否记录广告点击统计
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * 0 when privacyMode was never set on the builder; an explicit value, including 0, is kept as
     * given.
     */
    private int privacyMode;

    private List<String> privacyActivityChannel;

    /**
     * 隐私弹窗样式
     */
    private int privacyDialogStyle;

    /**
     * 额外上报的奖励参数初始化
     */
    private ParamEncoder extraRewardParamCreator;

    /**
     * 是否包含登陆模块
     */
    private boolean existsLoginModule;

    /**
     * 是否开启M track统计
     */
    private boolean enableMTrack;

    /**
     * Maps an ad-source string to its list of keys. When the builder's mAppKeys was never called,
     * build() supplies a fresh empty HashMap per instance, so separately built instances do not
     * share it.
     */
    private Map<String, List<String>> mAppKeys;

    // the app's own settings, from the builder (see SceneAdParamsBuilder#applyAppConfig)
    private int isGoogle;
    private String appId;
    private String appKey;
    private String channelId;
    private String baseUrl;
    private String baseUrlLog;
    private String configUrl;
    private String platformKey;
    private String appSource;
    private boolean largeTask;
    private boolean needInit;
    private String appFileHost;
    private boolean showPreloadNotify;
    private boolean ac;
    private int isSpecialChannel;
    private boolean isChinaAid;
    private List<String> pluginPackages;

    /**
     * Copies the 17 app-level settings that are not constructor parameters. build() calls this
     * right after construction, so an instance made through the constructor alone keeps 0, false
     * or null in all of them. The plugin list is assigned, not copied, so it stays shared with the
     * builder.
     */
    void applyAppConfig(SceneAdParamsBuilder builder) {
        this.isGoogle = builder.isGoogle;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.channelId = builder.channelId;
        this.baseUrl = builder.baseUrl;
        this.baseUrlLog = builder.baseUrlLog;
        this.configUrl = builder.configUrl;
        this.platformKey = builder.platformKey;
        this.appSource = builder.appSource;
        this.largeTask = builder.largeTask;
        this.needInit = builder.needInit;
        this.appFileHost = builder.appFileHost;
        this.showPreloadNotify = builder.showPreloadNotify;
        this.ac = builder.ac;
        this.isSpecialChannel = builder.isSpecialChannel;
        this.isChinaAid = builder.isChinaAid;
        this.pluginPackages = builder.pluginPackages;
    }

    /**
     * 0 when the builder's setter was never called, since this field has neither a Set flag nor a
     * default method.
     */
    public int getIsGoogle() {
        return isGoogle;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlLog() {
        return baseUrlLog;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public String getAppSource() {
        return appSource;
    }

    public boolean isLargeTask() {
        return largeTask;
    }

    /**
     * False unless the builder called needInit(true); there is no default method for it.
     */
    public boolean isNeedInit() {
        return needInit;
    }

    public String getAppFileHost() {
        return appFileHost;
    }

    public boolean isShowPreloadNotify() {
        return showPreloadNotify;
    }

    public boolean isAc() {
        return ac;
    }

    public int getIsSpecialChannel() {
        return isSpecialChannel;
    }

    public boolean isChinaAid() {
        return isChinaAid;
    }

    /**
     * The builder's own list reference, so later changes to that list show here too; null if never
     * set.
     */
    public List<String> getPluginPackages() {
        return pluginPackages;
    }

    /**
     * Starts from a builder with every Set flag false, so each field that has a default method
     * gets that default unless its setter is called before build().
     */
    public static SceneAdParamsBuilder builder() {
        return new SceneAdParamsBuilder();
    }

    // 构建时未设置对应值所使用的默认值
    private static int defaultNetMode() {
        return 1;
    }

    private static boolean defaultNeedInitOaid() {
        return true;
    }

    /**
     * Called by build() only when the matching channel setter was never used, so the decoded value
     * is produced fresh for each such build.
     */
    private static String defaultYingyongbaoChannel() {
        return StringDecoder.decode("");
    }

    private static String defaultXiaomiChannel() {
        return StringDecoder.decode("");
    }

    private static boolean defaultEnableInnerAttribution() {
        return true;
    }

    private static boolean defaultForceNatureUser() {
        return false;
    }

    private static boolean defaultUseTTCustomImei() {
        return false;
    }

    private static boolean defaultCanShowNotification() {
        return true;
    }

    private static boolean defaultCanWriteLogFile() {
        return false;
    }

    /**
     * -1 is the value getMaxAdCacheMinute reports when no cache length was configured.
     */
    private static int defaultMaxAdCacheMinute() {
        return -1;
    }

    private static boolean defaultSupportGroupPackages() {
        return false;
    }

    private static boolean defaultEnableProductId() {
        return false;
    }

    private static boolean defaultEnableAidRiskManagement() {
        return false;
    }

    /**
     * A null default, so logConfig(null) and never calling logConfig store the same value.
     */
    private static LogConfigE[] defaultLogConfig() {
        return null;
    }

    private static int defaultPrivacyMode() {
        return 0;
    }

    private static int defaultPrivacyDialogStyle() {
        return 0;
    }

    /**
     * Defaults to true, so an app without that module must call existsLoginModule(false)
     * explicitly.
     */
    private static boolean defaultExistsLoginModule() {
        return true;
    }

    private static boolean defaultEnableMTrack() {
        return false;
    }

    /**
     * A new map on each build() call, so instances built separately never share a key map, and
     * setAppKeysByAdSource on one does not affect another.
     */
    private static Map<String, List<String>> defaultAppKeys() {
        return new HashMap<>();
    }

    /**
     * 优先使用广告源配置中的值，没有配置时使用默认值
     */
    private String get(String defaultValue, String appId, int index) {
        // DefValue returns the fallback before the cache is touched; no getter in this class
        // passes it. Otherwise, for example, get("fb", key, APP_KEY) returns the cached entry's
        // appKey when the upper-cased key is present and that appKey is non-empty, and returns
        // "fb" in every other case.
        if (index == DefValue)
            return defaultValue;

        // Reads the whole source map from the shared cache on every call, so a value the cache
        // receives later is used by the next getter call without rebuilding these params.
        Map<String, AdSourceIDConfig> sourceAppIDMap = AdSourceConfigCache.getInstance().getAllConfigs();

        // Reassigns the parameter, which shadows the field of the same name; the field appId is
        // left untouched. Upper-casing uses the default locale, so cache keys must be stored in
        // that same upper-case form, and a null key would throw here.
        appId = appId.toUpperCase();
        // When the source is missing from the cache, the configured field wins.
        if (!sourceAppIDMap.containsKey(appId)) {
            return defaultValue;
        }

        // containsKey can be true while the stored value is null; that case also falls back to
        // defaultValue.
        AdSourceIDConfig idConfig = sourceAppIDMap.get(appId);
        if (idConfig == null) {
            return defaultValue;
        }

        String result = null;
        // Only the three public slot constants select a value. Any other index, for example 5,
        // leaves result null, which the emptiness check below turns into defaultValue.
        switch (index) {
            case APP_ID:
                result = idConfig.appId;
                break;
            case APP_KEY:
                result = idConfig.appKey;
                break;
            case APP_SECRET:
                result = idConfig.appSecret;
                break;
        }

        // An empty cached string counts as absent, so a cached "" never hides the configured
        // value. The fallback itself may still be null or empty when the field was never set.
        if (TextUtils.isEmpty(result)) {
            result = defaultValue;
        }

        return result;
    }

    /**
     * -1 lies outside the 0 to 2 slot range and is private, so only code inside this class can ask
     * get() to skip the cache.
     */
    private static final int DefValue = -1;
    /**
     * Public slot numbers for get(). Some getters below pass the literals 0 and 2, which equal
     * APP_ID and APP_SECRET.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;

    /**
     * 根据广告源获取对应配置的 appKeys
     */
    public List<String> getKeysByAdSource(String adSrc) {
        // Returns null both when adSrc has no entry and when it is mapped to null. It throws when
        // the builder was given a null map, because mAppKeys is then null.
        return mAppKeys.get(adSrc);
    }

    public void setAppKeysByAdSource(String adSrc, String... keys) {
        // A fresh list on each call, so the stored value never aliases the caller's varargs array.
        List<String> lst = new ArrayList<>();
        // Null or zero keys store an empty list rather than removing the entry, so
        // getKeysByAdSource afterwards returns an empty list, not null. For example, ("src") maps
        // "src" to [], and ("src", "a", "b") maps it to ["a", "b"].
        if (keys != null && keys.length > 0) {
            lst.addAll(Arrays.asList(keys));
        }
        // Replaces any earlier list for the same source. The map may be shared with instances made
        // through toBuilder(), which pass the same map reference, so they see this change too.
        mAppKeys.put(adSrc, lst);
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Resolved through the APP_ID slot, so a cached entry's non-empty appId replaces the
     * configured value.
     */
    public String getAdTalkAppKey() {
        return get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    /**
     * For example, configured "100" with a cached appId of "200" returns "200". If the cached
     * appId is empty or the entry is absent, it returns "100". With nothing configured and nothing
     * cached, it returns null.
     */
    public String getBaiduAppId() {
        return get(baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    /**
     * Passes the literal 0, the same slot as APP_ID.
     */
    public String getBingomobiAppId() {
        return get(bingomobiAppId, StringDecoder.decode(""), 0);
    }

    public String getChannel() {
        return channel;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Each call repeats the full cache lookup, so two calls can return different values if the
     * cache changes between them.
     */
    public String getCsjAppId() {
        return get(csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    /**
     * Same cache-first rule with the APP_ID slot; the builder's value serves only as the fallback.
     */
    public String getCsjMediationAppId() {
        return get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    public CachedAdEntry<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public PrejudgeListener getCustomAttributionController() {
        return customAttributionController;
    }

    /**
     * Returned exactly as configured; unlike the cache-backed getters, no cached value can replace
     * it.
     */
    public String getDianjoyAppId() {
        return dianjoyAppId;
    }

    public ParamEncoder getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Cache first through APP_ID. When the cache has no usable entry, the result is whatever the
     * builder stored, or null if nothing was stored.
     */
    public String getGdtAppId() {
        return get(gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public AdCoreConfig.ActionCallback getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public String getHongYiAppId() {
        return get(hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getInmobiAppId() {
        return get(inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
        return get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getKleinAppId() {
        return get(kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends Predicate<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }


    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    /**
     * Exposes the live map, so writes through it or through setAppKeysByAdSource are seen by
     * getKeysByAdSource and by every toBuilder copy that shares it.
     */
    public Map<String, List<String>> getMAppKeys() {
        return mAppKeys;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public String getMercuryMediaId() {
        return get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * The id getter above reads APP_ID and this key getter reads APP_KEY. So a cached entry with
     * only appId filled overrides the id and leaves the configured key in place.
     */
    public String getMercuryMediaKey() {
        return get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppKey() {
        return get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Reads the APP_SECRET slot, so only a cached entry's appSecret can replace the configured
     * secret.
     */
    public String getMobTechAppSecret() {
        return get(mobtechAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    /**
     * The literal 0 equals APP_ID, so this behaves like the APP_ID getters.
     */
    public String getMobvistaAppId() {
        return get(mobvistaAppId, StringDecoder.decode(""), 0);
    }

    public String getMobvistaAppKey() {
        return get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Reads no field of this class. The result depends on AdCoreConfig's product id at call time,
     * and toBuilder has nothing to copy for it.
     */
    public String getMustangAppId() {
        return AdCoreConfig.getProductId();
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    /**
     * 1 unless the builder set a value explicitly.
     */
    public int getNetMode() {
        return netMode;
    }

    public String getOneWayAppId() {
        return get(oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getOppoAppId() {
        return get(oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Looked up through the APP_ID slot, so a cached appId, not appKey, replaces this configured
     * key.
     */
    public String getPlbAppKey() {
        return get(plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getPrdid() {
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        return privacyMode;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public AdSourceCallback getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    /**
     * Null and empty both select the decoded fallback. Any other value, including one made only of
     * spaces, is returned unchanged.
     */
    public String getShuMengAppKey() {
        return TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public ShumengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public String getSigmobAppId() {
        return get(sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * APP_KEY slot, so a cached entry can override the app id and this key independently of each
     * other.
     */
    public String getSigmobAppKey() {
        return get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    /**
     * The literal 0 selects the APP_ID slot for this key.
     */
    public String getTongWanAppKey() {
        return get(tongWanAppKey, StringDecoder.decode(""), 0);
    }

    public String getTuiaAppId() {
        return get(tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        return get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * The literal 2 equals APP_SECRET, so the cached entry's appSecret wins when it is non-empty.
     */
    public String getTuiaAppSecret() {
        return get(tuiaAppSecret, StringDecoder.decode(""), 2);
    }

    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    public String getUmAppKey() {
        return get(umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
        return get(umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getVivoAppId() {
        return get(vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        return get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getVloveplayerAppId() {
        return get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    /**
     * Returned as configured; no cache lookup applies.
     */
    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    public String getkuaiShouAppKey() {
        return get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    /**
     * Changes the instance after build. The value reaches later toBuilder() copies, but not
     * instances already built from earlier copies.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * Replaces the channel for every holder of this instance; null is accepted and stored as
     * given.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Replaces the listener; a null argument clears it, and getPrivacyPolicyListener then returns
     * null.
     */
    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    /**
     * Each setter called here raises its Set flag, so a builder made this way never falls back to
     * defaults, and a rebuilt instance keeps every current value, including those changed by the
     * in-place setters. References such as lists, the key map, arrays and callbacks are passed,
     * not copied, so the rebuilt instance shares mAppKeys with this one.
     */
    public SceneAdParamsBuilder toBuilder() {
        SceneAdParamsBuilder builder = new SceneAdParamsBuilder()
                .netMode(netMode)
                .isDebug(isDebug)
                .xiaomiAppId(xiaomiAppId)
                .gdtAppId(gdtAppId)
                .csjAppId(csjAppId)
                .csjMediationAppId(csjMediationAppId)
                .ymNovelAppId(ymNovelAppId)
                .baiduAppId(baiduAppId)
                .uMiAppId(uMiAppId)
                .uMiAppSecret(uMiAppSecret)
                .dianjoyAppId(dianjoyAppId)
                .mercuryMediaId(mercuryMediaId)
                .mercuryMediaKey(mercuryMediaKey)
                .oneWayAppId(oneWayAppId)
                .prdid(prdid)
                .policyPageUrl(policyPageUrl)
                .agreementPageUrl(agreementPageUrl)
                .channel(channel)
                .activityChannel(activityChannel)
                .userIdentify(userIdentify)
                .appName(appName)
                .appPackageName(appPackageName)
                .appVersion(appVersion)
                .appVersionCode(appVersionCode)
                .appPversionCode(appPversionCode)
                .wxAppId(wxAppId)
                .wxSecret(wxSecret)
                .bQGameAppid(bQGameAppid)
                .bQGameAppHost(bQGameAppHost)
                .rewardUnit(rewardUnit)
                .gotoLoginHandler(gotoLoginHandler)
                .requestHeaderHandler(requestHeaderHandler)
                .mobvistaAppId(mobvistaAppId)
                .mobvistaAppKey(mobvistaAppKey)
                .bingomobiAppId(bingomobiAppId)
                .tuiaAppId(tuiaAppId)
                .tuiaAppKey(tuiaAppKey)
                .tuiaAppSecret(tuiaAppSecret)
                .tongWanAppKey(tongWanAppKey)
                .kuaiShouAppId(kuaiShouAppId)
                .kuaiShouAppKey(kuaiShouAppKey)
                .kuaiShouAppWebKey(kuaiShouAppWebKey)
                .hongYiAppId(hongYiAppId)
                .sigmobAppId(sigmobAppId)
                .sigmobAppKey(sigmobAppKey)
                .adTalkAppKey(adTalkAppKey)
                .vloveplayerAppId(vloveplayerAppId)
                .vloveplayerApiKey(vloveplayerApiKey)
                .kleinAppId(kleinAppId)
                .plbAppKey(plbAppKey)
                .umAppKey(umAppKey)
                .umAppSecret(umAppSecret)
                .inmobiAppId(inmobiAppId)
                .iqiyiAppId(iqiyiAppId)
                .mobtechAppKey(mobtechAppKey)
                .mobtechAppSecret(mobtechAppSecret)
                .needInitOaid(needInitOaid)
                .specialHuaweiOaid(specialHuaweiOaid)
                .yingyongbaoChannel(yingyongbaoChannel)
                .xiaomiChannel(xiaomiChannel)
                .forbiddenOaidChannels(forbiddenOaidChannels)
                .privacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .needRequestIMEI(needRequestIMEI)
                .enableInnerTrack(enableInnerTrack)
                .mustangAppKey(mustangAppKey)
                .mustangSecurityKey(mustangSecurityKey)
                .oppoAppId(oppoAppId)
                .vivoAppId(vivoAppId)
                .SplashSlogan(SplashSlogan)
                .enableInnerAttribution(enableInnerAttribution)
                .enableLocationAttribution(enableLocationAttribution)
                .forceNatureUser(forceNatureUser)
                .wangMaiAppKey(wangMaiAppKey)
                .wangMaiApptoken(wangMaiApptoken)
                .useTTCustomImei(useTTCustomImei)
                .notificationContent(notificationContent)
                .canShowNotification(canShowNotification)
                .shuMengAppKey(shuMengAppKey)
                .shumeiAppId(shumeiAppId)
                .csjGameAppId(csjGameAppId)
                .csjGameMinimumAdId(csjGameMinimumAdId)
                .notificationContentView(notificationContentView)
                .useLocalAndroid(useLocalAndroid)
                .canWriteLogFile(canWriteLogFile)
                .maxAdCacheMinute(maxAdCacheMinute)
                .supportGroupPackages(supportGroupPackages)
                .enableProductId(enableProductId)
                .listenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .enableAidRiskManagement(enableAidRiskManagement)
                .flags(flags)
                .thirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .beforeLogoutHint(beforeLogoutHint)
                .currentStepHandle(currentStepHandle)
                .auditModeHandler(auditModeHandler)
                .shumengInitListener(shumengInitListener)
                .privacyPolicyListener(privacyPolicyListener)
                .mainActivityClass(mainActivityClass)
                .launchPageChecker(launchPageChecker)
                .customAttributionController(customAttributionController)
                .companyName(companyName)
                .privacyCategory(privacyCategory)
                .logConfig(logConfig)
                .enableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .privacyMode(privacyMode)
                .privacyActivityChannel(privacyActivityChannel)
                .privacyDialogStyle(privacyDialogStyle)
                .extraRewardParamCreator(extraRewardParamCreator)
                .existsLoginModule(existsLoginModule)
                .enableMTrack(enableMTrack)
                .mAppKeys(mAppKeys)
                .isGoogle(isGoogle)
                .appId(appId)
                .appKey(appKey)
                .channelId(channelId)
                .baseUrl(baseUrl)
                .baseUrlLog(baseUrlLog)
                .configUrl(configUrl)
                .platformKey(platformKey)
                .appSource(appSource)
                .largeTask(largeTask)
                .needInit(needInit)
                .appFileHost(appFileHost)
                .showPreloadNotify(showPreloadNotify)
                .ac(ac)
                .isSpecialChannel(isSpecialChannel)
                .isChinaAid(isChinaAid)
                .pluginPackages(pluginPackages);
        // Returned unbuilt, so callers can override individual fields before calling build().
        return builder;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isSpecialHuaweiOaid() {
        return specialHuaweiOaid;
    }

    /**
     * Parameters follow the same order used by build() and toBuilder(). Adding a field means
     * updating all three in that order; many adjacent parameters are Strings, so a shifted
     * argument still compiles and silently lands in the wrong field.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId, String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid, String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify, String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode, String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit, AdCoreConfig.ActionCallback gotoLoginHandler, AdSourceCallback requestHeaderHandler, String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret, String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid, boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel, List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId, String SplashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei, String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView, boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass, Class<? extends IBeforeLogoutHint> beforeLogoutHint, CachedAdEntry<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler, ShumengInitListener shumengInitListener, PrivacyPolicyListener privacyPolicyListener, Class<? extends Activity> mainActivityClass, Class<? extends Predicate<Runnable>> launchPageChecker, PrejudgeListener customAttributionController, String companyName, String privacyCategory, LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel, int privacyDialogStyle, ParamEncoder extraRewardParamCreator, boolean existsLoginModule, boolean enableMTrack, Map<String, List<String>> mAppKeys) {
        // Values arriving here are already resolved, because build() has applied the defaults for
        // fields with Set flags; the constructor only assigns.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        this.SplashSlogan = SplashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.enableMTrack = enableMTrack;
        // The reference is kept as given. With the builder default it is a HashMap, so
        // setAppKeysByAdSource can add entries to it.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Each setter stores its argument, some also raise a Set flag, and each returns this for
     * chaining. build() can be called more than once and makes a new instance each time, but all
     * those instances share the list, map and array references the builder holds.
     */
    public static class SceneAdParamsBuilder {
        // the app's own settings (set by the app's start-up through the setters below)
        private int isGoogle;
        private String appId;
        private String appKey;
        private String channelId;
        private String baseUrl;
        private String baseUrlLog;
        private String configUrl;
        private String platformKey;
        private String appSource;
        private boolean largeTask;
        private boolean needInit;
        private String appFileHost;
        private boolean showPreloadNotify;
        private boolean ac;
        private int isSpecialChannel;
        private boolean isChinaAid;
        private List<String> pluginPackages;

        /**
         * Alias for isDebug; both write the same field, so the last call wins.
         */
        public SceneAdParamsBuilder debug(boolean debug) {
            return isDebug(debug);
        }

        /** 1 when the install is not on the tagged (test) network. */
        public SceneAdParamsBuilder isGoogle(int isGoogle) {
            this.isGoogle = isGoogle;
            return this;
        }

        public SceneAdParamsBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SceneAdParamsBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public SceneAdParamsBuilder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public SceneAdParamsBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public SceneAdParamsBuilder baseUrlLog(String baseUrlLog) {
            this.baseUrlLog = baseUrlLog;
            return this;
        }

        public SceneAdParamsBuilder configUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public SceneAdParamsBuilder platformKey(String platformKey) {
            this.platformKey = platformKey;
            return this;
        }

        /**
         * Writes appVersionCode, not appPversionCode; whichever of this and appVersionCode() runs
         * last decides the value.
         */
        public SceneAdParamsBuilder productVersionCode(int productVersionCode) {
            return appVersionCode(productVersionCode);
        }

        /**
         * Stores the argument into appName. A later appName() call replaces it, and the reverse
         * order keeps this value.
         */
        public SceneAdParamsBuilder productVersionName(String productVersionName) {
            return appName(productVersionName);
        }

        public SceneAdParamsBuilder appSource(String appSource) {
            this.appSource = appSource;
            return this;
        }

        /**
         * Alias for appPackageName; both write the same field, so the last call wins.
         */
        public SceneAdParamsBuilder appPkgName(String appPkgName) {
            return appPackageName(appPkgName);
        }

        /** The app's version from a provider object (its text is the version name). */
        public SceneAdParamsBuilder appVersion(Object versionProvider) {
            // A String argument, or a literal null, picks the String overload at compile time,
            // because String is the more specific type. Only other objects come here; they are
            // turned into text with toString(), and a null reference gives null.
            return appVersion(versionProvider == null ? null : versionProvider.toString());
        }

        public SceneAdParamsBuilder largeTask(boolean largeTask) {
            this.largeTask = largeTask;
            return this;
        }

        public SceneAdParamsBuilder needInit(boolean needInit) {
            this.needInit = needInit;
            return this;
        }

        public SceneAdParamsBuilder appFileHost(String appFileHost) {
            this.appFileHost = appFileHost;
            return this;
        }

        public SceneAdParamsBuilder showPreloadNotify(boolean showPreloadNotify) {
            this.showPreloadNotify = showPreloadNotify;
            return this;
        }

        /** Whether the app runs on its tagged (test) network. */
        public SceneAdParamsBuilder ac(boolean ac) {
            this.ac = ac;
            return this;
        }

        public SceneAdParamsBuilder isSpecialChannel(int isSpecialChannel) {
            this.isSpecialChannel = isSpecialChannel;
            return this;
        }

        public SceneAdParamsBuilder isChinaAid(boolean isChinaAid) {
            this.isChinaAid = isChinaAid;
            return this;
        }

        public SceneAdParamsBuilder pluginPackages(List<String> pluginPackages) {
            this.pluginPackages = pluginPackages;
            return this;
        }
        /**
         * Set flags like this one tell build() whether a setter ran, because some defaults differ
         * from Java's zero values. Without netModeSet, an unset netMode would read 0, while the
         * default is 1; calling the setter with any value, even 0, makes that value final.
         */
        private boolean netModeSet;
        private int netMode;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdCoreConfig.ActionCallback gotoLoginHandler;
        private AdSourceCallback requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        /**
         * The default for this field is true, so needInitOaid(false) would be indistinguishable
         * from "never set" without this flag.
         */
        private boolean needInitOaidSet;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttributionSet;
        private boolean enableInnerAttribution;
        private boolean enableLocationAttribution;
        private boolean forceNatureUserSet;
        private boolean forceNatureUser;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImeiSet;
        private boolean useTTCustomImei;
        private String notificationContent;
        private boolean canShowNotificationSet;
        private boolean canShowNotification;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFileSet;
        private boolean canWriteLogFile;
        private int maxAdCacheMinute;
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackagesSet;
        private boolean supportGroupPackages;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagementSet;
        private boolean enableAidRiskManagement;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private CachedAdEntry<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShumengInitListener shumengInitListener;
        private PrivacyPolicyListener privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Predicate<Runnable>> launchPageChecker;
        private PrejudgeListener customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private boolean privacyModeSet;
        private int privacyMode;
        private List<String> privacyActivityChannel;
        private boolean privacyDialogStyleSet;
        private int privacyDialogStyle;
        private ParamEncoder extraRewardParamCreator;
        private boolean existsLoginModuleSet;
        private boolean existsLoginModule;
        private boolean enableMTrackSet;
        private boolean enableMTrack;
        private boolean mAppKeysSet;
        private Map<String, List<String>> mAppKeys;


        /**
         * Package-private, so code outside this package gets a builder only from
         * SceneAdParams.builder() or toBuilder().
         */
        SceneAdParamsBuilder() {
        }


        public SceneAdParamsBuilder currentStepHandle(CachedAdEntry<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder customAttributionController(PrejudgeListener customAttributionController) {
            this.customAttributionController = customAttributionController;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        /**
         * Raises enableProductIdSet, so build() keeps the given value even when it equals the
         * default false.
         */
        public SceneAdParamsBuilder enableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder flags(int flags) {
            this.flags = flags;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder launchPageChecker(Class<? extends Predicate<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Marks logConfigSet even for null, which stores null, the same as the default.
         */
        public SceneAdParamsBuilder logConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        /**
         * Marks mAppKeysSet even for null. build() then stores null instead of a fresh HashMap,
         * and getKeysByAdSource and setAppKeysByAdSource would throw on it.
         */
        public SceneAdParamsBuilder mAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder mercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder shumengInitListener(ShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder tuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder SplashSlogan(String SplashSlogan) {
            this.SplashSlogan = SplashSlogan;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder adTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder privacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * build() stores true unless this is called, so turning inner attribution off needs
         * enableInnerAttribution(false).
         */
        public SceneAdParamsBuilder enableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder xiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder channel(String channel) {
            this.channel = channel;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder shuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder forbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder agreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder sigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder inmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder requestHeaderHandler(AdSourceCallback requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder vloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder vloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder policyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder oppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder bQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises xiaomiChannelSet, so even a null passed here is kept instead of the decoded
         * default.
         */
        public SceneAdParamsBuilder xiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder plbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder mercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder appPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder notificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        /**
         * Raises existsLoginModuleSet; without a call, build() uses true.
         */
        public SceneAdParamsBuilder existsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises privacyModeSet. The default is 0, so only a nonzero value changes the built
         * result.
         */
        public SceneAdParamsBuilder privacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder needInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            this.needInitOaidSet = true;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder mobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder oneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder extraRewardParamCreator(ParamEncoder extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder needRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder ymNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder companyName(String companyName) {
            this.companyName = companyName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder privacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder mustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder privacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder vivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        /**
         * Raises privacyDialogStyleSet; build() falls back to 0 when this was never called.
         */
        public SceneAdParamsBuilder privacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder kleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        /**
         * Raises maxAdCacheMinuteSet. For example, maxAdCacheMinute(30) builds with 30, while
         * never calling it builds with -1.
         */
        public SceneAdParamsBuilder maxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder wangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder dianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder privacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder activityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder uMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder uMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder csjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder netMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        /**
         * Raises supportGroupPackagesSet; the default is false.
         */
        public SceneAdParamsBuilder supportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder tuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder specialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder csjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder wangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder iqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder prdid(String prdid) {
            this.prdid = prdid;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder userIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder listenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public SceneAdParamsBuilder tuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder bingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder enableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder rewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder hongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder kuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises canShowNotificationSet; build() uses true otherwise.
         */
        public SceneAdParamsBuilder canShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        /**
         * No Set flag, so an unset debug value is simply false; debug() forwards here.
         */
        public SceneAdParamsBuilder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder auditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder kuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        /**
         * Raises yingyongbaoChannelSet, so a null or empty value passed here is stored instead of
         * the decoded default channel.
         */
        public SceneAdParamsBuilder yingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder csjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        /**
         * Raises enableMTrackSet; the default is false, and the built instance can still change it
         * through setEnableMTrack.
         */
        public SceneAdParamsBuilder enableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder mobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder sigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public SceneAdParamsBuilder umAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * The only setter for appPversionCode; productVersionCode does not reach it.
         */
        public SceneAdParamsBuilder appPversionCode (int appPversionCode)
        {
            this.appPversionCode = appPversionCode;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder enableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            for (int i = 0; i < 10; ++i)
                ;
            return this;
        }

        public SceneAdParamsBuilder shumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises enableAidRiskManagementSet; the default is false.
         */
        public SceneAdParamsBuilder enableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder notificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder mustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder umAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder mobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public SceneAdParamsBuilder gotoLoginHandler(AdCoreConfig.ActionCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        /**
         * Also reached from appVersion(Object), carrying that object's text.
         */
        public SceneAdParamsBuilder appVersion(String appVersion) {
            this.appVersion = appVersion;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        /**
         * Also the target of the productVersionName alias, so the last of the two calls decides
         * the stored name.
         */
        public SceneAdParamsBuilder appName(String appName) {
            this.appName = appName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder bQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        public SceneAdParamsBuilder useLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises useTTCustomImeiSet; the default is false.
         */
        @Deprecated
        public SceneAdParamsBuilder useTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises canWriteLogFileSet; the default is false.
         */
        public SceneAdParamsBuilder canWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Raises forceNatureUserSet; the default is false.
         */
        public SceneAdParamsBuilder forceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            if (Math.floorDiv(0xC, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        /**
         * Passes over a hundred values in constructor order. For each field with a Set flag, the
         * ternary picks the builder value if the setter ran and the default method otherwise.
         * Fields without flags pass their raw builder value, so unset strings are null, booleans
         * false and ints 0. The builder is not reset, so further setter calls followed by another
         * build() produce a second instance holding both the changes and the earlier values.
         */
        public SceneAdParams build() {
            SceneAdParams params = new SceneAdParams(netModeSet ? this.netMode : defaultNetMode(), this.isDebug, this.xiaomiAppId, this.gdtAppId, this.csjAppId, this.csjMediationAppId, this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret, this.dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.oneWayAppId, this.prdid, this.policyPageUrl, this.agreementPageUrl, this.channel, this.activityChannel, this.userIdentify, this.appName, this.appPackageName, this.appVersion, this.appVersionCode, this.appPversionCode, this.wxAppId, this.wxSecret, this.bQGameAppid, this.bQGameAppHost, this.rewardUnit, this.gotoLoginHandler, this.requestHeaderHandler, this.mobvistaAppId, this.mobvistaAppKey, this.bingomobiAppId, this.tuiaAppId, this.tuiaAppKey, this.tuiaAppSecret, this.tongWanAppKey, this.kuaiShouAppId, this.kuaiShouAppKey, this.kuaiShouAppWebKey, this.hongYiAppId, this.sigmobAppId, this.sigmobAppKey, this.adTalkAppKey, this.vloveplayerAppId, this.vloveplayerApiKey, this.kleinAppId, this.plbAppKey, this.umAppKey, this.umAppSecret, this.inmobiAppId, this.iqiyiAppId, this.mobtechAppKey, this.mobtechAppSecret,
                    needInitOaidSet ? this.needInitOaid : defaultNeedInitOaid(), this.specialHuaweiOaid,
                    yingyongbaoChannelSet ? this.yingyongbaoChannel : defaultYingyongbaoChannel(),
                    xiaomiChannelSet ? this.xiaomiChannel : defaultXiaomiChannel(),
                    this.forbiddenOaidChannels, this.privacyDelayCallbackChannels, this.needRequestIMEI, this.enableInnerTrack, this.mustangAppKey, this.mustangSecurityKey, this.oppoAppId, this.vivoAppId, this.SplashSlogan,
                    enableInnerAttributionSet ? this.enableInnerAttribution : defaultEnableInnerAttribution(),
                    this.enableLocationAttribution,
                    forceNatureUserSet ? this.forceNatureUser : defaultForceNatureUser(),
                    this.wangMaiAppKey, this.wangMaiApptoken,
                    useTTCustomImeiSet ? this.useTTCustomImei : defaultUseTTCustomImei(),
                    this.notificationContent,
                    canShowNotificationSet ? this.canShowNotification : defaultCanShowNotification(),
                    this.shuMengAppKey, this.shumeiAppId, this.csjGameAppId, this.csjGameMinimumAdId, this.notificationContentView, this.useLocalAndroid,
                    canWriteLogFileSet ? this.canWriteLogFile : defaultCanWriteLogFile(),
                    maxAdCacheMinuteSet ? this.maxAdCacheMinute : defaultMaxAdCacheMinute(),
                    supportGroupPackagesSet ? this.supportGroupPackages : defaultSupportGroupPackages(),
                    enableProductIdSet ? this.enableProductId : defaultEnableProductId(),
                    this.listenUsageTimeActivityFullName,
                    enableAidRiskManagementSet ? this.enableAidRiskManagement : defaultEnableAidRiskManagement(),
                    this.flags, this.thirdPartyStatisticsClass, this.beforeLogoutHint, this.currentStepHandle, this.auditModeHandler, this.shumengInitListener, this.privacyPolicyListener, this.mainActivityClass, this.launchPageChecker, this.customAttributionController, this.companyName, this.privacyCategory,
                    logConfigSet ? this.logConfig : defaultLogConfig(),
                    this.enableAdClickStatisticsInstall,
                    privacyModeSet ? this.privacyMode : defaultPrivacyMode(),
                    this.privacyActivityChannel,
                    privacyDialogStyleSet ? this.privacyDialogStyle : defaultPrivacyDialogStyle(),
                    this.extraRewardParamCreator,
                    existsLoginModuleSet ? this.existsLoginModule : defaultExistsLoginModule(),
                    enableMTrackSet ? this.enableMTrack : defaultEnableMTrack(),
                    mAppKeysSet ? this.mAppKeys : defaultAppKeys());
            // Must come after construction, because the app-level fields are not constructor
            // parameters. Skipping it would leave appId, baseUrl and the other app-level fields at
            // 0, false or null.
            params.applyAppConfig(this);
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return params;
        }

        public SceneAdParamsBuilder tongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Describes the builder's state, not a built instance. Values are raw, so an unset netMode
         * prints 0 even though build() would store 1, and shuMengAppKey prints without the
         * getter's fallback. The 17 app-level settings, such as appId and baseUrl, are not
         * included.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendInt(builder, netMode, "");
            ErrorFormatter.appendBoolean(builder, isDebug, "");
            ErrorFormatter.appendString(builder, xiaomiAppId, "");
            ErrorFormatter.appendString(builder, gdtAppId, "");
            ErrorFormatter.appendString(builder, csjAppId, "");
            ErrorFormatter.appendString(builder, csjMediationAppId, "");
            ErrorFormatter.appendString(builder, ymNovelAppId, "");
            ErrorFormatter.appendString(builder, baiduAppId, "");
            ErrorFormatter.appendString(builder, uMiAppId, "");
            ErrorFormatter.appendString(builder, uMiAppSecret, "");
            ErrorFormatter.appendString(builder, dianjoyAppId, "");
            ErrorFormatter.appendString(builder, mercuryMediaId, "");
            ErrorFormatter.appendString(builder, mercuryMediaKey, "");
            ErrorFormatter.appendString(builder, oneWayAppId, "");
            ErrorFormatter.appendString(builder, prdid, "");
            ErrorFormatter.appendString(builder, policyPageUrl, "");
            ErrorFormatter.appendString(builder, agreementPageUrl, "");
            ErrorFormatter.appendString(builder, channel, "");
            ErrorFormatter.appendString(builder, activityChannel, "");
            ErrorFormatter.appendString(builder, userIdentify, "");
            ErrorFormatter.appendString(builder, appName, "");
            ErrorFormatter.appendString(builder, appPackageName, "");
            ErrorFormatter.appendString(builder, appVersion, "");
            ErrorFormatter.appendInt(builder, appVersionCode, "");
            ErrorFormatter.appendInt(builder, appPversionCode, "");
            ErrorFormatter.appendString(builder, wxAppId, "");
            ErrorFormatter.appendString(builder, wxSecret, "");
            ErrorFormatter.appendString(builder, bQGameAppid, "");
            ErrorFormatter.appendString(builder, bQGameAppHost, "");
            ErrorFormatter.appendString(builder, rewardUnit, "");
            // Objects without a formatter helper are appended with StringBuilder.append(Object),
            // which writes "null" for null and otherwise the object's toString, followed by a
            // decoded separator.
            builder.append(gotoLoginHandler);
            builder.append(StringDecoder.decode(""));
            builder.append(requestHeaderHandler);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendString(builder, mobvistaAppId, "");
            ErrorFormatter.appendString(builder, mobvistaAppKey, "");
            ErrorFormatter.appendString(builder, bingomobiAppId, "");
            ErrorFormatter.appendString(builder, tuiaAppId, "");
            ErrorFormatter.appendString(builder, tuiaAppKey, "");
            ErrorFormatter.appendString(builder, tuiaAppSecret, "");
            ErrorFormatter.appendString(builder, tongWanAppKey, "");
            ErrorFormatter.appendString(builder, kuaiShouAppId, "");
            ErrorFormatter.appendString(builder, kuaiShouAppKey, "");
            ErrorFormatter.appendString(builder, kuaiShouAppWebKey, "");
            ErrorFormatter.appendString(builder, hongYiAppId, "");
            ErrorFormatter.appendString(builder, sigmobAppId, "");
            ErrorFormatter.appendString(builder, sigmobAppKey, "");
            ErrorFormatter.appendString(builder, adTalkAppKey, "");
            ErrorFormatter.appendString(builder, vloveplayerAppId, "");
            ErrorFormatter.appendString(builder, vloveplayerApiKey, "");
            ErrorFormatter.appendString(builder, kleinAppId, "");
            ErrorFormatter.appendString(builder, plbAppKey, "");
            ErrorFormatter.appendString(builder, umAppKey, "");
            ErrorFormatter.appendString(builder, umAppSecret, "");
            ErrorFormatter.appendString(builder, inmobiAppId, "");
            ErrorFormatter.appendString(builder, iqiyiAppId, "");
            ErrorFormatter.appendString(builder, mobtechAppKey, "");
            ErrorFormatter.appendString(builder, mobtechAppSecret, "");
            ErrorFormatter.appendBoolean(builder, needInitOaid, "");
            ErrorFormatter.appendBoolean(builder, specialHuaweiOaid, "");
            ErrorFormatter.appendString(builder, yingyongbaoChannel, "");
            ErrorFormatter.appendString(builder, xiaomiChannel, "");
            builder.append(forbiddenOaidChannels);
            builder.append(StringDecoder.decode(""));
            builder.append(privacyDelayCallbackChannels);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, needRequestIMEI, "");
            ErrorFormatter.appendBoolean(builder, enableInnerTrack, "");
            ErrorFormatter.appendString(builder, mustangAppKey, "");
            ErrorFormatter.appendString(builder, mustangSecurityKey, "");
            ErrorFormatter.appendString(builder, oppoAppId, "");
            ErrorFormatter.appendString(builder, vivoAppId, "");
            ErrorFormatter.appendString(builder, SplashSlogan, "");
            ErrorFormatter.appendBoolean(builder, enableInnerAttribution, "");
            ErrorFormatter.appendBoolean(builder, enableLocationAttribution, "");
            ErrorFormatter.appendBoolean(builder, forceNatureUser, "");
            ErrorFormatter.appendString(builder, wangMaiAppKey, "");
            ErrorFormatter.appendString(builder, wangMaiApptoken, "");
            ErrorFormatter.appendBoolean(builder, useTTCustomImei, "");
            ErrorFormatter.appendString(builder, notificationContent, "");
            ErrorFormatter.appendBoolean(builder, canShowNotification, "");
            ErrorFormatter.appendString(builder, shuMengAppKey, "");
            ErrorFormatter.appendString(builder, shumeiAppId, "");
            ErrorFormatter.appendString(builder, csjGameAppId, "");
            ErrorFormatter.appendString(builder, csjGameMinimumAdId, "");
            builder.append(notificationContentView);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, useLocalAndroid, "");
            ErrorFormatter.appendBoolean(builder, canWriteLogFile, "");
            ErrorFormatter.appendInt(builder, maxAdCacheMinute, "");
            ErrorFormatter.appendBoolean(builder, supportGroupPackages, "");
            ErrorFormatter.appendBoolean(builder, enableProductId, "");
            ErrorFormatter.appendString(builder, listenUsageTimeActivityFullName, "");
            ErrorFormatter.appendBoolean(builder, enableAidRiskManagement, "");
            ErrorFormatter.appendInt(builder, flags, "");
            builder.append(thirdPartyStatisticsClass);
            builder.append(StringDecoder.decode(""));
            builder.append(beforeLogoutHint);
            builder.append(StringDecoder.decode(""));
            builder.append(currentStepHandle);
            builder.append(StringDecoder.decode(""));
            builder.append(auditModeHandler);
            builder.append(StringDecoder.decode(""));
            builder.append(shumengInitListener);
            builder.append(StringDecoder.decode(""));
            builder.append(privacyPolicyListener);
            builder.append(StringDecoder.decode(""));
            builder.append(mainActivityClass);
            builder.append(StringDecoder.decode(""));
            builder.append(launchPageChecker);
            builder.append(StringDecoder.decode(""));
            builder.append(customAttributionController);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendString(builder, companyName, "");
            ErrorFormatter.appendString(builder, privacyCategory, "");
            // Arrays.deepToString renders nested arrays element by element and returns "null" for
            // a null array, so no null check is needed here.
            ErrorFormatter.appendString(builder, Arrays.deepToString(logConfig), "");
            ErrorFormatter.appendBoolean(builder, enableAdClickStatisticsInstall, "");
            ErrorFormatter.appendInt(builder, privacyMode, "");
            builder.append(privacyActivityChannel);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendInt(builder, privacyDialogStyle, "");
            builder.append(extraRewardParamCreator);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, existsLoginModule, "");
            ErrorFormatter.appendBoolean(builder, enableMTrack, "");
            // The builder's map stays null until mAppKeys() is called, because the HashMap default
            // is created only inside build(), so an unset map prints as "null" here.
            return builder.append(mAppKeys).append(StringDecoder.decode("")).toString();
        }
    }

}
