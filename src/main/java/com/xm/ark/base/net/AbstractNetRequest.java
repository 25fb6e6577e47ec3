package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the requests whose reply is of type {@code T} ({@link SecurityNetRequest},
 * {@link GETNetRequest}, the protobuf request). Like {@link NetRequest} it sends the signed
 * "phead" header and the wrapped body; the Volley request itself is the subclass's.
 *
 * @param <R> the request type its builder builds
 * @param <T> the reply type
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected int mMethod;
    protected int mSuccessCode;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mListener = builder.mListener;
    }

    protected abstract Request<?> createRequest(String header, JSONObject json);

    /** Sends the request with the SDK's signature. */
    public final void request() {
        send(false);
    }

    /** Sends the request with the open interface's signature. */
    public final void requestOpen() {
        send(true);
    }

    private void send(boolean isOpen) {
        try {
            mRequestQueue.add(createRequest(transformHearer(isOpen), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The "phead" header: device and product data, a timestamp and their signature. */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject postHead = NetSeverUtils.getPheadJson(mContext);
        postHead.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignJson(postHead) : EncodeUtils.signJson(postHead);
        postHead.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(postHead);
        return postHead.toString();
    }

    protected JSONObject transformJson() {
        return (mRequestArray != null && mRequestArray.length() > 0)
                ? NetSeverUtils.getParamJsonArray(mRequestArray)
                : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected RequestQueue mRequestQueue;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected Context mContext;
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode = 0;
        protected DefaultRetryPolicy mDefaultRetryPolicy;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject object) {
            mRequestData = object;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray array) {
            mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        /** Takes the listener of the reply type {@code T}. */
        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy policy) {
            mDefaultRetryPolicy = policy;
            return this;
        }

        public abstract R build();
    }
}
