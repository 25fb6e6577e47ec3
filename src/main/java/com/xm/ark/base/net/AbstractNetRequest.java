package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the requests whose reply is of type {@code T} ({@link SecurityNetRequest},
 * {@link GETNetRequest}, the protobuf request). It takes the signed header and the wrapped body
 * from {@link NetRequest} and leaves the Volley request to the subclass.
 *
 * @param <R> the request type its builder builds
 * @param <T> the reply type
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> extends NetRequest {

    protected Response.Listener<T> mListener;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        super(builder);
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

    @Override
    protected abstract Request<?> createRequest(String header, JSONObject json);

    @SuppressWarnings({"rawtypes", "unchecked"})
    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T>
            extends NetRequest.NetRequestBuilder {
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
            super(context);
            mContext = context;
            mRequestQueue = requestQueue;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> Json(JSONObject object) {
            mRequestData = object;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray array) {
            mRequestArray = array;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        /** Takes the listener of the reply type {@code T}. */
        @Override
        public AbstractNetRequestBuilder<R, T> Success(Response.Listener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        @Override
        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy policy) {
            mDefaultRetryPolicy = policy;
            return this;
        }

        @Override
        public abstract R build();
    }
}
