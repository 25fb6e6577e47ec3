package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * A plain GET of a URL whose reply is text (win and loss notices of bidding).
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String tag, JSONObject json) {
        UTF8StringRequest request = new UTF8StringRequest(Request.Method.GET, mRequestUrl,
                new GetResponseListener(this, tag), new GetErrorListener(this, tag));
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy
                : new DefaultRetryPolicy(30 * 1000, 1, 1f));
        return request;
    }

    private static final class Builder extends AbstractNetRequestBuilder<GETNetRequest, String> {
        Builder(Context context, RequestQueue queue) {
            super(context, queue);
            mMethod = Request.Method.GET;
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(GETNetRequest.class.getSimpleName());
            }
            return new GETNetRequest(this);
        }
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new Builder(context, NetWorker.getRequestQueue(context));
    }
}
