/*
 * Holds a CommonWebViewActivity as an ObservableWebView.Listener but declares no methods of its
 * own.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

public final class ObservableWebViewListener implements ObservableWebView.Listener {
    public final CommonWebViewActivity activity;

    public ObservableWebViewListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }
}
