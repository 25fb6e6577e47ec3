/*
 * Fluent, one-shot request builder for withdrawal calls. A caller starts with newRequest(), which
 * creates a fresh request builder and an empty JSON body. The caller may then attach success and
 * fail listeners and extra params. It ends with one send method: withdraw, withdrawTasks or
 * customizeWithdrawApply. Each send POSTs the body to a URL made from the commerce host,
 * getFunName() and a method name, then clears the builder and body. A further setter or send
 * without another newRequest() therefore throws NullPointerException.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * params and requestBuilder are set together by newRequest_2 and cleared together by
     * sendRequest; non-null means a request is being assembled.
     */
    private JSONObject params;
    private NetRequest.NetRequestBuilder requestBuilder;
    /**
     * The listeners are read when the Volley callback runs, not when it is registered. Replacing
     * them before an earlier response arrives sends that response to the newer listener.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Guards every setter and send: a null argument becomes a NullPointerException, which is how
     * calls made out of order (before newRequest or after a send) fail.
     */
    private void checkNotNull(@Nullable Object object){
        if(object==null){
            NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(""));

            if(Build.BRAND.equals("noah") &&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            throw nullPointerException;
        }else {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
    }

    private void sendRequest(String url){
            // POST, the URL and the body are set last, after any listeners chosen earlier.
            // Clearing both fields afterwards makes each builder usable for one request only.
            requestBuilder.Method(Request.Method.POST).Url(url).Json(params).build().request();
            requestBuilder = null;
            params = null;
            for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void customizeWithdrawApply(int type, double money, int count) {
        // Delegates with a null user id, so the encrypted payload leaves out the user field.
        customizeWithdrawApply(null, type, money, count);
        if( Build.BRAND.equals("noah") &&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    public IWithdraw fail(ResultListener l) {
        IWithdraw iw = fail_2(l);
        if(Build.BRAND.equals("noah") &&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return iw;
    }
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if( Build.BRAND.equals("noah") &&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        return funName;
    }


    @Override
    protected String getNewUrl(String methodName) {
        // Joins the commerce host, this controller's function name and the given method name; all
        // three send methods build their URL here.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), methodName);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return url;
    }



    @Override
    public IWithdraw newRequest() {
        IWithdraw iw = newRequest_2();
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return iw;
    }

    public WithdrawOutsideController param(String key, Object value){
        checkNotNull(params);
        try {
            // A JSONException from put, for example for a NaN or infinite double, is swallowed, so
            // that key is simply left out of the body.
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {}
        return this;
    }

    @Override
    public IWithdraw success(ResultListener l) {
        IWithdraw iw = success_2(l);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return iw;
    }

    @Override
    public void withdraw() {checkNotNull(requestBuilder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        for (int i = 0; i < 10; i++) {}
    }

    public WithdrawOutsideController fail_2(ResultListener<WithdrawError> errorResultListener){


        // A null listener is ignored without checking state. fail(null) therefore returns normally
        // even before newRequest and leaves any earlier error callback on the builder.
        if(errorResultListener==null){
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }else{
            checkNotNull(requestBuilder);
            failListener = errorResultListener;
            requestBuilder.Fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if(failListener!=null){
                        // Every Volley error is reported as a WithdrawError with code 11 and the
                        // Volley message, which may be null.
                        failListener.onResult(new WithdrawError(11, error.getMessage()));
                    }
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            });
            if( Build.BRAND.equals("noah") &&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
    }

    public WithdrawOutsideController newRequest_2() {
        // Overwrites any builder and body from an earlier unsent request, dropping its params and
        // the callbacks set on that builder. The listener fields stay until they are replaced.
        requestBuilder = requestBuilder();
        params = new JSONObject();
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return this;
    }



    public WithdrawOutsideController success_2(ResultListener<JSONObject> listener) {
        if (listener == null) {
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        } else {
            checkNotNull(requestBuilder);
            successListener = listener;
            requestBuilder.Success(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Volley hands over an Object, which is cast to JSONObject and passed to the
                    // typed overload. Any other response type throws ClassCastException here.
                    onResponse((JSONObject) response);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void onResponse(JSONObject response) {

                    if (successListener != null) {
                        successListener.onResult(response);
                    }
                    if(67108864L>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

    }

    @Override
    public void customizeWithdrawApply(String userId, int type, double money, int count) {
        // State is checked before the URL and body are built. The request is still sent if
        // encryption or put fails, just without the encrypted field.
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            // type, money and count, plus userId when non-empty, go into a separate object. Its
            // JSON text is AES-encrypted and stored as one string field of params, alongside any
            // fields added with param().
            JSONObject proParams = new JSONObject();
            proParams.put(StringDecoder.decode(""), type);
            proParams.put(StringDecoder.decode(""), money);
            proParams.put(StringDecoder.decode(""), count);
            if(!TextUtils.isEmpty(userId)){
                proParams.put(StringDecoder.decode(""), userId);
            }
            String pro = AESUtils.encrypt(proParams.toString());
            params.put(StringDecoder
                    .decode( "" ), pro);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
