/*
 * Keeps the user's server-side login state. The login result is fetched once and cached, and
 * callers that ask while that request is running are queued and answered together. It also tracks
 * WeChat and Alipay bind flags, plus ctime and a sync time that are persisted in MMKV. Requests go
 * through UserBindNetController, and responses are parsed with fastjson into WxUserLoginResult and
 * stored in loginResult. postUserId and postAliUserId need loginResult to be set first, and
 * setAliUserId does nothing without it.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.SdkInitializer;

public class UserBindManager {

    private final UserBindNetController netController;

    /**
     * Both lists hold callers waiting on the in-flight login request. When both are empty, no
     * request is pending. Both are cleared when the request ends, whether it succeeds or fails.
     * CopyOnWriteArrayList lets the response loop iterate over a snapshot while other calls add to
     * the list.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    /**
     * This is null until a login or bind response is parsed. Once it is set, loadLoginResult
     * answers from it without a network call.
     */
    private WxUserLoginResult loginResult;
    private boolean bindWeixinFlag, bindAliFlag;


    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String CTIME_KEY = StringDecoder.decode("");
    private static final String SYNC_TIME_KEY = StringDecoder.decode("");

    /**
     * ctime and syncTime are loaded from MMKV in the constructor. decodeLong gives 0 when no value
     * is stored, and 0 is treated as "not recorded".
     */
    private long ctime;
    private long syncTime;


    public UserBindManager(Context context) {
        netController = new UserBindNetController(context);

        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        ctime = mmkv.decodeLong(CTIME_KEY);
        syncTime = mmkv.decodeLong(SYNC_TIME_KEY);
    }

    private void saveCtime(long currentCtime) {
        // A zero ctime is ignored, so a response that lacks the field does not overwrite the
        // stored value with 0.
        if (currentCtime == 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The field and MMKV are written together, so the value still holds after the next
        // construction reloads it.
        ctime = currentCtime;
        MMKVUtils.mmkvWithID(MMKV_ID).encode(CTIME_KEY, ctime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     *  上次同步时间，未记录时返回ctime
     */
    public long getSyncTime() {
        // The ctime is used as a fallback. For example, with syncTime 0 and ctime 5000, the result
        // is 5000. Once setSyncTime(7000) has been called, the result is 7000.
        if (syncTime > 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return syncTime;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ctime;
    }

    public static final int DEFAULT_CODE = 0;
    public WxUserLoginResult getLoginResult() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loginResult;
    }

    public boolean isBindAliFlag() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bindAliFlag;
    }

    public void postAliUserId(String alipayUserId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Without a cached login result, fail is called synchronously and no request is sent.
        // Because fail is dereferenced here, it must not be null.
        if (loginResult == null) {
            final String message = StringDecoder.decode("");
            fail.onErrorResponse(new VolleyError(message));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // A single-entry parameter map carrying the Alipay user ID is posted through postParams.
        // The outcome goes straight to the caller's listeners.
        params.put(StringDecoder.decode(""), alipayUserId);
        netController.postParams(params, success, fail);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isBindWeixinFlag() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bindWeixinFlag;
    }

    public void bindWeixinLogin(WxLoginResult wxLoginResult, final Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A missing WeChat result fails at once, without a request, and the error listener is
        // called only if one was given.
        if (wxLoginResult == null) {

            if (errorListener != null) {
                String message = StringDecoder.decode("");
                VolleyError error = new VolleyError(message);
                errorListener.onErrorResponse(error);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }

        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // The nickname and icon default to empty strings when the WeChat result carries no user
        // info.
        String nickName = "";
        String iconUrl = "";
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            iconUrl = userInfo.getIconUrl();
        }

        netController.bindWx(iconUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(),
                response -> {

                    ErrorFormatter.newBuilder("")
                            .append(StringDecoder.decode("")).append(response)
                            .toString();

                    // The bind response replaces any cached login result. Later calls such as
                    // postUserId and loadLoginResult therefore see the bound user.
                    loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    saveCtime(loginResult.getCtime());

                    // Here the flag is only ever turned on, never reset.
                    if (loginResult != null && loginResult.isBindWeixinFlag()) {
                        bindWeixinFlag = true;
                    }

                    if (listener != null) {
                        listener.onResponse(loginResult);
                    }
                    for (int i = 0; i < 10; i++) {}
                }, new DelegatingErrorListener(errorListener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> success, Response.ErrorListener failed) {
        // The success listener is wrapped in a PermissionRequestHelper, and both listeners are
        // wrapped in an AdRequest. These become the net controller's two callbacks. This method
        // itself does not touch loginResult or the waiting queues.
        netController.fetchUserInfo(new PermissionRequestHelper(success), new AdRequest(success, failed));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void postUserId(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The same precondition as postAliUserId applies: without a cached login result, fail is
        // called directly, so it must not be null.
        if (loginResult == null) {
            final String message = StringDecoder.decode("");
            fail.onErrorResponse(new VolleyError(message));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), userId);
        netController.postParams(params, success, fail);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 加载用户登录数据
     */
    public void loadLoginResult(Response.Listener<WxUserLoginResult> listener,
                                Response.ErrorListener errorListener) {

        // A cached result is delivered synchronously, and the queue is not used.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // 直接返回
            return;
        }

        // needLogin is computed before this caller's listeners are added. For example, the first
        // caller finds both lists empty and starts the request, while a second caller during the
        // request finds one listener and is only queued. A caller that passes two null listeners
        // adds nothing, so the next caller also starts a request.
        boolean needLogin = successListeners.isEmpty() && errorListeners.isEmpty();
        if (listener != null) {
            successListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        // 队列里有数据，说明已经请求了
        if (!needLogin) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        netController.requestLoginResult(
                response -> {
                    // If parsing yields null, the flags, ctime and time sync are left alone, but
                    // the queued listeners still receive null.
                    loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    if (loginResult != null) {
                        DeviceActivateManager2.getInstance().onLoginResult(true);

                        bindWeixinFlag = loginResult.isBindWeixinFlag();
                        bindAliFlag = loginResult.isBindAliFlag();

                        // The server's current timestamp is passed to TimeCompat, and the flags
                        // are taken from the response.
                        TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());

                        saveCtime(loginResult.getCtime());

                        // This runs only after the login result has been parsed and stored.
                        SdkInitializer.getInstance().flushPendingCdid();


                    }

                    // Listeners are called in the order they were queued, each with the same
                    // result object.
                    for (Response.Listener<WxUserLoginResult> response1 : successListeners){
                        if (response1 != null){
                            response1.onResponse(loginResult);
                        }
                    }
                    // Clearing both lists reopens the gate, so the next loadLoginResult call
                    // without a cached result starts a new request.
                    successListeners.clear();
                    errorListeners.clear();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                },
                error -> {
                    // On failure, loginResult stays null, so a later call retries. The queued
                    // success listeners are dropped without being called.
                    DeviceActivateManager2.getInstance().onLoginResult(false);
                    for (Response.ErrorListener errorListener1 : errorListeners){
                        if (errorListener1 != null){
                            errorListener1.onErrorResponse(error);
                        }
                    }
                    successListeners.clear();
                    errorListeners.clear();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the raw ctime with no sync-time fallback. The value is 0 if none was ever saved.
     */
    public long getCtime2() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ctime;
    }

    public void bindWeixin(String code, String emble, String state, String sound) {

        // Once a bind has succeeded, later calls return without a request.
        if (bindWeixinFlag) {
            if (ErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // The four strings fill bindWx's slots positionally, in the same order bindWeixinLogin
        // uses for icon URL, nickname, open ID and union ID.
        netController.bindWx(code, emble, state, sound,
                response -> {
                    ErrorFormatter.newBuilder("").append(StringDecoder.decode(""))
                            .append(response).toString();
                    loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    saveCtime(loginResult.getCtime());
                    if (loginResult != null && loginResult.isBindWeixinFlag()) {
                        bindWeixinFlag = true;
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }, NoopErrorListener.INSTANCE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSyncTime(long syncTime) {
        // Zero is ignored, so the stored sync time can never be reset to 0 through this method.
        if (syncTime == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.syncTime = syncTime;
        MMKVUtils.mmkvWithID(MMKV_ID).encode(SYNC_TIME_KEY, this.syncTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAliUserId(String userId) {

        // Only the local state changes and no request is sent. The call is ignored when the ID is
        // empty or no login result is cached.
        if (!TextUtils.isEmpty(userId) && loginResult != null) {
            loginResult.setAliUserId(userId);
            loginResult.setBindAliFlag(true);

            bindAliFlag = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
