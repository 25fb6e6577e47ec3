package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Base of the extra JS interfaces a page may be given: each is made with the page's context,
 * web view and container.
 */
public abstract class BaseWebInterface {

    protected final Context mContext;
    protected final WeakReference<WebView> webViewReference;
    protected final WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    protected WebView getWebView() {
        return webViewReference.get();
    }

    protected IBaseWebViewContainer getContainer() {
        return containerReference.get();
    }

    /** Called when the page is gone. */
    public void destroy() {
        webViewReference.clear();
        containerReference.clear();
    }
}
