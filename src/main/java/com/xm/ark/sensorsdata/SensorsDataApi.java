/*
 * Collects analytics events and user-profile updates, adds device and app properties to them, and
 * hands them to SensorsDataNetSender for upload. The singleton builds an unmodifiable map of
 * common properties. Each track call layers the stored profile JSON and the caller's properties on
 * top of that map, then adds network and same-day flags. While DeviceActivateManager reports the
 * device as activated, calls are queued in pendingEvents instead of sent.
 * flushPendingEvents(false) rebuilds the common properties and replays the queue. profileAppend
 * only merges into the locally stored JSON, which later track calls pick up.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateStore;
import unnamed.JsonPreferenceStore;
import unnamed.NetworkTypeHelper;

/**
 * The SDK public API.
 */
public class SensorsDataApi {

    private static final String SDK_TAG = StringDecoder.decode("");
    private String androidId = null;

    /**
     * Unmodifiable map from buildSuperProperties. It stays null until built, which happens in the
     * constructor when the device is not activated, or in flushPendingEvents.
     */
    private Map<String, Object> superProperties;

    /**
     * Created on first use in isSameDay and reused afterwards.
     */
    private SimpleDateFormat dateFormat;
    private final DateStore dateStore;
    /**
     * Stored profile JSON. Reads in dispatchEvent and the load/merge/save in profileAppend both
     * lock on this object, so they cannot interleave.
     */
    private final JsonPreferenceStore repository;


    /**
     * Calls made while the device is activated. The list is created on the first queued call and
     * emptied by flushPendingEvents.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * One deferred call. The properties object is held by reference, so changes the caller makes
     * after queuing are seen at replay.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * The common properties are built here only if the device is not yet activated; otherwise
     * building waits for flushPendingEvents.
     */
    private SensorsDataApi() {
        //进行公共参数数据装配
        if (!DeviceActivateManager.getInstance().isActivated()) {
            androidId = Machine.getDeviceAndroidId(AdCoreConfig.getApplication());
            superProperties = buildSuperProperties();
        }
        repository = new JsonPreferenceStore();
        dateStore = new DateStore();
    }

