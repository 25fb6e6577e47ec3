/*
 * Implements the in-app purchase function. Commodity queries, orders, subscriptions, order history
 * and order status requests go through InnerBuyModel, and their Volley responses are turned into
 * calls on the caller's success and error listeners. For WeChat or Alipay orders, the server
 * payload is decrypted with AESUtils, handed to the matching payment service, and the payment
 * outcome is reported to the caller and also sent as a tracked event. A global user id and bound
 * phone are kept in fields and mirrored in MMKV, tagged with a signature from buildSignature;
 * getGlobalUser drops the cache when that signature no longer matches, and order responses refresh
 * the cached id.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Set to 0 in the static initializer; orderWithCommodity handles a buyTypeFlag of 0 the same
     * way as 1.
     */
    public static final int DEFAULT_FLAG;

    /**
     * MMKV instance id that saveGlobalUserId writes to and that getGlobalUser wipes with clearAll
     * when the signature differs.
     */
    private static final String userCacheId;
    /**
     * Key under which saveGlobalUserId stores the global user id; cachedSignKey holds the
     * signature written alongside it.
     */
    private static final String cachedUserIdKey;
    private static final String cachedSignKey;


    /**
     * Restores the cached user state before any call, so getGlobalUser can answer without a
     * request. A missing id reads as 0 and a missing phone as an empty string.
     */
    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);

        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        globalUserId = mmkv.decodeLong(StringDecoder.decode(""), 0);
        lastSyncTime = mmkv.decodeLong(StringDecoder.decode(""));
        phone = mmkv.decodeString(StringDecoder.decode(""), "");
        // Read without a default, so this may be null when nothing was stored; getGlobalUser tests
        // it with TextUtils.isEmpty, which accepts null.
        cachedSign = mmkv.decodeString(StringDecoder.decode(""));
    }

    /**
     * Context for the WeChat pay call, the Alipay install check and the request header JSON read
     * by buildSignature.
     */
    Application application;
    /**
     * Changed only by setUserId and passed to the order, subscribe and history requests; it stays
     * null until set.
     */
    private String userId;
    private InnerBuyModel model;
    /**
     * A value of 0 or less means no known global user; getGlobalUser returns the cached user only
     * when this is positive.
     */
    private long globalUserId;
    /**
     * Time in milliseconds of the last successful global user lookup; 0 means never, and a value
     * from today suppresses new lookups.
     */
    private long lastSyncTime;
    private String phone;
    private String cachedSign;

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener failedCallBack) {
        queryCommodityList(null, successCallBack, failedCallBack);
    }

    @Override
    public void queryCommodityList(String commodityId, CallBackListener<JSONArray> successCallBack, CallBackErrorListener failedCallBack) {
        // The two adapters forward the parsed array or the request failure to the matching caller
        // callback.
        model.queryCommodityList(commodityId, new JsonArrayResponseListener(successCallBack, failedCallBack), new ForwardingVolleyErrorListener(failedCallBack));
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successCallBack, CallBackErrorListener failedCallBack) {
        // Pays from the current top activity with flag 1, the same pay type that flag 0 maps to.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, successCallBack, failedCallBack);
    }

    @Override
    public void orderWithCommodity(Activity activity, int buyTypeFlag, OrderConfig orderConfig, final CallBackListener<OrderResult> successCallBack, final CallBackErrorListener failedCallBack) {
        // Any other flag fails at once with code -1 and sends no request.
        if (buyTypeFlag != 0 &&
                buyTypeFlag != 1 &&
                buyTypeFlag != 2) {
            failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }

        // 0 is treated as WeChat pay (1)
        final int payType;
        if (buyTypeFlag == 0) {
            payType = 1;
        } else {
            payType = buyTypeFlag;
        }
        String commodityId = orderConfig.getCommodityID();
        int num = orderConfig.getCommodityNum();
        // The payType passed here is always 1 or 2, because flags 0 and 1 collapse to 1.
        model.orderWithCommodity(userId, commodityId, num, payType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response becomes error -1 before any field is read.
                if (response == null) {
                    failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }
                String orderId = response.optString(StringDecoder.decode(""));
                String content = response.optString(StringDecoder.decode(""));
                // optLong gives 0 when the field is absent, so a response without it caches 0 as
                // the global user id.
                long globalUserId = response.optLong(StringDecoder.decode(""));
                // Saved before decryption and payment, so the id stays cached even when decryption
                // fails or the payment is declined.
                saveGlobalUserId(globalUserId);
                try {
                    // A decryption failure lands in the catch below and is reported as error -1;
                    // no payment service is called.
                    String decodeString = AESUtils.decrypt(content);
                    if (payType == 1) {
                        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
                        // WeChat pay is given the application context, while the Alipay branch
                        // needs the activity passed in.
                        weChatService.pay(application, decodeString, new IWXPayCallBack() {
                            @Override
                            public void paySuccess() {
                                OrderResult orderResult = new OrderResult();
                                orderResult.setOrderId(orderId);
                                successCallBack.onSuccess(orderResult);
                                // Success is tracked with code 200 and an empty message, so
                                // tracked events share one shape with failures.
                                trackPayEvent(orderId, payType, 200, "");

                            }

                            @Override
                            public void payFail(int code, String msg) {
                                // The payment SDK's own code and message are passed to the caller
                                // unchanged and then tracked.
                                failedCallBack.onError(new CommonResp(code, msg));
                                trackPayEvent(orderId, payType, code, msg);
                            }
                        });
                    } else if (payType == 2) {
                        IAliSdkService aliService = ModuleService.getService(IAliSdkService.class);
                        aliService.pay(activity, decodeString, orderId, new IAliPayCallBack() {
                            @Override
                            public void paySuccess() {
                                OrderResult orderResult = new OrderResult();
                                orderResult.setOrderId(orderId);
                                successCallBack.onSuccess(orderResult);
                                trackPayEvent(orderId, payType, 200, "");
                            }

                            @Override
                            public void payFail(int code, String msg) {
                                failedCallBack.onError(new CommonResp(code, msg));
                                trackPayEvent(orderId, payType, code, msg);
                            }
                        });
                    }
                } catch (Exception e) {
                    failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        }, new SubscribeVolleyErrorListener(failedCallBack));
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener failedCallBack) {
        // Order history is fetched for the current userId; the adapters forward the array or the
        // failure.
        model.queryOrderHistoryList(userId, new JsonArrayCallbackListener(successCallBack, failedCallBack), new VolleyErrorAdapter(failedCallBack));
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, final CallBackListener<OrderResult> successCallBack, final CallBackErrorListener failedCallBack) {
        // If the check reports the app as missing, the call fails with -1 and no subscribe request
        // is sent.
        boolean isInstallAlipay = AppUtils.isAppInstall(application, StringDecoder.decode(""));
        if (!isInstallAlipay) {
            failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }
        String commodityId = orderConfig.getCommodityID();
        // Pay type is fixed to 2 for this subscription path.
        model.subscribeWithCommodity(userId, commodityId, 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }
                String content = response.optString(StringDecoder.decode(""));
                String orderId = response.optString(StringDecoder.decode(""));
                long globalUserId = response.optLong(StringDecoder.decode(""));
                saveGlobalUserId(globalUserId);
                try {
                    String decodeString = AESUtils.decrypt(content);
                    IAliSdkService aliService = ModuleService.getService(IAliSdkService.class);
                    // subscribe takes no result callback, so success is reported as soon as it
                    // returns, with the order id from the response.
                    aliService.subscribe(AdCoreConfig.getApplication(), decodeString);
                    OrderResult orderResult = new OrderResult();
                    orderResult.setOrderId(orderId);
                    successCallBack.onSuccess(orderResult);
                } catch (Exception e) {
                    // A decryption or subscribe exception is printed and then reported as error
                    // -1.
                    e.printStackTrace();
                    failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        }, new OrderVolleyErrorListener(failedCallBack));
    }

    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> successCallBack, final CallBackErrorListener failedCallBack) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole response body onto OrderStatus; a null result from
                // parsing becomes error -1.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successCallBack.onSuccess(orderStatus);
                } else {
                    failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // CommonResp.dealByVolleyError builds the error code and message from the Volley
                // error.
                failedCallBack.onError(CommonResp.dealByVolleyError(error));
            }
        };
        model.queryOrderStatus(orderId, listener, errorListener);
    }

    // Identifies the current device/product/net mode, used to invalidate the cached user
    private String buildSignature() {
        // Joins one value from the request header JSON with the product id and the net mode. A
        // change in any of the three gives a different string, and getGlobalUser compares that
        // string against cachedSign.
        JSONObject mergeData = NetSeverUtils.getPheadJson(application);
        return ErrorFormatter.newBuilder(mergeData.optString(StringDecoder.decode("")))
                .append(AdCoreConfig.getProductId())
                .append(AdCoreConfig.getSceneParams().getNetMode())
                .toString();
    }

    /**
     * Updates the field and the cache, and stamps the current signature so the next getGlobalUser
     * keeps the value. Phone and lastSyncTime are left as they are.
     */
    private void saveGlobalUserId(long userId) {
        this.globalUserId = userId;
        MMKV mmkv = MMKVUtils.mmkvWithID(userCacheId);
        mmkv.encode(cachedUserIdKey, userId);
        mmkv.encode(cachedSignKey, buildSignature());
    }


    /**
     * Puts order id, pay type, code and message into one JSON object; the event is sent even if a
     * put throws.
     */
    private void trackPayEvent(String orderId, int payType, int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), orderId);
            json.put(StringDecoder.decode(""), payType);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), json);
    }

    @Override
    public void bindPhoneToGlobalUser(final String phone, final CallBackListener<String> successCallBack, final CallBackErrorListener failedCallBack) {
        // An empty or null phone is rejected with -1. Only this branch checks failedCallBack for
        // null.
        if (TextUtils.isEmpty(phone)) {
            if (failedCallBack != null) {
                failedCallBack.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            return;
        }
        // When a phone is already bound locally, no request is sent. The same number succeeds; a
        // different one fails with code 2, the same code as server status 2.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                successCallBack.onSuccess(StringDecoder.decode(""));
            } else {
                failedCallBack.onError(new CommonResp(2, StringDecoder.decode("")));
            }
            return;
        }
        model.bindPhoneToGlobalUser(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when the field is absent, which falls to the default branch and
                // reports code 0.
                int status = response.optInt(StringDecoder.decode(""));
                switch (status) {
                    case 1:
                        // Only status 1 stores the phone, both in memory and in MMKV, so later
                        // calls take the local check above.
                        InnerBuyPresenter.this.phone = phone;
                        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                        mmkv.encode(StringDecoder.decode(""), phone);
                        successCallBack.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        failedCallBack.onError(new CommonResp(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        failedCallBack.onError(new CommonResp(3, StringDecoder.decode("")));
                        break;
                    default:
                        failedCallBack.onError(new CommonResp(0, StringDecoder.decode("")));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are reported as code 500 with the Volley error message.
                failedCallBack.onError(new CommonResp(500, error.getMessage()));
            }
        });
    }

    /**
     * Checks run in a fixed order: drop a cache whose signature no longer matches, return a
     * positive cached id, return cached values synced today, and only then send a request.
     */
    @Override
    public void getGlobalUser(final CallBackListener<GlobalUser> successCallBack) {

        // Cached user belongs to another device/product: drop it
        if (!TextUtils.isEmpty(cachedSign) && !buildSignature().equals(cachedSign)) {
            // clearAll wipes the whole MMKV instance. The fields are reset too, so the checks
            // below fall through to a network lookup.
            MMKV mmkv = MMKVUtils.mmkvWithID(userCacheId);
            mmkv.clearAll();
            this.globalUserId = 0;
            this.phone = "";
            this.lastSyncTime = 0;
        }

        // A positive id is returned from memory, however long ago it was synced.
        if (globalUserId > 0) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(globalUserId);
            globalUser.setPhone(this.phone);
            successCallBack.onSuccess(globalUser);
            return;
        }

        // Limits lookups to one per calendar day as judged by TimeCompat.isSameDay. For example, a
        // sync at 09:00 makes an 18:00 call that day return cached values, while a call the next
        // day sends a request.
        if (lastSyncTime > 0) {
            long now = System.currentTimeMillis();
            if (TimeCompat.isSameDay(now, lastSyncTime)) {
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(globalUserId);
                globalUser.setPhone(phone);
                successCallBack.onSuccess(globalUser);
                return;
            }
        }

        model.getGlobalUser(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String phone = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));

                // One particular server phone value is normalized to an empty string before it is
                // stored or returned.
                if (StringDecoder.decode("").equals(phone)) {
                    phone = "";
                }
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(userId);
                globalUser.setPhone(phone);

                // Memory is updated first, and then the id, phone, sync time and current signature
                // are persisted. A lookup that returns id 0 still suppresses further requests
                // until the day changes.
                globalUserId = userId;
                InnerBuyPresenter.this.phone = phone;
                lastSyncTime = System.currentTimeMillis();

                MMKV cacheMMKV = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                cacheMMKV.encode(StringDecoder.decode(""), userId);
                cacheMMKV.encode(StringDecoder.decode(""), phone);
                cacheMMKV.encode(StringDecoder.decode(""), lastSyncTime);
                cacheMMKV.encode(StringDecoder.decode(""), buildSignature());
                successCallBack.onSuccess(globalUser);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures still reach the success callback, with id 0 and an empty phone. Nothing
                // is cached and lastSyncTime is unchanged, so the next call retries.
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(0);
                globalUser.setPhone("");
                successCallBack.onSuccess(globalUser);
            }
        });

    }

    static {
        // Runs when the class loads, before any constructor, so the cache id and keys are set
        // before saveGlobalUserId or getGlobalUser use them.
        DEFAULT_FLAG = 0;
        userCacheId = StringDecoder.decode("");
        cachedUserIdKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        cachedSignKey = StringDecoder.decode("");
    }

}
