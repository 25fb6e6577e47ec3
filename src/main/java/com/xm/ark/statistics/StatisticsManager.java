/*
 * Central entry point for statistics. Most report methods build a JSON object of parameters and
 * pass it to report. report queues the event in memory while the scene-ad service says the Android
 * ID is disabled; otherwise it hands the event to an EventUploadTask that runs through
 * StatisticsNetController on a cached executor. flushPending replays that queue once consent is
 * given and then flushes the uploader. Ad show, request, click and video events skip report and go
 * straight to EventReporter2, while UROI ad operations are mapped onto a UroiAdReporter builder.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter2;
import unnamed.ReportLock;
import unnamed.StatisticsUploader;
import unnamed.StatsParamsBuilder;
import unnamed.UroiAdReporter;

/**
 * 统计上报入口
 */
public class StatisticsManager {

    private static StatisticsManager instance;
    private StatisticsNetController netController;
    private Context context;
    /**
     * Null until report first queues an event; flushPending treats null as an empty queue.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Static and volatile, so it is shared by every caller. setPendingExtra sets it, and
     * reportAndUpload reads and clears it, so one value rides on one report; a second set before
     * that call overwrites the first.
     */
    private static volatile String pendingExtra;

    private StatisticsManager(Context context) {
        // The application context keeps this long-lived singleton from holding on to a
        // shorter-lived Activity.
        this.context = context.getApplicationContext();
        netController = new StatisticsNetController(this.context);
    }

