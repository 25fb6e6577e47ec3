/*
 * Keeps one process-wide record of this device's daily activation and channel attribution, fetched
 * from the server and cached in memory and in shared preferences. In prejudge mode
 * fetchAttribution queues listeners and calls requestPrejudge; otherwise it waits until
 * onLoginResult and onStatusChanged report login and ad readiness, then calls requestActivate.
 * Separately, tryActivate and scheduleRefresh run an activation at most once per calendar day; it
 * needs login, permission and ad readiness, and it answers the single callback stored by
 * fetchDeviceActivate. Successful responses go through a blacklist query and then saveAttribution,
 * and dispatchPrejudgeCallbacks answers and clears the queued listeners. Each request path retries
 * only while its counter is zero, so a later failure reports code 500.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditModeController;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.ActivateResultCallback;
import unnamed.TimeoutHelper;

/**
 * 设备激活与归因管理器
 */
public class DeviceActivateManager2 {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceActivateManager2 instance;

    /**
     * 激活接口响应信息
     */
    DeviceActivateBean deviceActivateBean;
    /**
     * 激活渠道归因
     */
    private String activityChannel;
    /**
     * 当前用户是否为自然用户
     */
    private boolean isNatureChannel;
    /**
     * 归因类型
     */
    public int attributionType;
    /**
     * Null means no override. When it is set, isNatureUser returns it instead of isNatureChannel.
     * It is only read from preferences when its key exists there, and saveAttribution overwrites
     * it on every call.
     */
    public Boolean isNatureOverride;
    /**
     * 当前用户归因是否完成
     */
    public boolean isAttributionSuccess;
    /**
     * 上次激活时间（ms），用于跨天判断
     */
    private long lastActivateTime;
    /**
     * 当日是否已激活
     */
    private boolean deviceActivated;
    /**
     * requestActivate 请求是否进行中
     */
    private boolean prejudgeRequesting;
    /**
     * Retry counter for requestPrejudge. A failure retries only while it is 0, and this class
     * never resets it.
     */
    private int prejudgeRetryCount = 0;
    /**
     * 是否正在激活请求
     */
    private boolean requestingActivate;
    /**
     * Retry counter for requestActivate. Like the other counters, it only increases.
     */
    private int deviceRetryCount = 0;
    /**
     * Retry counter for tryActivate. Only the first failure over the instance's life triggers an
     * automatic retry.
     */
    private int activateRetryCount = 0;
    /**
     * 配置项是否已从 SP 读取到内存
     */
    private boolean configLoaded = false;
    /**
     * 广告配置刷新被推迟时置为 true，下次归因成功时再刷新
     */
    private boolean innerAttributionPending = false;
    /**
     * 预判请求是否进行中
     */
    private boolean prejudgeInFlight;
    /**
     * Listeners waiting for a prejudge or login-path result. dispatchPrejudgeCallbacks answers
     * them all and then empties the list.
     */
    private List<PrejudgeNatureListener> callbacks;
    /**
     * Runs the delayed activation scheduled during the first minutes after midnight.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SharePrefenceUtils prefs;
    /**
     * Set when fetchAttribution has to wait for login or ad readiness. onLoginResult and
     * onStatusChanged check it to resume the request, and dispatchPrejudgeCallbacks clears it on
     * any result.
     */
    private boolean loginPending;
    /**
     * Set by a failed login. Once set, later fetchAttribution calls outside prejudge mode and
     * fetchDeviceActivate calls answer code -2 at once. Nothing in this class clears it.
     */
    private boolean loginCancelled;
    private boolean loggedIn = false;
    /**
     * Only one activation callback is held, so a second fetchDeviceActivate replaces the first
     * before it is answered.
     */
    private ActivateResultCallback pendingCallback;
    private boolean permissionGranted = false;
    private boolean adReady = false;
    /**
     * Keeps scheduleRefresh from posting more than one delayed activation inside the midnight
     * window.
     */
    private boolean delayPending;
    /**
     * Per-device minute from 0 to 9. A value of 0 is treated as not yet computed, so a device
     * whose minute is 0 simply recomputes the same value.
     */
    private int randomMinute;