    /**
     * When the device is activated the call is queued and its listeners are dropped. Otherwise
     * track events are enriched and sent through SensorsDataNetSender.track, and profile events
     * are copied into a fresh object and sent with the given listeners. A JSONException is printed
     * and that event is lost.
     */
    private void dispatchEvent(final EventType type, final String eventName, JSONObject properties, Response.Listener<JSONObject> startResponseListener, Response.ErrorListener errorListener) {

        // 缓存事件，待 flushPendingEvents 时再上报
        if (DeviceActivateManager.getInstance().isActivated()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }

            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(type, eventName, properties));
            }
            return;
        }

        try {
            if (type.isTrack()) {
                boolean is_first_day;
                // Starts from the common properties, then copies in the stored profile JSON and
                // then the caller's properties, in that order.
                JSONObject categoryProperties = new JSONObject(superProperties);

                synchronized (repository) {
                    StatisticsDataAUtils.copyJsonKeys(repository.loadJson(), categoryProperties);
                }

                StatisticsDataAUtils.copyJsonKeys(properties, categoryProperties);

                AdCoreConfig.getApplication();
                String networkName = NetworkTypeHelper.getNetworkTypeName();
                // Stores a boolean for whether the network name equals a fixed decoded value, then
                // stores the name itself.
                categoryProperties.put(StringDecoder.decode(""), networkName.equals(StringDecoder.decode("")));
                categoryProperties.put(StringDecoder.decode(""), networkName);
                long lastLaunchTime = System.currentTimeMillis();
                // The flag is true when no date is stored, or when the stored string equals
                // today's date formatted with dateFormat; a stored string for any other day gives
                // false.
                is_first_day = isSameDay(lastLaunchTime);
                categoryProperties.put(StringDecoder.decode(""), is_first_day);

                // When the merged object already holds the checked key and the common properties
                // also hold their key, the common-property value is written back over the merged
                // one.
                if (categoryProperties.has(StringDecoder.decode("")) && superProperties.containsKey(StringDecoder.decode(""))) {
                    categoryProperties.put(StringDecoder.decode(""), superProperties.get(StringDecoder.decode("")));
                }

                //进行实际上报逻辑处理
                SensorsDataNetSender.getInstance().track(eventName, categoryProperties);

            } else if (type.isProfile()) {
                JSONObject newProperties = new JSONObject();
                StatisticsDataAUtils.copyJsonKeys(properties, newProperties);
                // Only PROFILE_SET and PROFILE_SET_ONCE are sent; any other profile type falls
                // through without an upload.
                if (type == EventType.PROFILE_SET) {
                    SensorsDataNetSender.getInstance().profileSet(newProperties, startResponseListener, errorListener);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataNetSender.getInstance().profileSetOnce(newProperties, startResponseListener, errorListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers SDK, OS, manufacturer, model, app version, screen size and android ID values into
     * one unmodifiable map. The optional lookups are wrapped so that one failure does not stop the
     * rest.
     */
    private Map<String, Object> buildSuperProperties() {
        Map<String, Object> superProperties = new HashMap<>();
        superProperties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // If the scene-ad service lookup or its version calls throw, both SDK version entries are
        // skipped.
        try {
            IModuleSceneAdService sdkUnifyInitApi = ModuleService.getService(IModuleSceneAdService.class);
            superProperties.put(StringDecoder.decode(""), sdkUnifyInitApi.getSDKVersionName());
            superProperties.put(StringDecoder.decode(""), sdkUnifyInitApi.getSDKVersionCode());
        } catch (Exception e) {

        }
        String osVersionKey = StringDecoder.decode("");
        String osVersion = Build.VERSION.RELEASE;
        // A null release string or an empty model falls back to fixed decoded values.
        if (osVersion == null) {
            osVersion = StringDecoder.decode("");
        }
        superProperties.put(osVersionKey, osVersion);
        superProperties.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturerName());
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            superProperties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            superProperties.put(StringDecoder.decode(""), model.trim());
        }

        try {
            //获取当前App的版本信息
            PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager().getPackageInfo(AdCoreConfig.getApplication().getPackageName(), 0);
            superProperties.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        //获取屏幕高宽
        DisplayMetrics metrics = AdCoreConfig.getApplication().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Prefers the real display size and passes rotation, width and height to
        // StatisticsDataAUtils helpers. If any step throws, the DisplayMetrics width and height
        // are stored instead.
        try {
            WindowManager windowManager = (WindowManager) AdCoreConfig.getApplication().getSystemService(WindowManager.class);
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            Point size = new Point();
            display.getRealSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
            superProperties.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValue(rotation, screenWidth, screenHeight));
            superProperties.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, screenWidth, screenHeight));

        } catch (Exception e) {
            superProperties.put(StringDecoder.decode(""), screenWidth);
            superProperties.put(StringDecoder.decode(""), screenHeight);
        }

        // Both callers read androidId just before calling this method; a null or empty ID leaves
        // the entry out.
        if (!TextUtils.isEmpty(androidId)) {
            superProperties.put(StringDecoder.decode(""), androidId);
        }

        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(superProperties);

        return unmodifiableMap;
    }

    /**
     * Returns true when no date is stored, so a missing record counts the same as a match.
     */
    private boolean isSameDay(long launchTime) {
        String last_refresh_time = dateStore.getDate();
        if (TextUtils.isEmpty(last_refresh_time)) {
            //没有记录的日期时直接返回true
            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        String currentTime = dateFormat.format(launchTime);

        if (last_refresh_time.equals(currentTime)) {
            return true;
        }

        return false;
    }

    /**
     * Holder class, so the singleton is built on the first getInstance call, with class
     * initialization ensuring a single construction.
     */
    private static class InstanceHolder {
        private static final SensorsDataApi INSTANCE;
        static {
            INSTANCE = new SensorsDataApi();
        }
    }

    public static SensorsDataApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void dispatch(EventType type, final String eventName, JSONObject properties) {
        dispatchEvent(type, eventName, properties, null, null);
    }

    public void profileSet(JSONObject properties) {
        dispatch(EventType.PROFILE_SET, null, properties);
    }

    /**
     * Merges into the stored JSON and saves it under the repository lock. Nothing is sent here;
     * the data only reaches the server inside later track events.
     */
    public void profileAppend(JSONObject properties) {
        synchronized (repository) {
            JSONObject dj = repository.loadJson();
            StatisticsDataAUtils.mergeJson(properties, dj);
            repository.saveJson(dj);
        }
    }


    public void track(String eventName, JSONObject properties) {
        dispatch(EventType.TRACK, eventName, properties);
    }


    /**
     * With keep true this returns at once and leaves the queue intact. Otherwise it refreshes
     * androidId and the common properties, replays each queued call through dispatch with null
     * listeners, and then clears the queue.
     */
    public void flushPendingEvents(boolean keep) {
        if (keep) {
            return;
        }
        //进行参数初始化
        androidId = Machine.getDeviceAndroidId(AdCoreConfig.getApplication());
        superProperties = buildSuperProperties();
        //执行缓存上报的埋点
        if (pendingEvents != null) {
            synchronized (pendingEvents) {
                for (PendingEvent event : pendingEvents) {
                    dispatch(event.type, event.eventName, event.properties);
                }
                pendingEvents.clear();
            }
        }
    }

    /**
     * Unlike profileSet, this passes the caller's listeners through to the sender.
     */
    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> startResponseListener, Response.ErrorListener errorListener) {
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, properties, startResponseListener, errorListener);
    }


}