    /**
     * Only the first caller's context is used; once the instance exists, later context arguments
     * are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    // 往 JSON 中的子对象写入两个值，解析失败时原样返回
    public static String addExtraParams(String action, String firstValue, String secondValue) {
        try {
            JSONObject obj = new JSONObject(action);

            // An existing nested object is reused, so keys already inside it survive; a new one is
            // created and attached only when it is missing.
            JSONObject extra = obj.optJSONObject(StringDecoder.decode(""));
            if (extra == null) {
                extra = new JSONObject();
                obj.put(StringDecoder.decode(""), extra);
            }

            // With org.json, putting a null value removes that key instead of storing null.
            extra.put(StringDecoder.decode(""), firstValue);
            extra.put(StringDecoder.decode(""), secondValue);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        // Reached on any failure, such as unparsable text or a null action; for example, "not
        // json" comes back unchanged.
        return action;
    }

    /**
     * An empty string is stored but never sent, because reportAndUpload skips empty values.
     */
    public static void setPendingExtra(String extra) {
        pendingExtra = extra;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void uploadStatsConfig() {
        // A fresh parameter object is built for every call.
        StatisticsUploader.getInstance(context)
                .uploadStats(new StatsParamsBuilder().build());
    }

    public void reportActivity(String alias, String moduleName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), alias);
            params.put(StringDecoder.decode(""), moduleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only logged, so the event is still reported with whatever was built.
        report(StringDecoder.decode(""), params);
        // The name is added before the check, so the check finds it unless it is empty or null.
        // For example, reportActivity("a", "mod") adds "mod" and the check succeeds; with "" the
        // check formats the message.
        ActivityTracker.getInstance().addActivity(moduleName);
        ActivityTracker.getInstance().checkActivity(moduleName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportWithValue(String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), value);
            // report sits inside the try block, so a put failure drops the event here, while
            // reportPair still sends its partial parameters.
            report(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportPair(String key, String name) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), key);
            params.put(StringDecoder.decode(""), name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(StringDecoder.decode(""), params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportTrackedEvent(String tag, String eventName, String extra) {
        // An empty or null event name drops the call before anything is built.
        if (TextUtils.isEmpty(eventName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), eventName);
            // The extra and the tag are optional and are added only when non-empty, so their keys
            // are absent rather than empty.
            if (!TextUtils.isEmpty(extra)) {
                params.put(StringDecoder.decode(""), extra);
            }
            if (!TextUtils.isEmpty(tag)) {
                params.put(StringDecoder.decode(""), tag);
            }
            report(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void reportStatus(int code, String first, String second, String third, String fourth) {
        // Pure pass-through; EventReporter2 does all the work for status codes.
        EventReporter2.getInstance(context).flushEvents(code, first, second, third, fourth);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportExtended(String first, String second, String third, int code,
            @Nullable Map<String, Object> ext) {
        // Pure pass-through to EventReporter2 with the optional extension map.
        EventReporter2.getInstance(context).reportAd(first, second, third, code, ext);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportAdShow(SceneAdRequest sceneAdRequest, String entranceId, String sceneId,
            int adType, @Nullable Map<String, Object> ext, Map<String, Object> statisticsExt) {
        // Ad shows go directly to EventReporter2, so they are never queued by the Android ID check
        // in report.
        EventReporter2.getInstance(context)
                .reportAdShow(sceneAdRequest, entranceId, sceneId, adType, ext,
                        statisticsExt);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdRequest(SceneAdRequest sceneAdRequest, String entranceId, String sceneId,
            int adType, @Nullable Map<String, Object> ext, Map<String, Object> statisticsExt) {
        // Like shows, ad requests bypass report and its queue.
        EventReporter2.getInstance(context)
                .reportAdRequest(sceneAdRequest, entranceId, sceneId, adType, ext,
                        statisticsExt);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void trackDefaultEvent() {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This sends through the scene-ad service's trackEvent, not report, so the event is never
        // held in the pending queue.
        ModuleService.getService(IModuleSceneAdService.class)
                .trackEvent(StringDecoder.decode(""), params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * One report call waiting for flushPending; it holds the same JSONObject that was passed to
     * report.
     */
    private class PendingEvent {
        String eventName;
        JSONObject data;

        public PendingEvent(String eventName, JSONObject data) {
            this.eventName = eventName;
            this.data = data;
        }
    }

    /**
     * 被禁用时先缓存事件，否则在后台线程上报
     */
    public void report(final String eventName, final JSONObject params) {
        // The flag is read on every call, so whether an event queues depends on the service state
        // at that moment.
        if (ModuleService.getService(IModuleSceneAdService.class)
                .isDisableAndroidId()) {
            if (pendingEvents == null) {
                this.pendingEvents = new ArrayList<>();
            }

            // The queue grows without limit until flushPending(true) empties it.
            this.pendingEvents.add(new PendingEvent(eventName, params));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int i = 0; i < 10; i++) {}
        } else {
            // The send runs on another thread, and report returns without waiting for it.
            CommonCachedExecutors.runInThread(new EventUploadTask(netController, eventName, params));
            long currentTimeMillis = System.currentTimeMillis();
            int sdkInt = Build.VERSION.SDK_INT;
            if (currentTimeMillis < sdkInt) {
                System.out.println("i am a java");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void reportMap(String event, Map<?, ?> data) {
        try {
            // A failed map conversion, such as a null map or a null key, is caught, and the event
            // is dropped.
            JSONObject params = new JSONObject(data);
            report(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void flushPending(boolean isGdprAllowed) {
        // Without consent, the queue is left intact, so a later flushPending(true) can still send
        // it.
        if (!isGdprAllowed) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (pendingEvents != null) {
            for (PendingEvent pendingEvent : pendingEvents) {
                // Each replayed event goes through report again, which checks the Android ID flag
                // anew.
                report(pendingEvent.eventName, pendingEvent.data);
            }
            pendingEvents.clear();
        }
        // The uploader is flushed even when nothing was queued.
        StatisticsUploader.getInstance(context).flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 缓存的附加值只随下一次上报带出
     */
    public void reportAndUpload(String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), value);
            // The cached extra is attached only when non-empty and cleared right away. For
            // example, setPendingExtra("x") followed by two calls sends "x" only with the first.
            if (!TextUtils.isEmpty(pendingExtra)) {
                params.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }

            report(StringDecoder.decode(""), params);

            // The same params object goes both to the scheduled network send and to the
            // third-party provider's execUpload.
            StatisticsProvider.getStatistics().execUpload(context, StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** Reports an ad click (same data as an ad show). */
    public void doClickStatistics(SceneAdRequest sceneAdRequest, String sourceType, String position,
            int adStyle, @Nullable Map<String, Object> ext, Map<String, Object> statisticsExt) {
        EventReporter2.getInstance(context)
                .reportAdClick(sceneAdRequest, sourceType, position, adStyle, ext, statisticsExt);
    }

    /** Reports an ad show (the form the ad loaders call {@link #reportAdShow} by). */
    public void doShowStatistics(SceneAdRequest sceneAdRequest, String sourceType, String position,
            int adStyle, @Nullable Map<String, Object> ext, Map<String, Object> statisticsExt) {
        reportAdShow(sceneAdRequest, sourceType, position, adStyle, ext, statisticsExt);
    }

    /** Reports a video ad event of a scene. */
    public void doVideoStatistics(String sceneAdId, String sourceType, String position, int adStyle,
            @Nullable Map<String, Object> ext) {
        EventReporter2.getInstance(context).reportAdVideo(sceneAdId, sourceType, position, adStyle, ext);
    }

    /** Reports an ad operation to UROI (the form the ad loaders call {@link #reportUroiAd} by). */
    public void uploadUroiEvent(String entranceId, @NonNull String adId, @NonNull UROIAdEnum.Operate action,
            @NonNull String adn, @Nullable Double ecpm, @Nullable String extra) {
        reportUroiAd(entranceId, adId, action, adn, ecpm, extra);
    }

    /** Reports a tracked event with its parameters. */
    public void trackEvent(String event, Map<?, ?> params) {
        // Because this goes through reportMap, a failed map conversion is swallowed and not thrown
        // to the caller.
        reportMap(event, params);
    }

    /** Reports that an activity page of a module was shown. */
    public void uploadActivityShow(String alias, String moduleName) {
        // Records the module in ActivityTracker as well as reporting it.
        reportActivity(alias, moduleName);
    }

    public void reportUroiAd(String entranceId, @NonNull String ad_id, @NonNull
            UROIAdEnum.Operate action_type, @NonNull String adn, @Nullable Double ecpm, @Nullable String extra) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // 未初始化 Uroi sdk
        if (!service.hasCsjUroiSdkInit()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // The builder collects every field first, and nothing is sent until report() at the end.
        UroiAdReporter.Builder
                reporterParams = new UroiAdReporter.Builder();
        reporterParams.setAdId(ad_id);
        reporterParams.setOperate(action_type);

        // Falls back to other when adn matches none of the three names; String.equals makes the
        // match exact and case-sensitive, and a null adn also gives other.
        UROIAdEnum.ADN adnType = UROIAdEnum.ADN.other;
        if (StringDecoder.decode("").equals(adn)) {
            adnType = UROIAdEnum.ADN.bytedance_pangle;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (StringDecoder.decode("").equals(adn)) {
            adnType = UROIAdEnum.ADN.gdt;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (StringDecoder.decode("").equals(adn)) {
            adnType = UROIAdEnum.ADN.baidu;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        reporterParams.setAdn(adnType);// 广告联盟

        // Only ad_show is flagged as a show event; clicks and other operations are not.
        reporterParams.setShowEvent(
                (action_type == UROIAdEnum.Operate.ad_show));
        reporterParams.setEntranceId(entranceId);
        reporterParams.setSdkVersion(String.valueOf(service.getSDKVersionCode()));
        // The extra is sent only as its MD5 hash; an empty or null extra leaves the field unset.
        if (!TextUtils.isEmpty(extra)) {
            reporterParams.setExtraId(Md5Utils.MD5Encode(extra));
        }
        // Pricing is set only for clicks and shows. A null or zero ecpm marks unknown_price and
        // sets no price, while 12.5 gives waterfall_target with price "12.5". The null check runs
        // first, so unboxing never sees null.
        if (action_type == UROIAdEnum.Operate.ad_click || action_type == UROIAdEnum.Operate.ad_show) {
            if (ecpm == null || ecpm == 0) {
                reporterParams
                        .setUnionType(UROIAdEnum.UnionType.unknown_price);// 广告出价类型
            } else {
                reporterParams
                        .setUnionType(UROIAdEnum.UnionType.waterfall_target);// 广告出价类型
                reporterParams.setPrice(String.valueOf(ecpm));// 广告出价
            }
        }
        reporterParams.report();
        synchronized (ReportLock.class) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