    /**
     * Prefs must be created before loadPrefs runs, because loadPrefs reads every cached
     * attribution field from them.
     */
    private DeviceActivateManager2() {
        // The permission is checked only once here. A later grant reaches the manager through
        // onStatusChanged with code 1 or 2.
        if (ContextCompat.checkSelfPermission(AdCoreConfig.getApplication(), StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        callbacks = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static DeviceActivateManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager2.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取归因结果，结果通过回调返回
     */
    public void fetchAttribution(PrejudgeNatureListener listener, boolean forceRefresh) {
        // When inner attribution is disabled, the method returns without calling the listener, so
        // that listener never receives a result.
        if (AdCoreConfig.getSceneParams() != null && !AdCoreConfig.getSceneParams().isEnableInnerAttribution()) {
            return;
        }
        // 已有渠道且不强制刷新时直接返回内存结果
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            // The cached answer is marked 200 so callers treat it like a fresh server success.
            PrejudgeNatureBean data = new PrejudgeNatureBean();
            data.code = 200;
            data.activityChannel = activityChannel;
            data.isNatureChannel = isNatureChannel;
            data.attributionType = attributionType;
            data.isAttributionSuccess = isAttributionSuccess;
            listener.onResult(data);
            return;
        }
        //检查网络，无网络立即返回
        if (!Machine.isNetworkOK(AdCoreConfig.getApplication().getApplicationContext())) {
            PrejudgeNatureBean data = new PrejudgeNatureBean();
            data.code = -1;
            listener.onResult(data);
            return;
        }
        // In prejudge mode the listener is queued, and requestPrejudge's in-flight guard lets
        // several callers share one response.
        if (DeviceActivateManager.getInstance().isPrejudgeMode()) {
            addCallback(listener);
            requestPrejudge();
        } else {
            // Outside prejudge mode, a cancelled login answers -2 immediately, and the listener is
            // never queued.
            if (loginCancelled) {
                // 登录已取消：直接返回 -2，不再登录
                PrejudgeNatureBean data = new PrejudgeNatureBean();
                data.code = -2;
                listener.onResult(data);
                return;
            }
            addCallback(listener);
            // With login and ads both ready, the request starts now. Otherwise loginPending tells
            // onLoginResult or onStatusChanged (codes 3 and 4) to start it later.
            if (loggedIn && adReady) {
                requestActivate();
            } else {
                loginPending = true;
                if (!loggedIn) {
                    // Both login listeners are empty. The login outcome reaches this manager
                    // through onLoginResult instead.
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends one event code to the prejudge endpoint. It is filtered by the customize code list
     * from the last activation response.
     */
    public void sendPrejudgeEvent(int eventReportCode, String adId) {
        Application application = AdCoreConfig.getApplication();
        if (application == null) {
            return;
        }
        // 配置了自定义上报码列表时，不在列表中的事件不上报
        if (deviceActivateBean != null && null != deviceActivateBean.customizeCodeList && !deviceActivateBean.customizeCodeList.isEmpty()
                && !deviceActivateBean.customizeCodeList.contains(String.valueOf(eventReportCode))) {
            return;
        }
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(application);
        controller.postPrejudge(eventReportCode, adId);
    }

    /**
     * 调度激活流程：
     * - 当天已激活则跳过
     * - 0 点后 10 分钟内，按设备随机分钟延迟后再尝试激活
     * - 其余时间直接调用 tryActivate()
     */
    public void scheduleRefresh() {
        // Activation is skipped only when the device is already activated and the last activation
        // falls on today's date as formatted by isSameDay.
        boolean shouldActivate = deviceActivated && isSameDay(System.currentTimeMillis(), lastActivateTime) ? false : true;

        if (!shouldActivate) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The window covers 00:00 through 00:10, with minute 10 included.
        if (hour == 0 && minute <= 10) {
            if (delayPending) {
                return;
            }
            if (randomMinute == 0) {
                // A hash modulo 10 lies between -9 and 9, so the absolute value gives 0 to 9. For
                // example, a hash remainder of -7 gives minute 7. Math.abs cannot overflow for
                // such small values.
                randomMinute = Math.abs(Machine.getAndroidId(AdCoreConfig.getApplication()).hashCode() % 10);
            }
            // For example, randomMinute 7 at minute 3 gives a delay of 4 minutes, which is 240000
            // ms. At minute 8 the difference is -1, so the delay is 0. The delay counts from now,
            // not from the start of the current minute.
            int delayFromNow = randomMinute - minute;

            // 已过随机分钟则立即执行，否则延迟到该分钟
            int currentSecond = calendar.get(Calendar.SECOND);
            long delay = delayFromNow < 0 ? 0 : delayFromNow * 60 * 1000L ;

            mainHandler.postDelayed(() -> {
                // Cleared before tryActivate, so a later scheduleRefresh can post a new delay if
                // this attempt is blocked.
                delayPending = false;
                tryActivate();
            }, delay);
            delayPending = true;
            return;
        }
        tryActivate();
    }


    /**
     * 判断是否为自然用户
     */
    public boolean isNatureUser() {
        // The override wins even when it is false. For example, an override of false makes a
        // nature-channel user count as non-nature.
        return isNatureOverride != null ? isNatureOverride : isNatureChannel;
    }

    /**
     * 状态变更回调：
     * - 1/2：标记权限已授予，尝试激活
     * - 3/4：标记广告可用，继续等待中的请求后尝试激活
     */
    public void onStatusChanged(int statusCode) {
        // 切换到主线程处理
        ThreadUtils.runInUIThread(() -> {
            // The whole body runs on the UI thread, so these flags change on the same thread as
            // the main-handler callback.
            if (statusCode == 1 || statusCode == 2) {
                if (!permissionGranted) {
                    permissionGranted = true;
                }
                // tryActivate still returns early unless login and ad readiness are also in place.
                tryActivate();
            } else if (statusCode == 3 || statusCode == 4) {
                // Only the first transition to ready resumes a request waiting in loginPending.
                // Later 3 or 4 codes only call tryActivate.
                if (!adReady) {
                    adReady = true;
                    if (loginPending) {
                        // In prejudge mode the resumed request is requestPrejudge. Otherwise
                        // requestActivate runs, and only once login has succeeded.
                        if (DeviceActivateManager.getInstance().isPrejudgeMode()) {
                            requestPrejudge();
                        } else if (loggedIn) {
                            requestActivate();
                        }
                    }
                }
                tryActivate();
            }
        });
    }

    /**
     * 获取设备激活结果：已激活直接返回，否则记录回调并按状态触发激活
     */

    public void fetchDeviceActivate(int status, ActivateResultCallback callback) {
        // An already-activated device gets the stored bean straight away, without the same-day
        // check that tryActivate does.
        if (deviceActivated) {
            callback.listener.onActivateResult(deviceActivateBean);
            return;
        }

        if (!Machine.isNetworkOK(AdCoreConfig.getApplication().getApplicationContext())) {
            DeviceActivateBean data = new DeviceActivateBean();
            data.code = -1;
            callback.listener.onActivateResult(data);
            return;
        }

        if (loginCancelled) {
            DeviceActivateBean data = new DeviceActivateBean();
            data.code = -2;
            callback.listener.onActivateResult(data);
            return;
        }

        // The callback is answered later by onActivateSuccess, by the final activation failure
        // with code 500, or by a failed login with code -2.
        pendingCallback = callback;
        // The status is handled asynchronously on the UI thread, so this method returns before any
        // activation starts.
        onStatusChanged(status);
    }

    /**
     * 返回当前激活渠道
     */

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 激活请求入口：需已登录、权限已授予且广告可用，同一天内只激活一次
     */
    public void tryActivate() {

        if (AdCoreConfig.getSceneParams() != null && !AdCoreConfig.getSceneParams().isEnableInnerAttribution()) {
            return;
        }
        // Stops overlapping activation requests. The flag is cleared in onActivateSuccess or on a
        // network error.
        if (requestingActivate) {
            return;
        }

        // An activation from an earlier day clears the flag, so a new activation runs today.
        if (deviceActivated) {
            boolean shouldActivate = isSameDay(System.currentTimeMillis(), lastActivateTime) ? false : true;

            if (shouldActivate) {
                deviceActivated = false;
            } else {
                return;
            }
        }
        // A missing condition returns quietly. The pending callback stays stored until a later
        // status or login call retries.
        if (!loggedIn || !permissionGranted || !adReady) {
            return;
        }

        requestingActivate = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(AdCoreConfig.getApplication().getApplicationContext());
        controller.collectAndReportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The parsed bean replaces the stored activation result. Its code is forced to 200
                // because the server does not send one.
                deviceActivateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                // 服务器未返回 code，本地补上便于后续判断
                deviceActivateBean.code = 200;
                reportAttribution(StringDecoder.decode(""), deviceActivateBean.activityChannel,
                        deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType,
                        deviceActivateBean.isAttributionSuccess);
                // Success handling waits for the blacklist query, whose result is passed along as
                // the isNature argument.
                BlackPkgManager.getInstance().queryBlackList(AdCoreConfig.getApplication().getApplicationContext(),
                        checkResult -> onActivateSuccess(deviceActivateBean, checkResult));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportChannel(StringDecoder.decode(""), error.getMessage());
                requestingActivate = false;

                // The first failure retries at once. Because the counter is never reset, every
                // later failure goes straight to the 500 answer.
                if (activateRetryCount == 0) {
                    activateRetryCount = activateRetryCount + 1;
                    tryActivate();
                } else if (pendingCallback != null) {
                    DeviceActivateBean data = new DeviceActivateBean();
                    data.code = 500;
                    pendingCallback.listener.onActivateResult(data);
                    pendingCallback = null;
                }
            }
        });

    }

    /**
     * Marks today's activation done, then persists the attribution unconditionally, answers the
     * pending callback, and reinitialises state for non-nature users.
     */
    private void onActivateSuccess(DeviceActivateBean response, Boolean isNature) {
        deviceActivated = true;
        lastActivateTime = System.currentTimeMillis();

        ActivateOperationManager.getInstance().handleActivateResponse(response);
        // Persist is always true here, unlike the prejudge and login paths, which persist only
        // non-nature results.
        saveAttribution(response.activityChannel, response.isNatureChannel, response.attributionType,
                response.isAttributionSuccess, true, null);
        saveActivatedFlag();
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && response.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(response.secondaryAttribution.reCallTime);
        }

        if (pendingCallback != null) {
            pendingCallback.listener.onActivateResult(response);
            pendingCallback = null;
        }

        // Cleared after the callback, so a tryActivate call made from inside the callback still
        // sees a request in progress and returns.
        requestingActivate = false;
        if (!response.isNatureChannel) {
            AdCoreConfig.clearLegacyData();
        }
        AuditModeController.getInstance().notifyAuditMode(response.status);
        // saveAttribution has just set the override to null, so isNatureUser here equals
        // response.isNatureChannel.
        if (!isNatureUser()) {
            AdCoreConfig.isMainProcess(AdCoreConfig.getApplication());
        }

        if (!isNatureUser()) {
            if (AdCoreConfig.getSceneParams() != null) {
                // Ad sources are initialised only for non-nature users, and only when scene params
                // exist.
                AdSourceManager.obtain(AdCoreConfig.getSceneParams()).initSources();
            }
        }
    }

    /**
     * requestActivate 成功后的处理：保存激活结果并分发预判回调
     */
    private void onRequestActivateSuccess(DeviceActivateBean response, Boolean isNature) {
        // This path sets the persisted activated flag, but it leaves deviceActivated and
        // lastActivateTime alone. The daily tryActivate flow therefore still runs on its own.
        ActivateOperationManager.getInstance().handleActivateResponse(response);
        saveActivatedFlag();
        saveAttribution(response.activityChannel, response.isNatureChannel, response.attributionType,
                response.isAttributionSuccess, !response.isNatureChannel, null);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && response.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(response.secondaryAttribution.reCallTime);
        }
        dispatchPrejudgeCallbacks(response);
        prejudgeRequesting = false;
    }

    /**
     * 是否曾经成功激活
     */
    public boolean isActivated() {
        // Read from preferences, so it survives restarts. deviceActivated, by contrast, starts
        // false in every new instance.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }
    /**
     * 加载用户配置项
     */

    public void loadPrefs() {
        // Preferences are read into memory only once per instance. Later calls only push the
        // channel to scene params.
        if (configLoaded == false) {
            String channel = prefs.getString(StringDecoder.decode(""));
            // With no stored value, the user is treated as a nature-channel user.
            boolean isNature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            isNatureChannel = isNature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            isAttributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // The override is loaded only if its key was ever written, so it stays null otherwise.
            if (prefs.contains(StringDecoder.decode(""))) {
                isNatureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            configLoaded = true;
        }

        // 确保 AdCoreConfig 始终拿到最新值
        if (!TextUtils.isEmpty(activityChannel) && AdCoreConfig.getSceneParams() != null) {
            AdCoreConfig.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * 登录结果回调：
     * - 成功：置 loggedIn，等待中的请求继续；同时触发一次激活流程入口
     * - 失败：标记登录取消，聚合返回登录失败结果
     */
    public void onLoginResult(boolean success) {
        if (success) {
            loggedIn = true;
            // This resumes a request queued by fetchAttribution only when ads are ready. Otherwise
            // onStatusChanged with code 3 or 4 resumes it.
            if (loginPending && adReady) {
                requestActivate();
            }
            tryActivate();
        } else {
            // A failed login answers both the queued listeners and the pending activation callback
            // with code -2.
            loginCancelled = true;
            PrejudgeNatureBean loginFailResult = new PrejudgeNatureBean();
            loginFailResult.code = -2;
            dispatchPrejudgeCallbacks(loginFailResult);

            DeviceActivateBean data = new DeviceActivateBean();
            data.code = -2;
            if (pendingCallback != null) {
                pendingCallback.listener.onActivateResult(data);
                pendingCallback = null;
            }
        }
    }

    /**
     * 登录后发起激活请求：
     * - 防重标记 prejudgeRequesting
     * - 失败时重试一次（deviceRetryCount）
     */
    private void requestActivate() {
        // Stops overlapping login-path requests. The flag is cleared after dispatch or before the
        // single retry.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(AdCoreConfig.getApplication().getApplicationContext());
        controller.collectAndReportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsed into a local bean, so this path does not replace deviceActivateBean.
                DeviceActivateBean activateResult = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                activateResult.code = 200;
                reportAttribution(StringDecoder.decode(""), activateResult.activityChannel, activateResult.isNatureChannel,
                        activateResult.attributionType, activateResult.isAttributionSuccess);
                // The blacklist result is passed along as the isNature argument once the query
                // finishes.
                BlackPkgManager.getInstance().queryBlackList(AdCoreConfig.getApplication().getApplicationContext(),
                        checkResult -> onRequestActivateSuccess(activateResult, checkResult));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportChannel(StringDecoder.decode(""), error.getMessage());
                if (deviceRetryCount == 0) {
                    //失败后重试一次
                    deviceRetryCount = deviceRetryCount + 1;
                    // The guard is cleared first, because otherwise the recursive call would
                    // return at once.
                    prejudgeRequesting = false;
                    requestActivate();
                } else {
                    // After the single retry has failed, the listeners receive code 500.
                    PrejudgeNatureBean errorObj = new PrejudgeNatureBean();
                    errorObj.code = 500;
                    dispatchPrejudgeCallbacks(errorObj);
                    prejudgeRequesting = false;
                }
            }
        });
    }

    /**
     * 发起预判请求：
     * - 防重标记 prejudgeInFlight
     * - 失败时重试一次（prejudgeRetryCount）
     * - 成功后：上报归因 → 自定义归因或黑名单检查 → 保存并分发结果
     */
    private void requestPrejudge() {
        // Stops overlapping prejudge requests. The flag is cleared in applyPrejudgeResult, before
        // the retry, or after the final failure.
        if (prejudgeInFlight) {
            return;
        }
        prejudgeInFlight = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(AdCoreConfig.getApplication().getApplicationContext());
        controller.postDeviceInfoPrejudge(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The server result is kept as the fallback, used unless a custom attribution
                // controller supplies an override.
                PrejudgeNatureBean fallbackResult = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                fallbackResult.code = 200;
                reportAttribution(StringDecoder.decode(""), fallbackResult.activityChannel, fallbackResult.isNatureChannel,
                        fallbackResult.attributionType, fallbackResult.isAttributionSuccess);
                // Both branches end in applyPrejudgeResult. The custom branch may pass an
                // override; the blacklist branch passes the query result.
                if (AdSwitch.isCustomAttributionEnabled()) {
                    runCustomAttribution(fallbackResult);
                } else {
                    BlackPkgManager.getInstance().queryBlackList(AdCoreConfig.getApplication().getApplicationContext(),
                            checkResult -> applyPrejudgeResult(fallbackResult, checkResult));
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportChannel(StringDecoder.decode(""), error.getMessage());
                if (prejudgeRetryCount == 0) {
                    //失败后重试一次
                    prejudgeRetryCount = prejudgeRetryCount + 1;
                    // Cleared so the retry passes the in-flight guard.
                    prejudgeInFlight = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean errorObj = new PrejudgeNatureBean();
                    errorObj.code = 500;
                    dispatchPrejudgeCallbacks(errorObj);
                    prejudgeInFlight = false;
                }
            }
        });
    }

    /**
     * 上报归因结果埋点：构造 JSON 并上报到统计管理器
     */

    private void reportAttribution(String stage, String activityChannel, boolean isNatureChannel, int attributionType, boolean isAttributionSuccess) {
        // A JSONException skips the remaining fields, but the event is still reported with the
        // fields already added.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), stage);
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), activityChannel);
            json.put(StringDecoder.decode(""), isNatureChannel);
            json.put(StringDecoder.decode(""), attributionType);
            json.put(StringDecoder.decode(""), isAttributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdCoreConfig.getApplication()).report(StringDecoder.decode(""), json);
    }

    /**
     * The controller's answer is used as overrideNature. Without a controller, the override is
     * null.
     */
    private void runCustomAttribution(PrejudgeNatureBean fallbackResult) {
        if(AdCoreConfig.getSceneParams().getCustomAttributionController() != null){
            AdCoreConfig.getSceneParams().getCustomAttributionController().requestPrejudge(fallbackResult,
                    overrideNature -> applyPrejudgeResult(fallbackResult, overrideNature));
        } else {
            applyPrejudgeResult(fallbackResult, null);
        }
    }

    /**
     * 保存预判归因结果、设置同盾超时并分发回调
     */
    private void applyPrejudgeResult(PrejudgeNatureBean fallbackResult, Boolean overrideNature) {
        // Only non-nature results are persisted, but the in-memory fields are updated either way.
        saveAttribution(fallbackResult.activityChannel, fallbackResult.isNatureChannel, fallbackResult.attributionType,
                fallbackResult.isAttributionSuccess, !fallbackResult.isNatureChannel, overrideNature);
        // The timeout from the prejudge response is applied before the listeners are notified.
        TimeoutHelper.setTongDunTimeout(fallbackResult.tongDunTimeout);
        dispatchPrejudgeCallbacks(fallbackResult);
        prejudgeInFlight = false;
    }

    /**
     * 记录激活渠道与归因结果：
     * - 更新 activityChannel/isNatureChannel/attributionType/isAttributionSuccess/isNatureOverride
     * - 归因变为成功（或有推迟的刷新）时：未激活则刷新广告配置，否则标记推迟
     * - 渠道非空时同步到 SceneParams
     * - persist 为 true 时持久化到 SP
     */

    private void saveAttribution(String activityChannelNew, boolean isNatureChannelNew, int attributionTypeNew, boolean isAttributionSuccessNew, boolean persist, Boolean overrideNature) {
        // Channel, nature flag and type are overwritten even with empty values, and only the
        // preferences write skips an empty channel.
        activityChannel = activityChannelNew;
        isNatureChannel = isNatureChannelNew;
        attributionType = attributionTypeNew;
        // The ad config refresh fires when attribution turns successful, or when an earlier
        // refresh is still owed. For example, with old false and new true on a device that
        // AdCoreConfig reports as not activated, it refreshes now. On an activated device it sets
        // the pending flag instead, and a later successful call checks again.
        if (isAttributionSuccessNew && (!isAttributionSuccess || innerAttributionPending)) {
            if (!AdCoreConfig.isDeviceActivated()) {
                AdConfigManager.getInstance().refreshConfig();
                innerAttributionPending = false;
            } else {
                innerAttributionPending = true;
            }
        }
        isAttributionSuccess = isAttributionSuccessNew;
        // Every call overwrites the override, so a null argument clears an earlier one in memory.
        // The stored value stays.
        isNatureOverride = overrideNature;
        if (!TextUtils.isEmpty(activityChannelNew) && AdCoreConfig.getSceneParams() != null) {
            AdCoreConfig.getSceneParams().setActivityChannel(activityChannelNew);
        }
        if (persist) {
            // An empty channel is not written, so the previously stored channel survives. The
            // other fields are always written.
            if (!TextUtils.isEmpty(activityChannelNew)) {
                prefs.putString(StringDecoder.decode(""), activityChannelNew);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNatureChannelNew);
            prefs.putInt(StringDecoder.decode(""), attributionTypeNew);
            prefs.putBoolean(StringDecoder.decode(""), isAttributionSuccessNew);
            if (overrideNature != null) {
                prefs.putBoolean(StringDecoder.decode(""), overrideNature);
            }
        }
    }

    /**
     * 回调分发与状态收尾：
     * - 清空 loginPending
     * - 非自然用户预判成功时通知 DeviceActivateManager
     * - 迭代并分发回调，随后清空列表
     */


    private void dispatchPrejudgeCallbacks(PrejudgeNatureBean fallbackResult) {
        // Cleared for every result, errors included, so a later readiness change does not resume a
        // request that has already been answered.
        loginPending = false;
        if (DeviceActivateManager.getInstance().isAdStrategyEnabled()) {
            // Only a successful non-nature result updates the ad strategy, and only when the
            // strategy is enabled.
            if (fallbackResult.code == 200 && !fallbackResult.isNature()) {
                DeviceActivateManager.getInstance().updateAdStrategy(false, true);
            }
        }
        if (callbacks != null) {
            // Listeners are answered in the order they were added. Clearing the list afterwards
            // means each one receives a single result.
            for (PrejudgeNatureListener cb : callbacks) {
                cb.onResult(fallbackResult);
            }
            callbacks.clear();
        }
    }

    /**
     * Sets the persisted flag that isActivated reads. Nothing in this class sets it back to false.
     */
    private void saveActivatedFlag() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 判断两个时间戳格式化后的日期是否相同
     */
    private boolean isSameDay(long ts1, long ts2) {
        // Both timestamps are formatted with the same pattern in the default time zone, so the
        // pattern alone decides what counts as the same day.
        SimpleDateFormat f = new SimpleDateFormat(StringDecoder.decode(""));
        return f.format(new java.util.Date(ts1)).equals(f.format(new java.util.Date(ts2)));
    }

    /**
     * Null listeners are ignored. Duplicates are kept, so a listener added twice is called twice.
     */
    private void addCallback(PrejudgeNatureListener listener) {
        if (listener == null) {
            return;
        }
        // Falls back to a plain list if the constructor's list is absent.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(listener);
    }

    /**
     * 上报请求失败信息：
     * - stage：当前阶段标识
     * - result：错误信息，为空时使用默认值
     */

    private void reportChannel(String stage, String result) {
        // A null error message is replaced with a default string, so the event always carries a
        // result field.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), stage);
            String res = result == null ? StringDecoder.decode("") : result;
            json.put(StringDecoder.decode(""), res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdCoreConfig.getApplication()).report(StringDecoder.decode(""), json);
    }


    /**
     * 运营弹窗是否无需等待激活结果：未开启内部归因时不会发起激活
     */
    public boolean shouldSkipOperation() {
        // Uses the same condition that makes fetchAttribution and tryActivate return early, so no
        // activation result will arrive.
        return AdCoreConfig.getSceneParams() != null && !AdCoreConfig.getSceneParams().isEnableInnerAttribution();
    }

    /**
     * 供激活回调类调用的激活成功处理
     */
    static void onActivateSuccess(DeviceActivateManager2 manager, DeviceActivateBean response, Boolean isNature) {
        // Static entry point that forwards to the private instance method on the given manager.
        manager.onActivateSuccess(response, isNature);
    }

    /**
     * 激活结果回调的持有者，outer 为所属管理器
     */
    static final class ActivateCallback {
        /**
         * The owning manager, fixed at construction.
         */
        final DeviceActivateManager2 outer;

        ActivateCallback(DeviceActivateManager2 outer) {
            this.outer = outer;
        }
    }

    /**
     * 预判结果处理的持有者，outer 为所属管理器
     */
    static final class PrejudgeHandler {
        /**
         * The owning manager, fixed at construction.
         */
        final DeviceActivateManager2 outer;

        PrejudgeHandler(DeviceActivateManager2 outer) {
            this.outer = outer;
        }
    }
}
