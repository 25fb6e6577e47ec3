/*
 * Client for the coin service: each request method posts one JSON body to a URL from getUrl and
 * reports back only through the Volley listeners it is given. Read and generate requests send
 * their fields as plain JSON. Both addCoin overloads and subtractCoin build an inner JSON object
 * holding a fresh value from nextSeed, encrypt its text with AESUtils, and send only that
 * ciphertext wrapped in an outer object through SecurityNetRequest. In every request method a
 * failure while building is printed and no listener is called.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

    /**
     * Starting value for nextSeed, mixing the creation time with a random UUID's hash so two
     * instances made in the same millisecond still start apart unless the hashes collide.
     */
    private long seed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected CoinNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * The body is an empty JSON object; no argument is sent.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Posts the application id as the only body field.
     */
    public void getCoinConfig(String applicationId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), applicationId);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }


    public void getUserCoinInfo(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), accountId);
            // Unlike the other read requests, this one is built through SecurityNetRequest with
            // the base class's mContext, though its body stays plain JSON.
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext).Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build();
            request.request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }
    }


    /**
     * Same one-field body as getUserCoinInfo, but sent through the ordinary requestBuilder.
     */
    public void getUserCoinDetailInfo(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), accountId);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 金币生成
     */
    public void generateCoin(String accountId, int count, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Count and account id go into a plain body; unlike addCoin, this request is neither
        // encrypted nor given a seed.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), count);
            jsonObject.put(StringDecoder.decode(""), accountId);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 金币增加
     */
    public void addCoin(String accountId, int count, Double cointPrice,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), count);
            // The null check matters because roundHalfUpCoin takes a primitive double: unboxing a
            // null price would throw, be caught below, and send nothing. A null price simply
            // leaves the field out.
            if (cointPrice != null) {
                // The price is sent as a string with exactly three decimals; for example, 1.0625
                // becomes "1.063" and 2 becomes "2.000".
                jsonObject.put(StringDecoder.decode(""), roundHalfUpCoin(cointPrice).toString());
            }
            jsonObject.put(StringDecoder.decode(""), accountId);
            // A fresh seed on each call makes two otherwise identical payloads differ before
            // encryption.
            jsonObject.put(StringDecoder.decode(""), nextSeed());


            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonObject.toString();
            // The whole inner object is encrypted as one string; the server receives only this
            // ciphertext, stored under a single key in the outer object.
            String sign = AESUtils.encrypt(jsonObject.toString());
            json.put(StringDecoder.decode(""), sign);
            SecurityNetRequest securityNetRequest =
                    SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build();
            // If encryption or building fails, the catch prints the trace and neither listener
            // fires.
            securityNetRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }
    }

    /**
     * 金币增加
     */
    public void addCoin(String accountId, int count, Double cointPrice, String issueReason,
                        Double extraRate, String orderNo, String tag, String scene, String channel,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Extends the three-field payload with reason, extra rate, order number, tag, scene and
        // channel, then encrypts and sends it the same way.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), count);
            if (cointPrice != null) {
                jsonObject.put(StringDecoder.decode(""), roundHalfUpCoin(cointPrice).toString());
            }
            // org.json removes a key when put is given a null value, so a null reason, scene,
            // order number, channel, tag or account id is left out of the payload rather than sent
            // as null.
            jsonObject.put(StringDecoder.decode(""), issueReason);
            if (extraRate != null) {
                // The extra rate is unboxed only after its null check; a null rate leaves the
                // field out.
                jsonObject.put(StringDecoder.decode(""), extraRate.doubleValue());
            }
            jsonObject.put(StringDecoder.decode(""), scene);
            jsonObject.put(StringDecoder.decode(""), orderNo);
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), tag);
            jsonObject.put(StringDecoder.decode(""), accountId);
            jsonObject.put(StringDecoder.decode(""), nextSeed());


            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonObject.toString();
            String sign = AESUtils.encrypt(jsonObject.toString());
            json.put(StringDecoder.decode(""), sign);
            SecurityNetRequest securityNetRequest =
                    SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build();
            securityNetRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * new BigDecimal(double) keeps the double's exact binary value, so half-up rounding to three
     * places works on that value, not on its printed decimal; 1.0625, which is exact in binary,
     * rounds up to 1.063.
     */
    public BigDecimal roundHalfUpCoin(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        if(Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }
        return bigDecimal;
    }

    private long nextSeed() {
        // Each call adds the current System.nanoTime() to the stored seed, so successive values
        // from one instance differ; the long sum can overflow and wrap to a negative number.
        seed = seed + System.nanoTime();
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return seed;
    }

    /**
     * 金币扣除
     */
    public void subtractCoin(String accountId, int count, Double cointPrice,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Mirrors the three-field addCoin: count, optional rounded price, account id and a seed,
        // encrypted and sent as a single field through SecurityNetRequest.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), count);
            if (cointPrice != null) {
                jsonObject.put(StringDecoder.decode(""), roundHalfUpCoin(cointPrice).toString());
            }
            jsonObject.put(StringDecoder.decode(""), accountId);
            jsonObject.put(StringDecoder.decode(""), nextSeed());

            String sign = AESUtils.encrypt(jsonObject.toString());
            json.put(StringDecoder.decode(""), sign);
            SecurityNetRequest securityNetRequest =
                    SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build();
            securityNetRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
