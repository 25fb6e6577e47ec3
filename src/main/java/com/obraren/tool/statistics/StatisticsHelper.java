/*
 * Configures the analytics SDK for the app and wraps a few of its calls behind static helpers.
 * initSensors builds the SDK options and creates the shared instance, then registers one-time
 * profile fields and per-event super properties. It also installs a track callback that runs a
 * daily refresh and a listener that schedules a delayed task, and turns on auto tracking.
 * replaceEventProxies uses reflection to point a static proxy table at the SDK instance. The rest
 * store and read the data-collection flag and a cached string list through MmkvStore, keeping each
 * in a static field.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.NetworkFlag;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ChannelHelper;
import unnamed.DeviceIdProvider;
import unnamed.ErrorFormatter;
import unnamed.ProductInfoFetcher;

public class StatisticsHelper {

    /**
     * Key in MmkvStore that marks whether the one-time profile properties have already been sent.
     */
    private static final String firstOpenKey = StringDecoder.decode("");

    private static final String CACHED_ITEMS_KEY = StringDecoder.decode("");

    /**
     * In-memory copy of the collection flag; isDataCollectEnabled refreshes it from MmkvStore on
     * each call.
     */
    private static boolean dataCollectEnabled = true;

    /**
     * Cached list that getCachedItems falls back to MmkvStore for when it is empty.
     */
    private static List<String> sCachedItems = new ArrayList<>();

    private static final Pattern PATTERN = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * 初始化神策
     *
     * @param context Context
     */
    public static void initSensors(final Application context, boolean enableDataCollect, final boolean enableLog) {
        // The server URL depends on the network tag, so the flag must be set before this call.
        String serverUrl = NetworkFlag.isTaggedNetwork() ? RouterServices.getInstance().getOdProvider().getTaggedServerUrl() : RouterServices.getInstance().getOdProvider().getServerUrl();
        SAConfigOptions configOptions = new SAConfigOptions(serverUrl);
        configOptions.enableHeatMap(true);
        configOptions.enableLog(enableLog);
        if (!enableDataCollect) {
            configOptions.disableDataCollect();
        }
        // Creates the shared SDK instance from these options; every later sharedInstance() call
        // without arguments depends on this having run first.
        SensorsDataAPI.sharedInstance(context, configOptions);
        // the user is named once the SDK has its options
        if (enableDataCollect) {
            // identifyUser also calls enableDataCollect, so it runs only when collection was
            // requested; otherwise the disable set on the options stays in effect.
            identifyUser(context);
        }

        String channel = ChannelHelper.getChannelName(context);

        try {
            //设置一次的属性
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), RouterServices.getInstance().getOdProvider().getDeviceId());
            properties.put(StringDecoder.decode(""), channel);  //获取用户渠道
            properties.put(StringDecoder.decode(""), AppUtils.getAppName());
            String key = firstOpenKey;
            // Defaults to true, so the profile is set once on the first run. The flag is cleared
            // only after profileSetOnce, so if a put above throws, the next start tries again.
            boolean firstOpen = MmkvStore.getBooleanOr(key, true);
            if (firstOpen) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
                MmkvStore.putBoolean(key, false);
            }

            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), RouterServices.getInstance().getOdProvider().getDeviceId());  //设备id
            superProperties.put(StringDecoder.decode(""), channel);//获取用户渠道

            // True when NetworkHelper.emptyString() returns a non-empty string.
            boolean isNetworkAvailable = !TextUtils.isEmpty(NetworkHelper.emptyString());
            superProperties.put(StringDecoder.decode(""), isNetworkAvailable);    //网络状态
            superProperties.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getPrdId());
            superProperties.put(StringDecoder.decode(""), AppSettings.getCachedValue());
            // The version code is registered twice, once as a string here and once as a number two
            // lines below, under different keys.
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode() + "");
            superProperties.put(StringDecoder.decode(""), channel);  //获取用户渠道
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), 311);
            superProperties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());

            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            // 属性设置失败时忽略
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            /**
             * 神策回调，每次事件会回调，选择性的做一些操作即可
             * 现在一天进行网络请求和保存一次
             */
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // Only two event names start the daily work; every other event passes straight
                // through.
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    int curDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // The stored day defaults to 0, and DAY_OF_YEAR runs from 1 to 366, so the
                    // first matching event always triggers. For example, with 45 saved and today
                    // 46, it fetches, schedules, and saves 46. Another event on day 46 does
                    // nothing.
                    int saveDate = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    if (curDate != saveDate) {
                        ProductInfoFetcher.getInstance(context).requestData();
                        // Posts SensorsFlushLoop.INSTANCE to a worker thread after 300 ms, so it
                        // runs after this callback returns.
                        ThreadUtils.postDelayedOnWorker(SensorsFlushLoop.INSTANCE, 300);
                        MmkvStore.putInteger(StringDecoder.decode(""), curDate);
                    }
                }
                // Returning true lets each event be recorded; this callback never filters events.
                return true;
            }
        });

        //增加listener
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // If the event has no such field, getString throws a JSONException, which is
                    // only printed.
                    String eventName = event.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        // Schedules SensorsFlushTask.INSTANCE on a worker thread one second after
                        // the matching event.
                        ThreadUtils.postDelayedOnWorker(SensorsFlushTask.INSTANCE, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        //打开debug模式，中打印日志
        SensorsDataAPI.sharedInstance().enableLog(enableLog);
        try {
            //设置 enableAutoTrack=true 打开 AutoTrack 功能，AutoTrack 会自动采集 $AppStart、$AppEnd、$AppViewScreen
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            // Auto tracking covers app start, app end and screen views. An exception here is
            // printed and the rest of the setup still runs.
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen(); // Fragment 触发 AppViewScreen
        } catch (Exception e) {
            e.printStackTrace();
        }

        //安装来源追踪
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();

        //	设置 enableHeatMap=true 打开点击图功能，SDK 会采集页面浏览数据
        SensorsDataAPI.sharedInstance().enableHeatMap();
        // Runs after the SDK is fully set up, because the proxies wrap the instance returned by
        // reflection.
        replaceEventProxies();
        replaceEventProxies();

    }

    /**
     * 注册一个公共属性
     *
     * @param value 属性值
     */
    public static void registerSuperProperty(String value) {
        JSONObject properties = new JSONObject();
        try {
            // Adds a single property and keeps the super properties already registered; a JSON
            // failure is only printed.
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setCachedItems(List<String> cachedItems) {
        // Keeps the caller's list itself and also stores it as a JSON string, so getCachedItems
        // can rebuild it after a restart.
        sCachedItems = cachedItems;
        MmkvStore.putString(CACHED_ITEMS_KEY, JSON.toJSONString(cachedItems));
    }

    public static void setDataCollectEnabled(boolean dataCollectEnabled) {
        StatisticsHelper.dataCollectEnabled = dataCollectEnabled;
        // Persists the flag, so a later isDataCollectEnabled call returns it even after a restart.
        MmkvStore.putBoolean(StringDecoder.decode(""), dataCollectEnabled);
    }

    /**
     * 通过反射把代理表中的每一项替换为神策代理
     */
    public static void replaceEventProxies() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            // Gets a private (String, JSONObject) method and makes it accessible.
            Method accessibleMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            accessibleMethod.setAccessible(true);

            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            // Calls a static no-argument method on the target class; its result is later cast to
            // SensorsDataAPI.
            Object sensorsInstance = instanceGetter.invoke(null);

            Class<?> proxyHolderClass = Class.forName(StringDecoder.decode(""));
            Field field = proxyHolderClass.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object fieldOwnObj = field.get(null);
            if (fieldOwnObj instanceof Map) {
                Map<Object, Object> mapOfProxies = (Map<Object, Object>) fieldOwnObj;
                Set<Object> keys = mapOfProxies.keySet();
                // Only values of keys already present are replaced, which is not a structural
                // change, so iterating keySet while calling put does not throw. Each key gets its
                // own new proxy around the same instance.
                for (Object key : keys) {
                    mapOfProxies.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) sensorsInstance));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // The field is static, so set ignores its first argument and simply writes the
                // same map back.
                field.set(fieldOwnObj, mapOfProxies);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            ErrorFormatter.builder("").append(StringDecoder.decode("")).append(e).toString();
        }
    }

    /**
     * 设备id
     *
     * @param context Context
     */
    public static void identifyUser(Context context) {
        // Ties future events to the device ID, then turns collection back on if it had been
        // disabled.
        SensorsDataAPI.sharedInstance().identify(DeviceIdProvider.getDeviceId(context));//设备id
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public static boolean isDataCollectEnabled() {
        // The assignment makes this getter also refresh the static field from MmkvStore,
        // defaulting to true when nothing is stored.
        return dataCollectEnabled = MmkvStore.getBooleanOr(StringDecoder.decode(""), true);
    }

    public static List<String> getCachedItems() {
        // An empty list, even one just passed to setCachedItems, causes a new parse from MmkvStore
        // on each call.
        if (CollectionUtils.isNotEmpty(sCachedItems)) {
            return sCachedItems;
        } else {
            String itemsStr = MmkvStore.getStringOrEmpty(CACHED_ITEMS_KEY);
            sCachedItems = JSON.parseArray(itemsStr, String.class);
            return sCachedItems;
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // Null or empty event names are dropped without reaching the SDK; properties are passed
        // through unchanged.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
