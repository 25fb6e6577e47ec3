/*
 * Builds and sends the purchase-related POST requests for the commerce host. Each public method
 * turns its own endpoint path into a full address with the inherited getUrl and packs its
 * arguments into a JSONObject under decoded keys. It then hands that body and the caller's Volley
 * listeners to a SecurityNetRequest built from the inherited mContext. None of the methods returns
 * data; results and failures reach the caller only through the supplied listeners. getHost and
 * getFunName override hooks of BaseNetController and are not called directly in this class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths, decoded once when the class loads and shared by all instances; each one is
     * passed to getUrl by exactly one request method below.
     */
    private final static String urlQueryCommodityList = StringDecoder.decode("");
    private final static String urlOrderWithCommodity = StringDecoder.decode("");
    private final static String urlQueryOrderStatus = StringDecoder.decode("");
    private final static String urlQueryOrderHistoryList = StringDecoder.decode("");
    private final static String urlSubscribeWithCommodity = StringDecoder.decode("");
    private final static String urlGetGlobalUser = StringDecoder.decode("");
    private final static String urlBindPhoneToGlobalUser = StringDecoder.decode("");

    /**
     * The Context goes to BaseNetController, which exposes it as mContext for every request
     * builder in this class.
     */
    protected InnerBuyModel(Context pContext) {
        super(pContext);
    }

    @Override
    protected String getHost() {
        // The host is fetched from NetSeverUtils on every call and not cached here, so a host
        // change there applies to the next request.
        String hostCommerce = NetSeverUtils.getHostCommerceNew();
        int a = 12;
        int b = 10;
        if (Math.floorDiv(a, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hostCommerce;
    }

    @Override
    protected String getFunName() {
        // Decoded anew on each call rather than stored in a field like the endpoint paths.
        String str = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /* * 查询商品列表
     */
    public void queryCommodityList(
            String commodityParentType, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // When commodityParentType is null or empty, params stays null and the request carries a
        // null body, not an empty object as in getGlobalUser.
        final String url = getUrl(urlQueryCommodityList);

        JSONObject params = null;
        if (!TextUtils.isEmpty(commodityParentType)) {
            params = new JSONObject();

            // A failed put is ignored, so the request is still sent, just without the type field.
            try {
                params.put(StringDecoder.decode(""), commodityParentType);
            } catch (JSONException jsonExp) {
            }
        }

        // Volley invokes successListener or errorListener later; this method itself reports
        // nothing back.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        int a = 12;
        int b = 10;
        if (Math.floorDiv(a, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /* * 下单
     * @param orderNum 购买份数
     */
    public void orderWithCommodity(
            String commerceUserId, String commodityId, int orderNum,int inviteUserID,
            Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // All puts share one try block, so an exception from any of them skips the remaining
        // fields and the order is still sent with the fields written so far.
        final String url = getUrl(urlOrderWithCommodity);

        JSONObject params = new JSONObject();
        try {
            // commerceUserId is optional and left out when empty; the other three fields are
            // always written, whatever their values.
            if (!TextUtils.isEmpty(commerceUserId)) {
                params.put(StringDecoder.decode(""), commerceUserId);
            }
            params.put(StringDecoder.decode(""), commodityId);
            params.put(StringDecoder.decode(""), orderNum);
            params.put(StringDecoder.decode(""),inviteUserID);
        } catch (JSONException jsonExp) {
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void queryOrderStatus(String orderId,
            Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Like queryCommodityList, an empty or null orderId leads to a null body rather than an
        // empty object.
        final String url = getUrl(urlQueryOrderStatus);

        JSONObject params = null;
        if (!TextUtils.isEmpty(orderId)) {
            params = new JSONObject();

            try {
                params.put(StringDecoder.decode(""), orderId);
            } catch (JSONException jsonExp) {
            }
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /* * 查询历史订单
     */
    public void queryOrderHistoryList(String commerceUserId,
            Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Here the body is always an object, empty when commerceUserId is empty, unlike the null
        // body of queryCommodityList and queryOrderStatus.
        final String url = getUrl(urlQueryOrderHistoryList);

        JSONObject params = new JSONObject();
        String emptyStr = "";
        try {
            if (!TextUtils.isEmpty(commerceUserId)) {
                params.put(StringDecoder.decode(""), commerceUserId);
            }
        } catch (JSONException jsonExp) {
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        if (Build.BRAND.equals(emptyStr) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void subscribeWithCommodity(
            String userID, String title, int amount,
            Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // userID is optional; title, amount and a fixed fourth value are always written, in one
        // try block, so an exception stops the remaining puts.
        final String url = getUrl(urlSubscribeWithCommodity);
        JSONObject reqBody = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userID)) {
                reqBody.put(StringDecoder.decode(""), userID);
            }
            reqBody.put(StringDecoder.decode(""), title);
            reqBody.put(StringDecoder.decode(""), amount);
            // This fourth field is 1 on every call; callers have no parameter to change it.
            reqBody.put(StringDecoder.decode(""), 1);
        } catch (JSONException jsonExp) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(reqBody).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes no arguments and always sends an empty JSON object as the body.
     */
    public void getGlobalUser(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(urlGetGlobalUser);

        JSONObject params = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        int a = 12;
        int b = 10;
        if (Math.floorDiv(a, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public void bindPhoneToGlobalUser(String mobileId,
            Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // mobileId is written without an emptiness check, so an empty string is sent as given.
        final String url = getUrl(urlBindPhoneToGlobalUser);

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), mobileId);
        } catch (JSONException jsonExp) {
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                .Success(successListener).Fail(errorListener).Method(Request.Method.POST).build();
        request.request();

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
