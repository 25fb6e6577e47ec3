/*
 * Alipay login authorization, payment and subscription as a module service. Login runs in this
 * order: callAliLoginAuthorize returns at once if the account is already bound, otherwise
 * getAiLoginSign fetches a sign from AliLoginNetController. The sign is decompressed and may get a
 * suffix, then aliLogin runs AuthTask.authV2 on a background thread and posts AuthResultRunnable
 * or LoginFailureRunnable to the UI thread. The package-level tracking methods build JSON payloads
 * for AdCoreConfig.trackEvent. Login uses event code 1 before the task, 2 on an accepted status
 * and 3 on each failure. init must run before login or payment failure upload, because it creates
 * the net controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Stays null until init runs, and getAiLoginSign, uploadFailResult and AuthResultRunnable all
     * dereference it.
     */
    AliLoginNetController aliLoginNetController;

    /**
     * 支付宝登录授权
     */
    private void aliLogin(final Activity activity, final String authSign, final IAliCallback iAliCallback) {
        // authV2 waits for Alipay's answer, so the whole exchange runs on a cached executor
        // thread, and only the result handling is posted back to the UI thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // 所需的类不存在时按登录失败处理
                Class.forName(StringDecoder.decode(""));
                // Both branches track event 1. Only the message tells whether the Alipay app is
                // installed, so login goes ahead either way.
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> map = authTask.authV2(authSign, true);
                // The raw result map is handed on unparsed, and AuthResult parses it on the UI
                // thread.
                ThreadUtils.runInUIThread(new AuthResultRunnable(AliSdkService.this, map, iAliCallback));
            } catch (ClassNotFoundException e) {
                // Only a missing class becomes a failure callback here. Any other exception thrown
                // by the task ends the background job without calling iAliCallback.
                ThreadUtils.runInUIThread(new LoginFailureRunnable(AliSdkService.this, iAliCallback));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报支付宝登录
     */
    final void aliLoginTrack(int event, String logMsg, String aliUserId, String alipayOpenId) {
        // The payload holds the event code, the message and a fixed third entry, followed by the
        // optional ids.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), event);
            object.put(StringDecoder.decode(""), logMsg);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Failure paths pass null ids, so their keys are left out of the payload rather than
            // sent empty.
            if (!TextUtils.isEmpty(aliUserId)) {
                object.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                object.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(""), object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 支付宝用户绑定结果上报
     */
    final void bindingAliUserIdTrack(boolean isSuccess, String logMsg, String aliUserId, String alipayOpenId) {
        // Same shape as aliLoginTrack, but it carries a success boolean instead of an event code
        // and has no fixed third entry.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), isSuccess);
            object.put(StringDecoder.decode(""), logMsg);
            if (!TextUtils.isEmpty(aliUserId)) {
                object.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                object.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(""), object);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Time in milliseconds of the last accepted sign request, where 0 means none yet. It is set
     * when the request starts, not when it is answered.
     */
    private long aiLoginTime;

    /**
     * 获取支付宝登录签名，一秒内的重复调用会被忽略
     */
    private void getAiLoginSign(final Activity activity, final boolean isOpenAuthLogin, final IAliCallback iAliCallback) {
        // Example: a request accepted at 5000 ms followed by a call at 5600 ms gives 600 < 1000,
        // so the call is dropped without any callback. A call at 6000 ms gives 1000, which is not
        // less than 1000, so it proceeds.
        if (aiLoginTime != 0 && (System.currentTimeMillis() - aiLoginTime) < 1000) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(result -> {
            try {
                // A null result or a missing sign field is treated as a sign failure.
                if (result != null && result.has(StringDecoder.decode(""))) {
                    String authSign = CompressorUtils.decompress(result.getString(StringDecoder.decode("")));
                    // A suffix is appended only when the decompressed sign lacks a decoded marker.
                    // isOpenAuthLogin picks which of two suffixes is added.
                    if (!authSign.contains(StringDecoder.decode(""))) {
                        if (isOpenAuthLogin) {
                            authSign += StringDecoder.decode("");
                        } else {
                            authSign += StringDecoder.decode("");
                        }
                    }
                    aliLogin(activity, authSign, iAliCallback);
                } else {
                    loginSignFailure(StringDecoder.decode(""), iAliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(""), iAliCallback);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }, volleyError -> {
            // A network error from the sign request also fails the login with event 3.
            loginSignFailure(StringDecoder.decode(""), iAliCallback);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Notifies the caller first and then tracks event 3 with the same message.
     */
    private void loginSignFailure(String logMsg, IAliCallback iAliCallback) {
        iAliCallback.onLoginFailure(logMsg);
        aliLoginTrack(3, logMsg, null, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 支付宝授权
     * 1、已经绑定账户时不再拉起授权
     *
     * @param activity        调用该接口的界面 activity
     * @param iAliCallback    授权结果返回
     */
    @Override
    public void callAliLoginAuthorize(final Activity activity, final boolean isOpenAuthLogin, final IAliCallback iAliCallback) {
        // If the account is already bound, the stored Alipay user id is tracked and returned as a
        // success on the caller's thread, with no network request and no debounce.
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (iUserService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), iUserService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(iUserService.getWxUserInfo().getAliUserId());
            iAliCallback.onLoginSuccessful(aliLoginResult);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Unbound accounts go through the debounced sign request, so a second tap within one
        // second gets no callback.
        getAiLoginSign(activity, isOpenAuthLogin, iAliCallback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 初始化服务，创建网络控制器
     */
    @Override
    public void init(Application application) {
        // The base init runs before mApplication is read to build the controller.
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void pay(final Activity activity, final String payOrderSign, final String tradeNo, final IAliPayCallBack iAliPayCallBack) {
        // Payment runs on a background thread and pay returns at once. tradeNo is passed last to
        // AliPayRunnable, after the callback.
        CommonCachedExecutors.runInThread(new AliPayRunnable(AliSdkService.this, activity, payOrderSign, iAliPayCallBack, tradeNo));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 某些支付失败情况要上报给服务器
     */
    final void uploadFailResult(String payResult, String tradeNo) {
        // A null or empty payResult uploads nothing.
        if (!TextUtils.isEmpty(payResult)) {
            try {
                JSONObject resultObj = new JSONObject(payResult);
                JSONObject memoObj = resultObj.getJSONObject(StringDecoder.decode(""));
                String resultStatus = memoObj.getString(StringDecoder.decode(""));
                // The server upload happens only when the nested status differs from a decoded
                // constant. Malformed JSON or a missing memo or status field ends in the catch,
                // and nothing is uploaded.
                if (!StringDecoder.decode("").equals(resultStatus)) {
                    aliLoginNetController.uploadAlipayResult(payResult, tradeNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通过链接打开订阅页面
     */
    @Override
    public void subscribe(final Context context, final String aliOrderSign) {
        // The order sign is used directly as a URI for an intent with a decoded action.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. If no app handles the
        // intent, ActivityNotFoundException reaches the caller.
        Uri uri = Uri.parse(aliOrderSign);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }
}
