package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the SDK's net controllers: each names its service ({@link #getFunName()}) and builds its
 * URLs from a host of {@link NetSeverUtils} (the host by net mode), the service and a path.
 */
public abstract class BaseNetController {

    protected final Context mContext;

    /** The queue that controllers which build their own requests add them to. */
    protected final RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        mRequestQueue = mContext == null ? null : NetWorker.getRequestQueue(mContext);
    }

    /** The service part of this controller's URLs. */
    protected abstract String getFunName();

    /** The host of this controller's URLs. */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
