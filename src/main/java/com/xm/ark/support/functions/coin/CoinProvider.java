/*
 * Serves coin balance, coin changes, coin settings and withdrawal requests by turning each call
 * into a request on one of two network controllers. The parsed result or the Volley error is then
 * posted back to the caller on the UI thread. Each overridden service method first goes through
 * runAfterLogin, so its request is only issued once a user id exists or the ad-head login has
 * answered. Withdrawals also check that a WeChat or Alipay account is bound; if one is not, they
 * start that login and go on only when it reports success. Response fields are read by decoded key
 * names and mapped to beans with fastjson.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class CoinProvider implements ICoinService {

    /**
     * Handles the coin requests: balance, detail, settings, add, subtract and generate.
     */
    private final CoinNetController coinNetController;
    /**
     * Handles withdrawal applications and the paged withdrawal history.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Returns the shared instance held by InnerCoinProvider, which the JVM creates the first time
     * that holder class is used.
     */
    public static CoinProvider getInstance() {
        return InnerCoinProvider.INSTANCE;
    }

    /**
     * Wraps the error and listener in a task and hands it to ThreadUtils.runInUIThread, so error
     * callbacks are delivered on the UI thread rather than on the network callback thread.
     */
    final void notifyError(VolleyError volleyError, CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(new ErrorCallbackTask(errorListener, volleyError));
    }

    /**
     * Delivers results the same way as notifyError. Every success path below ends here, so
     * listeners always receive results through the UI-thread task.
     */
    final void notifySuccess(Object obj, CallBackListener listener) {
        ThreadUtils.runInUIThread(new CallbackSuccessTask(listener, obj));
    }

    /**
     * Used by the string-typed withdrawal once a WeChat binding is confirmed; it sends no account
     * number, unlike doWithdraw.
     */
    final void withdrawWithAccount(String type, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(type, amount, response -> {
            // The result code falls back to -2 when the response has no such key, so callers can
            // tell a missing code from any code the server sent.
            int code = response.optInt(StringDecoder.decrypt(""), -2);
            notifySuccess(new CommonResp(code, ""), listener);

        }, error -> {
            notifyError(error, errorListener);
        });
    }

    /**
     * Holder class for the lazily built singleton. Class loading happens once, so INSTANCE is
     * built at most once through this path.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider INSTANCE = new CoinProvider();
    }

    /**
     * Both controllers are built from the same application object returned by AdCoreConfig.
     */
    public CoinProvider() {
        this.coinNetController = new CoinNetController(AdCoreConfig.getApplication());
        this.withdrawNetController = new WithdrawNetController(AdCoreConfig.getApplication());
    }

    // Runs at once when a WeChat user id is known, otherwise after the ad-head login answers.
    private void runAfterLogin(Runnable runnable) {
        // If no IUserService is registered, neither branch below runs, so the runnable never runs
        // and the caller's listeners are never called.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (null != wxUserInfo && wxUserInfo.getUserId() != null) {
                runnable.run();
            } else {
                // The same runnable is handed to both the response listener and the error listener
                // of the ad-head login.
                userService.loginByAdHead(new RunOnResponseListener(runnable), new RunOnErrorListener(runnable));
            }
        }
    }

    /**
     * Type 1 needs a WeChat binding and type 2 needs an Alipay binding. Any other type matches
     * neither branch, so no request is sent and no callback fires.
     */
    private void checkBindAndWithdraw(int type, String num, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (type == 1) {//微信
            if (userService.hasBindWxInfo()) {
                doWithdraw(type, num, amount, listener, errorListener);
            } else {
                AdCoreConfig.loginWithWeChat(AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // A WeChat authorization is treated as success only when a result exists
                        // and its code is 0; a null result or any other code is reported through
                        // errorListener.
                        if (null != result && result.getResultCode() == 0) {
                            doWithdraw(type, num, amount, listener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decrypt("")), errorListener);
                        }
                    }

                    // The raw SDK response and the user-login callback are ignored; only the
                    // authorization result decides whether to go on.
                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                doWithdraw(type, num, amount, listener, errorListener);
            } else {
                // Alipay login needs a foreground activity, so with no top activity the request
                // fails at once instead of starting the login.
                if (ActivityUtils.getTopActivity() == null) {
                    notifyError(new VolleyError(StringDecoder.decrypt("")), errorListener);
                    return;
                }
                AdCoreConfig.loginWithAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        doWithdraw(type, num, amount, listener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String s) {
                        // The login failure text from Alipay is passed into the formatted error
                        // message given to errorListener.
                        notifyError(new VolleyError(ErrorFormatter.format("", new StringBuilder(), s)), errorListener);
                    }
                });
            }
        }
    }

    /**
     * Unlike withdrawWithAccount, this sends the numeric type and the account number; the result
     * code is read the same way, with -2 as the default.
     */
    private void doWithdraw(int type, String num, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(type, num, amount, response -> {
            int code = response.optInt(StringDecoder.decrypt(""), -2);
            notifySuccess(new CommonResp(code, ""), listener);
        }, error -> {
            notifyError(error, errorListener);
        });
    }

    @Override
    public void getUserCoinInfo(String none, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        // The balance bean is parsed from a string field of the response, not from the whole
        // response object.
        runAfterLogin(() -> coinNetController.getUserCoinInfo(none, response -> {
            notifySuccess(JSON.parseObject(response.optString(StringDecoder.decrypt("")), UserCoinInfo.class), listener);
        }, error -> {
            notifyError(error, errorListener);
        }));
    }

    private void relayError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * The error listener is not used here; only the array under the decoded key is forwarded.
     */
    private void handleUserCoinDetail(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        notifySuccess(response.optJSONArray(StringDecoder.decrypt("")), listener);
    }

    @Override
    public void getUserCoinDetailInfo(String none, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> coinNetController.getUserCoinDetailInfo(none, response -> handleUserCoinDetail(errorListener, listener, response), error -> relayError(errorListener, error)));
    }

    @Override
    public void getCoinConfig(String key, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> coinNetController.getCoinConfig(key, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The nested object is turned back into text so that fastjson can map it onto
                // CoinConfig.
                CoinConfig info = JSON.parseObject(response.optJSONObject(StringDecoder.decrypt("")).toString(), CoinConfig.class);
                notifySuccess(info, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        }));
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is parsed from a string field holding a JSON array; each element
                // becomes one CoinConfig.
                List<CoinConfig> list = JSON.parseArray(response.optString(StringDecoder.decrypt("")), CoinConfig.class);
                notifySuccess(list, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        }));
    }

    @Override
    public void addCoin(String source, int count, Double timesCoin, String adId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The cached ad statistics are looked up by adId to decide which addCoin request to send.
        StatisticsAdBean bean = StatisticsAdCache.getInstance().getBean(adId);
        // Only when both the id and a cached bean exist is the ad-reporting variant sent, carrying
        // placement, position type, true eCPM, source id and ad unit id. Otherwise the plain
        // request is used.
        if (adId != null && null != bean) {
            // These values are read now, at call time, so a later change to the cache does not
            // affect the request sent after login.
            String p_id = bean.getPlacementId();
            String ad_position_type = String.valueOf(bean.getAdPositionType());
            double ecpm = bean.getTrueEcpm();
            String ad_source_id = bean.getSourceId(); //广告源id
            String ad_unit_id = bean.getAdPosId();
            runAfterLogin(() -> coinNetController.addCoin(source, count, timesCoin, adId, ecpm, p_id, ad_position_type, ad_source_id, ad_unit_id, response -> {
                OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decrypt("")), OperateCoinInfo.class);
                // The actual credited amount comes from a separate nested object. If it is absent,
                // the value parsed into info is kept; if the object exists but lacks the key, it
                // becomes -1.
                JSONObject actual = response.optJSONObject(StringDecoder.decrypt(""));
                if (actual != null) {
                    info.setActualCoin(actual.optDouble(StringDecoder.decrypt(""), -1));
                }

                notifySuccess(info, listener);
            }, error -> {
                notifyError(error, errorListener);
            }));
        } else {
            // The same response handling as above, but the request carries no ad data.
            runAfterLogin(() -> coinNetController.addCoin(source, count, timesCoin, response -> {
                OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decrypt("")), OperateCoinInfo.class);
                JSONObject actual = response.optJSONObject(StringDecoder.decrypt(""));
                if (actual != null) {
                    info.setActualCoin(actual.optDouble(StringDecoder.decrypt(""), -1));
                }
                notifySuccess(info, listener);
            }, error -> {
                notifyError(error, errorListener);
            }));
        }
    }

    @Override
    public void subtractCoin(String source, int count, Double count2, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The response is handled like addCoin: the bean comes from one field, and the actual
        // amount from a nested object defaults to -1 when its key is missing.
        runAfterLogin(() -> coinNetController.subtractCoin(source, count, count2, response -> {
            OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decrypt("")), OperateCoinInfo.class);
            JSONObject actual = response.optJSONObject(StringDecoder.decrypt(""));
            if (actual != null) {
                info.setActualCoin(actual.optDouble(StringDecoder.decrypt(""), -1));
            }

            notifySuccess(info, listener);
        }, error -> {
            notifyError(error, errorListener);
        }));
    }


    @Override
    public void withdrawApplyWithdrawId(String type, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The binding check runs inside runAfterLogin, so the user service is only asked after the
        // login step has been reached.
        runAfterLogin(() -> {
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService.hasBindWxInfo()) {
                withdrawWithAccount(type, amount, listener, errorListener);
            } else {
                AdCoreConfig.loginWithWeChat(AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // Same success rule as the WeChat branch in checkBindAndWithdraw: a
                        // non-null result with code 0.
                        if (null != result && result.getResultCode() == 0) {
                            withdrawWithAccount(type, amount, listener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decrypt("")), errorListener);
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                });
            }
        });
    }

    @Override
    public void withdrawApplyWithdrawId(int type, String num, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The whole bind check and withdrawal wait for runAfterLogin; checkBindAndWithdraw then
        // chooses WeChat or Alipay by type.
        runAfterLogin(() -> checkBindAndWithdraw(type, num, amount, listener, errorListener));
    }

    @Override
    public void getWithdrawList(String page, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Returns one page of withdrawal records as the raw JSON array under the decoded key, with
        // no bean mapping.
        runAfterLogin(() -> withdrawNetController.pointsWithdrawPage(page, response -> {
            notifySuccess(response.optJSONArray(StringDecoder.decrypt("")), listener);
        }, error -> {
            notifyError(error, errorListener);
        }));
    }

    @Override
    public void getAllWithdrawList(String page, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // The same as getWithdrawList, but backed by the controller's all-records endpoint.
        runAfterLogin(() -> withdrawNetController.pointsAllWithdrawPage(page, response -> {
            notifySuccess(response.optJSONArray(StringDecoder.decrypt("")), listener);
        }, error -> {
            notifyError(error, errorListener);
        }));
    }

    @Override
    public void generateCoin(String source, int count, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // Unlike the other coin calls, the whole response object is passed to the listener
        // unparsed.
        runAfterLogin(() -> coinNetController.generateCoin(source, count, response -> {
            notifySuccess(response, listener);
        }, error -> {
            notifyError(error, errorListener);
        }));
    }
}
