/*
 * Builds and queues JSON requests through Volley. A fluent NetRequestBuilder collects the URL,
 * body, callbacks, method, success code and retry policy, then build() copies them into an
 * immutable-by-convention NetRequest. request() or requestOpen() then builds a signed header and
 * the parameter body. createRequest wraps them in a QuavafenJsonObjectRequest whose listeners
 * receive this instance and the header, and adds it to the shared RequestQueue.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * @description 网络请求类
 */
public class NetRequest {
    /**
     * Log tag produced through StringDecoder at class load.
     */
    protected static final String TAG = StringDecoder.decode("");
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected int mMethod;
    /**
     * Passed unchanged to QuavafenJsonObjectRequest, which decides how it is applied.
     */
    protected int mSuccessCode;//容许网络正确的标识范围
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;

    /**
     * Copies the builder's state field by field. The builder has already checked the URL and
     * replaced a null body with an empty object.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }


    /**
     * Every builder from here shares the queue returned by NetWorker for this context.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }


    /**
     * Without a custom policy, Volley's DefaultRetryPolicy(30000, 1, 1f) applies: one retry, with
     * the timeout growing by 30000 × 1, so the retry waits 60000 ms.
     */
    protected Request<?> createRequest(String header, JSONObject json) {
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, json, header, new NetRequestListener(this, header), new NetErrorListener(this, header), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1f));
        }

        ErrorFormatter.log("", "", "", "");

        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        return request;
    }


    /**
     * 网络请求
     */
    public final void request() {
        Request<?> request = null;
        try {
            // The header is built before anything is queued. A JSONException while signing it
            // leaves the request unsent and calls neither listener.
            request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 网络请求  开放接口使用
     */
    public final void requestOpen() {
        Request<?> request = null;
        try {
            // Same as request(), except that the header is signed with the open-interface
            // signature.
            request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 转json
     *
     * @param isOpen 开放接口判断
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        // The timestamp is added before signing so the signature covers it. The sign field is put
        // afterwards, so it is not part of the signed content, and SecureVerifier then processes
        // the finished header.
        JSONObject postHead = NetSeverUtils.getPheadJson(mContext);
        postHead.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = "";
        if (isOpen) {
            sign = EncodeUtils.openSignJson(postHead);
        } else {
            sign = EncodeUtils.signJson(postHead);
        }
        postHead.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(postHead);
        return postHead.toString();
    }


    protected JSONObject transformJson() {
        // A non-empty array takes precedence. An empty or null array falls back to mRequestData,
        // which build() guarantees is non-null.
        return (mRequestArray != null && mRequestArray.length() > 0) ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
    }


    public static class NetRequestBuilder {
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;

        private RequestQueue mRequestQueue;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        /**
         * Requests default to POST with a success code of 0 unless the builder overrides them.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;
        private DefaultRetryPolicy mDefaultRetryPolicy;

        protected NetRequestBuilder(Context context) {
            mContext = context;
        }


        /**
         * Package-private, so outside callers obtain builders only through
         * NetRequest.requestBuilder with the shared queue.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder netRequestBuilder = new NetRequestBuilder(context);
            netRequestBuilder.mRequestQueue = requestQueue;
            return netRequestBuilder;
        }


        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject object) {
            mRequestData = object;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray object) {
            mRequestArray = object;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public NetRequestBuilder Url(String s) {
            mRequestUrl = s;
            return this;
        }


        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        /**
         * A missing body becomes an empty JSONObject. A missing URL throws
         * IllegalArgumentException before any NetRequest exists. Callbacks and method are not
         * validated.
         */
        public NetRequest build() {
            if (mRequestData == null) mRequestData = new JSONObject();
            if (mRequestUrl != null) {
                return new NetRequest(this);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }
}
