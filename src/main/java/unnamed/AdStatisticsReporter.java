/*
 * Builds ad-lifecycle telemetry events and sends them. Each static report method fills a
 * JSONObject from a StatisticsAdBean or AdStatisticsInfo through shared helpers (putPositionInfo,
 * putBaseInfo, putBidInfo, putLimitInfo, putEventData), then hands it to a lazily created
 * singleton. That singleton's sendEvent and sendEventAndUpload merge the fields with an
 * unmodifiable map of device and app values captured once in the constructor, plus per-call
 * network, city and timestamp fields, and pass the result to AdControllerManager.reportJson.
 * sendEventAndUpload also forwards two specific event names to StatisticsProvider. Most report
 * methods send inside their try block, so a JSONException cancels that event; the methods that
 * send after the try deliver whatever fields were written before the failure.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdControllerManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.xm.ark.adcore.ad.statistics.bean.ReportJsonBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static final String TAG = AdStatisticsReporter.class.getSimpleName();
    /** The value reported for a field that has none. */
    public static final String DEFAULT_VALUE = StringDecoder.decode("");


    public static String  defaultValue = StringDecoder.decode("");

    /**
     * Device and app fields captured once by the constructor and copied into every outgoing event
     * by buildUploadParams; because the singleton is built once, these values stay fixed for the
     * life of the process.
     */
    private final Map<String, Object> baseParams;

    /**
     * Private and run only by InstanceHolder, so this body executes once, on the first getInstance
     * call; AdCoreConfig.getApplication() must already return a context by then, since it is
     * dereferenced here without a check.
     */
    private AdStatisticsReporter() {
        Map<String, Object> params = new HashMap<>();
        // The key for the OS version comes from nested ToStringHelper.resolveKey calls, which are
        // handed the map under construction; the same version string is then stored both under
        // this key and under the decoded key on the next put.
        String versionKey = ToStringHelper.resolveKey("", params,
                ToStringHelper.resolveKey("", params, StringDecoder.decode(""), ""), "");
        // 获取系统版本号
        String version = Build.VERSION.RELEASE;
        params.put(versionKey, version == null ? StringDecoder.decode("") : version); // 系统版本编码
        params.put(StringDecoder.decode(""), version == null ? StringDecoder.decode("") : version); // 系统版本
        // getDeviceParam is called twice and each result is stored under its own decoded key, so
        // the value is read twice rather than shared.
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceParam());
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceParam());
        params.put(StringDecoder.decode(""), Build.BRAND); // 手机制造商
        String model = Build.MODEL; // 手机型号
        // An empty or null model takes the resolveKey path with a decoded fallback value;
        // otherwise the model is trimmed of surrounding whitespace and written under two decoded
        // keys.
        if (TextUtils.isEmpty(model)) {
            params.put(ToStringHelper.resolveKey("", params, StringDecoder.decode(""), ""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }
        // The package lookup uses the app's own package name; any exception leaves all three
        // version fields out of baseParams instead of aborting construction of the singleton.
        try {
            PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager().getPackageInfo(AdCoreConfig.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(""), packageInfo.versionName); // 版本名称
            // versionCode is the int field of PackageInfo and is boxed into the map as an Integer,
            // while the name fields hold strings.
            params.put(StringDecoder.decode(""), packageInfo.versionCode); // 版本 code
            params.put(StringDecoder.decode(""), packageInfo.versionName); // 版本名称
        } catch (Exception e) {
        }
        // Resource display metrics serve as the fallback size; they can be smaller than the
        // physical screen, which is why the try below replaces them with Display.getRealSize.
        DisplayMetrics dm = AdCoreConfig.getApplication().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        try {
            // If the WindowManager lookup, the display read or getRealSize throws, control jumps
            // to the catch, which stores the metrics-based sizes instead of the rotation-adjusted
            // ones.
            WindowManager wm = (WindowManager) AdCoreConfig.getApplication().getSystemService(WindowManager.class);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            Point point = new Point();
            display.getRealSize(point);
            widthPixels = point.x;
            heightPixels = point.y;
            // The rotation and the real width and height go into StatisticsDataAUtils.selectValue
            // and chooseValue; each of the two results is written under two decoded keys, four
            // puts in all.
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValue(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValue(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // Fallback path: the raw metrics width and height are stored without any rotation
            // handling, each under two decoded keys.
            params.put(StringDecoder.decode(""), widthPixels);
            params.put(StringDecoder.decode(""), heightPixels);
            params.put(StringDecoder.decode(""), widthPixels);
            params.put(StringDecoder.decode(""), heightPixels);
        }
        // 获取androidId
        String androidId = Machine.getDeviceAndroidId(AdCoreConfig.getApplication());
        // The Android ID is only added when non-empty, so devices without one produce events that
        // lack both of these fields rather than carrying an empty value.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }
        params.put(StringDecoder.decode(""), AdCoreConfig.getProductId());
        params.put(StringDecoder.decode(""), 23512);
        params.put(ToStringHelper.resolveKey("", params,
                ToStringHelper.resolveKey("", params, StringDecoder.decode(""), ""), ""),
                StringDecoder.decode(""));
        // Wrapped unmodifiable so later code cannot alter the shared base; buildUploadParams
        // copies it into a fresh JSONObject per event, so per-event puts never reach this map.
        this.baseParams = Collections.unmodifiableMap(params);
    }

    /**
     * 上报 ad 错误信息
     */
    public static void reportAdError(StatisticsAdBean adBean, ErrorInfo errorInfo) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 基本字段
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorInfo.getCode()); // 广告平台错误码
            jsonObject.put(StringDecoder.decode(""), errorInfo.getMessage()); // 广告平台错误信息
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake()); // 奖励耗时（毫秒）
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录 session id 数据
     */
    public static void reportSessionInfo(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId()); // sessionId
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreConfig.getParams().isSupportGroupPackages()); // 包内配置
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 额外的上报字段
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean adBean) {
        if (adBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJsonKeys(adBean.getEventDataJsonObject(), jsonObject);
        }
    }

    /**
     * 上报广告点击
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            // The adpool position ID and the click-same flag are written only when non-null, so
            // the event omits these keys rather than sending a null.
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId()); // adpool-广告位ID
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall()); // 广告的应用包是否已安装
            if (adBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsCilckSame());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个广告位的统计信息
     */
    public static void reportAdStatistic(AdStatisticsInfo adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getStatisticsType());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalConfigRequestCount());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalRequestCount());
            long totalAdAvailableTime = adBean.getTotalAdAvailableTime();
            // Only a positive available time is written; 0 or a negative total leaves the key
            // absent.
            if (totalAdAvailableTime > 0) {
                jsonObject.put(StringDecoder.decode(""), totalAdAvailableTime);
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getEffectiveDuration());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionCount());
            int ecpm = adBean.getEcpm();
            // A negative eCPM is replaced by a decoded placeholder string, so the field's type
            // varies between events: an eCPM of 37 is sent as the number 37, while -1 sends the
            // placeholder.
            jsonObject.put(StringDecoder.decode(""), ecpm >= 0 ? ecpm : StringDecoder.decode("")); // 广告的 ecpm 值

            int adEcpmLimt = adBean.getEcpmLimit();
            // Non-positive limits are normalised to -1: a limit of 0 is sent as -1, and a limit of
            // 500 is sent as 500.
            jsonObject.put(StringDecoder.decode(""), adEcpmLimt >  0 ? adEcpmLimt : -1 ); // ecpm 上限

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            adBean.getEffectiveDuration();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if a put above failed, carrying whatever fields were written before the
        // exception.
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 上报 ad 的位置信息
     */
    private static void putPositionInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId()); // 广告位ID
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosDbId()); // 广告位在数据库中的 id
            // vAdPosId 为空时使用广告位ID与名称
            String vAdPosId = adBean.getvAdPosId();
            // With no virtual position ID, the real position ID and name fill the virtual-position
            // fields; for example, an empty vAdPosId with adPosId "a1" sends "a1" under both the
            // real and the virtual ID keys.
            if(TextUtils.isEmpty(vAdPosId)){
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            }else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName()); // 广告位名字
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionType()); // 广告位类型
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionTypeName()); // 广告位类型名称
            jsonObject.put(StringDecoder.decode(""), adBean.getShowLimit()); // 该广告位的广告展示上限
            jsonObject.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            // Config version and the group-packages flag are read from global state, not from the
            // bean, so every event built in the same config period carries the same values.
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreConfig.getParams().isSupportGroupPackages()); // 包内配置
            jsonObject.put(StringDecoder.decode(""), adBean.getLoadMode()); // 广告加载模式
            // Both request IDs are added only when non-empty, so events for platforms that supply
            // neither lack these keys.
            if(!TextUtils.isEmpty(adBean.getCsjRequestId())){
                jsonObject.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(adBean.getPlacementRequestId())){
                jsonObject.put(StringDecoder.decode(""), adBean.getPlacementRequestId()); // 广告请求id
            }
            // IP and city are added only when a user service is registered and it returns a login
            // result; Android's JSONObject.put with a null value removes the key, so a null IP or
            // city simply leaves that field out.
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (null != iUserService) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (null != wxUserInfo) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), currentIp);
                    jsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * errorCode selects between two event names at the end, and the bean's impression, cache-pool,
     * device-debug and bid fields are collected into one event; a null adBean makes the call a
     * no-op.
     */
    public static void reportAdImpression(StatisticsAdBean adBean, AdStatisticsInfo adBeanStatisticsInfo, int errorCode, String errorMessage) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), errorMessage);
            // 缓存池状态
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType()); // 广告出现方式
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder()); // 广告出现次序
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId()); // adpool-广告位ID
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdImpressionTake());

            // -1 marks an unknown cached eCPM and suppresses the key; 0 or any other value is
            // sent.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = adBean.getAdImpressingTake();
            // Only a positive in-progress impression duration is written; 0 leaves the key out.
            if (adImpressingTake > 0) {
                jsonObject.put(StringDecoder.decode(""), adImpressingTake);
            }
            jsonObject.put(StringDecoder.decode(""), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFetchLocalStgReason());
            }
            // The statistics info is optional; when present, its position name and extra info are
            // added only if set, and otherwise the event carries only StatisticsAdBean data.
            if (adBeanStatisticsInfo != null) {
                if (!TextUtils.isEmpty(adBeanStatisticsInfo.getAdPosName())) {
                    jsonObject.put(StringDecoder.decode(""), adBeanStatisticsInfo.getAdPosName());
                }
                if (adBeanStatisticsInfo.getExtraInfo() != null) {
                    jsonObject.put(StringDecoder.decode(""), adBeanStatisticsInfo.getExtraInfo());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            if (adBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsShowWithView());
            }
            if (adBean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsSameResource());
            }
            // Developer-settings, USB-debugging and VPN flags are read live at each impression,
            // not cached in baseParams, so they reflect the device state at show time.
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(AdCoreConfig.getApplication()));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(AdCoreConfig.getApplication()));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            if (adBean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePrice()); // cachePrice
            }
            putEventData(jsonObject, adBean);
            // putBidInfo runs with isAdShow true, which adds the auto-config waterfall count that
            // the S2S load report omits.
            putBidInfo(jsonObject, adBean, true);
            // Code 200 sends under the first decoded event name; any other code, such as 0 or -1,
            // sends under the second, while the payload is identical in both cases.
            if (errorCode == 200) {
                getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only position ID, name and type through sendEvent, so the event never reaches the
     * third-party uploader; adBean must be non-null.
     */
    public static void reportAdSimple(AdStatisticsInfo adBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * key and value are stored as values under two fixed decoded keys, not as a field name;
     * reportKeyValue("a", "b") yields two fields holding "a" and "b".
     */
    public static void reportKeyValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Throws to the caller instead of catching; an empty strategy and null or empty lists are
     * skipped, so no empty limit fields are ever written.
     */
    private static void putLimitInfo(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
        }
    }

    // 获取基础参数
    private JSONObject buildUploadParams(String eventName, JSONObject jsonObject) throws JSONException {
        JSONObject uploadJson = new JSONObject(baseParams);
        AdCoreConfig.getApplication();
        // 网络类型
        String netWorkTypeName = NetworkTypeHelper.getNetworkTypeName();
        uploadJson.put(StringDecoder.decode(""), netWorkTypeName);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = null != iUserService ? iUserService.getWxUserInfo() : null;
        String currentCity = null;
        if (null != wxUserInfo) {
            currentCity = wxUserInfo.getCurrentCity();
        }
        // A null city (no user service or no login result) makes this put remove the key, so such
        // events carry no city field at all.
        uploadJson.put(StringDecoder.decode(""), currentCity);
        Timestamp time = new Timestamp(System.currentTimeMillis()); // 创建时间戳对象
        // Timestamp.toString formats local time as yyyy-mm-dd hh:mm:ss.fffffffff, using the
        // device's default time zone.
        uploadJson.put(StringDecoder.decode(""), time.toString());
        StatisticsDataAUtils.copyJsonKeys(jsonObject, uploadJson);
        // The boolean is true only when the network name equals one decoded constant exactly; case
        // or spacing differences give false.
        boolean is4GSignal = netWorkTypeName.equals(StringDecoder.decode(""));
        uploadJson.put(StringDecoder.decode(""), is4GSignal);
        uploadJson.put(StringDecoder.decode(""), netWorkTypeName);
        uploadJson.put(StringDecoder.decode(""), true);
        // Debug only: events whose name starts with a decoded prefix are wrapped with just the
        // caller's fields, all others with the full upload object, and the wrapper is passed to
        // JsonUtils.formatJson.
        if (AdCoreConfig.isDebug()) {
            JSONObject jsonLog = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                jsonLog.put(eventName, jsonObject);
            } else {
                jsonLog.put(eventName, uploadJson);
            }
            JsonUtils.formatJson(jsonLog.toString());
        }
        return uploadJson;
    }

    /**
     * Uses position info rather than full base info, then writes strategy ID and name, config
     * result, timing, session and limits; the config result message is written under two decoded
     * keys. The send sits after the try, so a partial object is still sent if a put fails.
     */
    public static void reportConfigResult(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 广告位信息
            putPositionInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultCode()); // 配置结果
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage()); // 失败原因
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdError()); // 广告错误
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake()); // 请求耗时（毫秒）
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            // 接口返回的策略类型
            jsonObject.put(StringDecoder.decode(""), adBean.getAutoStrategyType());
            // 接口返回的策略版本
            jsonObject.put(StringDecoder.decode(""), adBean.getAutoStrategyVersion());
            // Limit fields come from the bean, which applyPositionLimits fills from the position
            // config; if that was never called, the limits are absent.
            putLimitInfo(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 上报 ad 安装
     */
    public static void reportAdInstall(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 基本字段
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId()); // adpool-广告位ID
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall()); // 广告的应用包是否已安装
            putEventData(jsonObject, adBean);

            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告激励奖励下发
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake()); // 奖励耗时（毫秒）
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将竞价对象的信息添加到JSONObject中
     */
    private static void putBidInfo(JSONObject jsonObject, StatisticsAdBean adBean, boolean isAdShow) throws JSONException {
        // 竞价范围
        if (!TextUtils.isEmpty(adBean.getBidRange())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getBidRange()); // 竞价范围
        }
        // 竞价
        if (adBean.getBidPrice() >= 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getBidPrice()); // 竞价价格
        }
        // 竞价参与等级
        jsonObject.put(StringDecoder.decode(""), adBean.getBidLevel()); // 参与竞价的等级
        // 水位范围等级和范围
        if (!TextUtils.isEmpty(adBean.getWtfRange())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getWtfRange()); // 水位范围
            jsonObject.put(StringDecoder.decode(""), adBean.getWtfLevel()); // 水位等级
        }
        // 竞价源
        if (!TextUtils.isEmpty(adBean.getBidSourceId())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getBidSourceId()); // 竞价来源
        }
        // 自动策略版本
        if (!TextUtils.isEmpty(adBean.getAutoStrategyVersion())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getAutoStrategyVersion()); // 自动策略版本
        }
        if (isAdShow) {
            jsonObject.put(StringDecoder.decode(""), adBean.getAutoConfigWtfCount());
        }
        // 自动策略类型
        jsonObject.put(StringDecoder.decode(""), adBean.getAutoStrategyType());
    }

    /**
     * 上报广告源填充结果
     */
    public static void reportPlacementFill(StatisticsAdBean adBean, long cacheTake, long currentFillTake, long stratifyBestWaiting) {

        JSONObject jsonObject = new JSONObject();
        try {
            // 广告位信息
            putPositionInfo(adBean, jsonObject);

            // 竞价信息
            putBidInfo(jsonObject, adBean, true);

            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId()); // 广告源的ID
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId()); // 广告源Placement的ID
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());//分层编号
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());//分层名称
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());//业务类型
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());//业务类型名字
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());//分层类型
            int fillCount = adBean.getFillCount();
            jsonObject.put(StringDecoder.decode(""), fillCount);
            // A zero fill count forces both eCPM fields to 0 whatever the bean holds; for example,
            // fillCount 0 with adEcpm 12.5 sends 0 and 0, while fillCount 1 sends 12.5.
            if (fillCount == 0) {
                jsonObject.put(StringDecoder.decode(""), 0); // 广告 ecpm 加权值
                jsonObject.put(StringDecoder.decode(""), 0); // 广告 ecpm 真实值
            } else {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm()); // 广告 ecpm 加权值
                jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal()); // 广告 ecpm 真实值
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority()); // 分层优先级
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight()); // 分层权重
            // The bean's own timeout is sent here, and the stratifyBestWaiting argument is sent
            // separately a few lines below, so the two can differ in one event.
            jsonObject.put(StringDecoder.decode(""), adBean.getStratifyBestWaiting()); // 分层超时时间（最大等待时间）
            jsonObject.put(StringDecoder.decode(""), cacheTake);
            jsonObject.put(StringDecoder.decode(""), currentFillTake);
            jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFetchLocalStgReason());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementId());

            jsonObject.put(StringDecoder.decode(""), adBean.getCacheSourceId());

            // -1 on either pool's eCPM means none is known and omits the key; the priority and ID
            // fields of that pool are still written.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementEcpm()); // 缓存池广告ecpm
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementPriority()); // 缓存池广告priority
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementId()); // 现用池广告placementId
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentSourceId()); // 现用池广告源id
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementEcpm()); // 现用池广告ecpm
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementPriority()); // 现用池广告priority
            // Cache duration is written only when positive.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getPreloadType()); // 广告预加载的类型

            jsonObject.put(StringDecoder.decode(""), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty((adBean.getPredictId()))) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictId());
            }
            if (adBean.getHasAutoConfig() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getHasAutoConfig());
            }

            if (adBean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePrice()); // cachePrice
            }
            putLimitInfo(jsonObject, adBean);
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报一次广告请求
     */
    public static void reportAdRequest(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 基本字段
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());//广告请求耗时
            putEventData(jsonObject, adBean);

            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to SceneUtil so callers obtain session IDs without depending on SceneUtil
     * directly.
     */
    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Copies limit settings from the position config into the bean for later use by putLimitInfo
     * and reportPlacementFill. positionConfigBean must be non-null. A non-empty strategy sets
     * limit type 7, otherwise 0; for example, an empty strategy gives type 0 and leaves the bean's
     * strategy unchanged.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            positionConfigBean.getLimitStg();
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        // Ad-ID and platform lists are copied only when non-empty, so a bean keeps any lists it
        // already held when the config has none.
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // 屏蔽广告列表
            if (AdCoreConfig.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(positionConfigBean.getLimitAdId());
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreConfig.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(positionConfigBean.getLimitPlatform());
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }

    }

    /**
     * 上报 ad 奖励下发
     *
     * @param adBean 广告数据信息
     */
    public static void reportAdRewardShow(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake()); // 奖励耗时（毫秒）
            if (adBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsShowWithView());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告关闭
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳

            jsonObject.put(StringDecoder.decode(""), adBean.getAdCloseTake());
            if (adBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsCilckSame());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 ad 请求结果
     */
    public static void reportAdRequestResult(StatisticsAdBean adBean, int resultCode) {
        if (adBean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        adBean.getPlacementId();
        StringDecoder.decode("");
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            // The result code is sent as a string, so 3 becomes "3", whereas reportAdTimeout sends
            // its result as a number.
            jsonObject.put(StringDecoder.decode(""), String.valueOf(resultCode));
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报策略配置结果与耗时
     */
    public static void reportStrategyConfig(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());//分层类型
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());//分层编号
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());//分层名称
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultCode());//配置结果
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage());//失败原因
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());//策略配置耗时（毫秒）
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            putLimitInfo(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 上报广告源请求结果，未开启上报时仅在调试模式下输出日志
     */
    public static void reportS2SAdLoad(StatisticsAdBean adBean, int code, String message) {
        if (adBean == null) {
            return;
        }
        if (adBean.isSourceRequestUpload()) {
            // getStgType is called on the bean without a null check, so the strategy type must be
            // set whenever source upload is enabled.
            if (adBean.getStgType().equals(StringDecoder.decode("")) || adBean.getStgType().equals(StringDecoder.decode(""))) {
                String priority = adBean.getPriority();
                if (!StringDecoder.decode("").equals(priority)) {
                    // For example, code 200 matches for any message because its expected text is
                    // empty, so it is sent; a code missing from errorCodeMessages, such as 999,
                    // returns false and the event is dropped.
                    if (!isErrorCodeMatched(code, message)) {
                        if (AdCoreConfig.isDebug()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                putBaseInfo(adBean, jsonObject);
                                jsonObject.put(StringDecoder.decode(""), code);//广告平台状态码
                                jsonObject.put(StringDecoder.decode(""), message);//广告平台状态信息
                                jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
                                jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
                                jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());//广告请求耗时
                                if (adBean.getS2SRequestPriceTake() > 0) {
                                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                                }
                                if (adBean.getS2SRequestMaterialTake() > 0) {
                                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                                }
                                JSONObject logj = new JSONObject();
                                logj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                logj.put(StringDecoder.decode(""), jsonObject);
                                JsonUtils.formatJson(logj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Returns whether or not debug logging ran, so filtered-out results never
                        // reach the upload path below.
                        return;
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                putBaseInfo(adBean, jsonObject);
                jsonObject.put(StringDecoder.decode(""), code);//广告平台状态码
                jsonObject.put(StringDecoder.decode(""), message);//广告平台状态信息
                jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
                jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
                jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());//广告请求耗时
                if (adBean.getS2SRequestPriceTake() > 0) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                }
                if (adBean.getS2SRequestMaterialTake() > 0) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                }
                if (adBean.getCachePrice() != null) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getCachePrice());// cachePrice
                }
                if (!TextUtils.isEmpty(adBean.getBidType())) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getBidType());
                }
                // isAdShow is false here, so the auto-config waterfall count is left out of load
                // events.
                putBidInfo(jsonObject, adBean, false);
                putEventData(jsonObject, adBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Upload disabled: outside debug nothing happens; in debug the event is built and
            // formatted for logging only, never sent.
            if (AdCoreConfig.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putBaseInfo(adBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(""), code);//广告平台状态码
                    jsonObject.put(StringDecoder.decode(""), message);//广告平台状态信息
                    jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());//开始请求时间戳
                    jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());//结束请求时间戳
                    jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());//广告请求耗时
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject logj = new JSONObject();
                    logj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    logj.put(StringDecoder.decode(""), jsonObject);
                    JsonUtils.formatJson(logj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 基本字段
     */
    private static void putBaseInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        putPositionInfo(adBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId()); // 广告源ID
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId()); // 广告平台广告位id
            jsonObject.put(StringDecoder.decode(""), adBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId()); // 分层ID
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName()); // 分层名字
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule()); // 业务类型标识
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName()); // 业务类型名字
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            long stratifyBestWaiting = adBean.getStratifyBestWaiting(); // 分层超时时间（最大等待时间）
            // -1 marks no strategy timeout and omits the key; 0 is still sent.
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppName()); // app名称
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppPackageName()); // app包名
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName()); // 开发者的名字
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName()); // 反射异常类名
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdvertiser()); // 广告主
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdTitle()); // 广告标题
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdDesc()); // 广告描述
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm()); // 广告 ecpm 加权值
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal()); // 广告 ecpm 真实值

            jsonObject.put(StringDecoder.decode(""), adBean.getAdType());

            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdStyle()); // 广告样式
            jsonObject.put(StringDecoder.decode(""), adBean.getAdMode()); // 广告模式
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority()); // 分层优先级
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight()); // 分层权重
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSourceSessionId());
            }
            // The SDK version code is written only when the version name is non-empty, so the two
            // always appear together.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }
            // The fill type is written only alongside a non-empty fill position, pairing the two
            // fields.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFillType()); // 广告的填充类型
                jsonObject.put(StringDecoder.decode(""), adBean.getFillAdpos());
            }
            // The open-share flag is always written; the global ad price is added only when ad
            // frequency is open and a price exists.
            boolean adFrequencyOpen = AdConfigManager.isAdFrequencyOpen();
            jsonObject.put(StringDecoder.decode(""), adBean.isOpenShare());
            if (adFrequencyOpen) {
                Double adPrice = AdConfigManager.getAdPrice();
                if (null != adPrice) {
                    jsonObject.put(StringDecoder.decode(""), adPrice.doubleValue());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty((adBean.getPredictId()))) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the AdStatisticsInfo fields plus the cache status code and message, sent through
     * sendEvent only; a failed put still sends the partial object.
     */
    public static void reportAdStatusChange(AdStatisticsInfo adBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getCacheStatusCode());
            jsonObject.put(StringDecoder.decode(""), adBean.getCacheStatusMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 按字段过滤后上报对象
     */
    public static void reportJsonBean(ReportJsonBean hasUploadParamObject) {
        JsonFieldFilter fastJsonFilter = new JsonFieldFilter(hasUploadParamObject.getClass());
        String jsonString = JSON.toJSONString(hasUploadParamObject, fastJsonFilter);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a small event without base info: a decoded success or failure marker, the extra code
     * as a string, source, placement, eCPM and one session ID. A null adBean makes the call a
     * no-op.
     */
    public static void reportAdAttempt(StatisticsAdBean adBean, boolean successOrFail,
                                       int extraInfo) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(successOrFail ? "" : ""));
            jsonObject.put(StringDecoder.decode(""), String.valueOf(extraInfo));
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());

            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            // Session fallback order is request session, then session, then an empty string, so
            // the session key is always present; for example, an empty request session with
            // session "s1" sends "s1".
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(""), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);

    }

    /**
     * 上报 ad 展示结果
     */
    public static void reportAdShowResult(StatisticsAdBean adBean, String bidType, int errorCode, String message) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorCode);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put(StringDecoder.decode(""), message);
            }
            if (!TextUtils.isEmpty(bidType)) {
                jsonObject.put(StringDecoder.decode(""), bidType);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType()); // 广告出现方式
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder()); // 广告出现次序
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime()); // 开始请求时间戳
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime()); // 结束请求时间戳
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId()); // adpool-广告位ID
            }
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());

            putEventData(jsonObject, adBean);
            putBidInfo(jsonObject, adBean, true);

            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Holder idiom: the JVM initialises InstanceHolder on first access, under class-initialisation
     * locking, so the constructor runs once without explicit synchronisation.
     */
    private static AdStatisticsReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Sends base info, request timing and the numeric result; a null adBean makes the call a
     * no-op.
     */
    public static void reportAdTimeout(StatisticsAdBean adBean, int result) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            putBaseInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), result);
            putEventData(jsonObject, adBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets callers send arbitrary events with baseParams merged in; it goes through sendEvent, so
     * these events never reach the third-party uploader.
     */
    public static void reportEvent(String eventName, JSONObject jsonObject) {
        getInstance().sendEvent(eventName, jsonObject);
    }


    /**
     * Throws to the caller. Writes position, source, platform, ad, cache, timing, session and
     * share fields. When vAdPosId is empty, the real position ID and source ID fill the virtual
     * fields, as putPositionInfo does for StatisticsAdBean.
     */
    private static void putAdBeanFields(AdStatisticsInfo adBean, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(""), adBean.getAdPosType());

        jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
        jsonObject.put(StringDecoder.decode(""), adBean.getPlatformId());
        jsonObject.put(StringDecoder.decode(""), adBean.getAdId());
        if (TextUtils.isEmpty(adBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
        } else {
            jsonObject.put(StringDecoder.decode(""), adBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getVSourceId());
        }
        jsonObject.put(StringDecoder.decode(""), adBean.isFastOpen());

        jsonObject.put(StringDecoder.decode(""), adBean.getCacheAdId());
        jsonObject.put(StringDecoder.decode(""), adBean.getLoadTime());
        jsonObject.put(StringDecoder.decode(""), adBean.getAvailableTime());

        jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
        jsonObject.put(StringDecoder.decode(""), adBean.getShareCount());
    }

    /**
     * Unknown codes give false. A code mapped to an empty string matches any message. A mapped
     * text containing a decoded separator is split, and any piece equal to message matches;
     * otherwise message must equal the mapped text exactly.
     */
    private static boolean isErrorCodeMatched(int code, String message) {
        if (errorCodeMessages.containsKey(code)) {
            String expectedMessage = errorCodeMessages.get(code);
            // 空字符串的就不过滤了
            if (TextUtils.isEmpty(expectedMessage)) {
                return true;
            }
            if (null != expectedMessage) {
                int i = expectedMessage.contains(StringDecoder.decode("")) ? 1 : 0;
                if (i == 1) {
                    // String.split treats its argument as a regular expression, so the separator
                    // is matched as a pattern, and a null message never equals any piece.
                    String[] split = expectedMessage.split(StringDecoder.decode(""));
                    for (String s : split) {
                        if (s.equals(message)) {
                            return true;
                        }
                    }
                } else {
                    return expectedMessage.equals(message);
                }
            }

        }
        return false;
    }

    /**
     * 上报事件
     */
    public void sendEvent(String eventName, JSONObject paramObject) {
        try {
            JSONObject uploadJson = buildUploadParams(eventName, paramObject);
            AdControllerManager.getInstance(AdCoreConfig.getApplication()).reportJson(eventName, uploadJson);
        } catch (JSONException e) {
        }
    }

    /**
     * 上报事件，指定事件同时上报到第三方统计
     */
    public void sendEventAndUpload(String eventName, JSONObject paramObject) {
        try {
            JSONObject uploadJson = buildUploadParams(eventName, paramObject);
            AdControllerManager.getInstance(AdCoreConfig.getApplication()).reportJson(eventName, uploadJson);
            if (!eventName.equals(StringDecoder.decode("")) && !eventName.equals(StringDecoder.decode(""))) {
                return;
            }
            // 上报到第三方统计
            StatisticsProvider.getStatistics().execUpload(AdCoreConfig.getApplication(), eventName, uploadJson);
        } catch (JSONException e) {
        }
    }

    /**
     * Separate nested class so the singleton is created on first getInstance, not when
     * AdStatisticsReporter itself is loaded.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Expected platform messages per error code, consulted by isErrorCodeMatched; filled only in
     * the static block below and never modified afterwards.
     */
    private static final Map<Integer, String> errorCodeMessages;


    // 初始化map数据
    static {
        errorCodeMessages = new HashMap<>();
        errorCodeMessages.put(310001, StringDecoder.decode(""));
        errorCodeMessages.put(40021, StringDecoder.decode(""));
        errorCodeMessages.put(40006, StringDecoder.decode(""));
        errorCodeMessages.put(40004, StringDecoder.decode(""));
        errorCodeMessages.put(40003, StringDecoder.decode(""));
        errorCodeMessages.put(20001, StringDecoder.decode(""));
        errorCodeMessages.put(6000, StringDecoder.decode(""));
        errorCodeMessages.put(5004, StringDecoder.decode(""));
        // Code 200 maps to an empty string, so isErrorCodeMatched treats 200 as matching
        // regardless of the message.
        errorCodeMessages.put(200, "");
    }

    /** Reports an error bean of the high-eCPM pool. */
    public static void report(ErrorStatBean bean) {
        // Routes the bean through reportJsonBean, so it is filtered by JsonFieldFilter and sent
        // with sendEventAndUpload.
        reportJsonBean(bean);
    }

    /**
     * Wraps code and message in an ErrorInfo so reportAdError has a non-null errorInfo; a null
     * adBean still makes the call a no-op.
     */
    public static void reportError(StatisticsAdBean adBean, int code, String message) {
        reportAdError(adBean, new ErrorInfo(code, message));
    }

    /**
     * Passes status as the result code, which reportAdRequestResult sends as its string form.
     */
    public static void reportStatus(StatisticsAdBean adBean, int status) {
        reportAdRequestResult(adBean, status);
    }
}
