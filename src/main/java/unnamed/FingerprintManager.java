/*
 * Obtains a device fingerprint through the FMAgent SDK and delivers it to callers. The SDK can
 * deliver a fingerprint in two ways: through its callback (kept in eventPair, source 0) and
 * through FMAgent.onEvent on a worker thread (kept in initPair, source 1). Both pass through
 * postReportOnUiThread to reportResult. requestFingerprint answers from these in-memory pairs
 * first, then from a stored value under a week old. If neither yields a value and a wait time is
 * set, it queues the callback. The queue is flushed once, either by reportResult when a non-empty
 * fingerprint arrives or by a delayed task; callbackDispatched decides which one does it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.ActivateUploadCallback;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备指纹管理
 */
public class FingerprintManager {

    public static final String tag = StringDecoder.decode("");

    /**
     * getCachedFingerprint prefers eventPair over initPair; the Integer is the source code later
     * passed to AdSwitch.
     */
    public static Pair<String, Integer> eventPair;
    public static Pair<String, Integer> initPair;
    /**
     * Set at class load and reset by init; all cost values are elapsed-realtime differences from
     * it.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Copy-on-write, so a flush can iterate while another thread adds a callback without a
     * ConcurrentModificationException.
     */
    private static final List<FingerprintCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Reset by every requestFingerprint and set true before a flush, so the delayed task and
     * reportResult do not both deliver the same queued batch.
     */
    private static final AtomicBoolean callbackDispatched = new AtomicBoolean(false);
    private static final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * 初始化指纹
     * @param context 上下文
     */
    public static void init(final Context context) {
        StringDecoder.decode("");

        startTime = SystemClock.elapsedRealtime();
        // Production mode with the install package list and sensors disabled; the callback below
        // is the source-0 path.
        TDOption option = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor().callback(new FMCallback() {
            @Override
            public void onEvent(String fp) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // An empty or null fp still makes eventPair non-null, so getCachedFingerprint then
                // returns that empty value and never reaches initPair.
                FingerprintManager.eventPair = new Pair<>(fp, 0);
                FingerprintManager.postReportOnUiThread(fp, 0, startTime) ;
                // Only non-empty values are persisted, so a failed result does not overwrite an
                // earlier stored fingerprint.
                if(!TextUtils.isEmpty(fp)){
                    FingerprintStore.saveFingerprint(fp);
                }

                BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                blackPkgNetController.postPayload(fp,null,null);
            }
        }).build();
        // SDK init runs off the caller's thread; if it throws, the exception is printed and
        // onEvent is still called.
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                FMAgent.init(context, option);
            } catch (Exception code) {
                StringDecoder.decode("");
                code.printStackTrace();
            }
            // This fingerprint is recorded as the source-1 result.
            String fp = FMAgent.onEvent(context);
            StringDecoder.decode("");
            StringDecoder.decode("");
            initPair = new Pair<>(fp, 1);
            FingerprintManager.postReportOnUiThread(fp, 1, startTime);
        });
        StringDecoder.decode("");
    }


    public static void requestFingerprint(final FingerprintCallback callback){

            StringDecoder.decode("");

            // Cleared first so this request's queued callback can be flushed even after an earlier
            // batch was dispatched.
            callbackDispatched.set(false);

            // A memory hit here also reports a result to AdSwitch with its source code.
            String cachedFingerprint = getCachedFingerprint();

            if (TextUtils.isEmpty(cachedFingerprint)) {
                // Stored fallback: a value saved three days ago gives a difference of 259,200,000
                // ms, below 604,800,000, so it is used.
                long savedTime = FingerprintStore.getSaveTime();
                long currentTimeMillis = System.currentTimeMillis();
                // 一周（7 天）内的本地缓存有效
                if (currentTimeMillis - savedTime < 604800000L) {
                    cachedFingerprint = FingerprintStore.getFingerprint();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            }

            // A wait time of 0 sends an empty result to the callback at once instead of queueing
            // it.
            long waitTime = FingerprintStore.getWaitTime();
            StringDecoder.decode("");
            // 可等待且无值
            if ((TextUtils.isEmpty(cachedFingerprint)) && (waitTime != 0)) {
                // Whichever runs first delivers the queue: reportResult with a non-empty
                // fingerprint or the delayed task below.
                pendingCallbacks.add(callback);

                // After waitTime, if nothing has flushed the queue, it is flushed on the UI thread
                // with the current memory value, possibly empty.
                ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                    if (!FingerprintManager.callbackDispatched.get() && pendingCallbacks.size() >= 1) {
                        ThreadUtils.runInUIThread(() ->{
                            // Set before invoking callbacks so a reportResult that runs later on
                            // the UI thread skips the flush.
                            FingerprintManager.callbackDispatched.set(true);
                            String fp = FingerprintManager.getCachedFingerprint();
                            for (FingerprintCallback pendingCallback : FingerprintManager.pendingCallbacks) {
                                pendingCallback.onResult(fp);
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            FingerprintManager.pendingCallbacks.clear();
                            // -1 marks a request-level result rather than a source-0 or source-1
                            // one.
                            AdSwitch.reportFingerprintResult(!TextUtils.isEmpty(fp), -1, SystemClock.elapsedRealtime() - FingerprintManager.startTime);
                        });
                    }
                }, waitTime);
            } else {
                // 否则直接回调
                FingerprintManager.callbackDispatched.set(true);
                // Immediate path: the callback runs on the caller's thread, unlike queued
                // callbacks, which run on the UI thread.
                callback.onResult(cachedFingerprint);
                long eventTime2 = SystemClock.elapsedRealtime();
                long costTime = eventTime2 - FingerprintManager.startTime;
                AdSwitch.reportFingerprintResult(!TextUtils.isEmpty(cachedFingerprint), -1, costTime);
                StringDecoder.decode("");
            }
    }


    /**
     * 由此方法统一回调+上报
     *
     * @param fingerprint  指纹值
     * @param fromSource   0-来自 FMCallback 回调，1-来自 FMAgent.onEvent 获取
     * @param start        初始化开始时间
     */
    private static void postReportOnUiThread(String fingerprint, int fromSource, long start) {
        // 回调和上报可能来自子线程，转换上报和处理回调于主线程运行
        ThreadUtils.runInUIThread(() -> reportResult(fingerprint, start, fromSource));
    }

    /**
     * Each memory hit also reports success with its source; when both pairs are null the result is
     * an empty string.
     */
    private static String getCachedFingerprint() {
        if (eventPair != null) {
            // 本地内存有值
            AdSwitch.reportFingerprintResult(true, eventPair.second, SystemClock.elapsedRealtime() - FingerprintManager.startTime);
            return eventPair.first;
        }
        if (initPair != null) {
            // 本地内存有值
            AdSwitch.reportFingerprintResult(true, initPair.second, SystemClock.elapsedRealtime() - FingerprintManager.startTime);
            return initPair.first;
        }
        return "";
    }

    /**
     * Called on the UI thread. It first flushes queued callbacks, then sends the one-time tracking
     * event.
     */
    static void reportResult(String fp, long startTime, int fromSource) {
        // 有值则回调，（保证子线程获取有值也能回调）
        if (!TextUtils.isEmpty(fp)) {
            // An empty fp leaves the queue in place for the delayed task or the other init path.
            if (pendingCallbacks.size() > 0 && !callbackDispatched.get()) {
                callbackDispatched.set(true);
                for (FingerprintCallback pendingCallback : pendingCallbacks) {
                    pendingCallback.onResult(fp);
                }
                pendingCallbacks.clear();
                AdSwitch.reportFingerprintResult(!TextUtils.isEmpty(fp), -1, SystemClock.elapsedRealtime() - startTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        // Both init paths reach this method, so after the first call the tracking event is
        // skipped, though the flush above still runs.
        if (reported.get()) {
            return;
        }

        reported.set(true);

        // Measured from the start argument, which is the startTime captured when the report was
        // posted.
        long costTime = SystemClock.elapsedRealtime() - startTime; // 耗时
        String str = StringDecoder.decode("");
        JSONObject params = new JSONObject();
        // A JSONException is printed and trackEvent is still sent with whatever fields were added.
        try {
            params.put(StringDecoder.decode(""), str);
            params.put(StringDecoder.decode(""), costTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(""), params);
    }

    /**
     * 请求指纹回调
     */
    public interface FingerprintCallback {

        void onResult(String str);

    }
}
