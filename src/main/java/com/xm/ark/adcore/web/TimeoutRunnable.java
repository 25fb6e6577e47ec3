package com.xm.ark.adcore.web;

import android.view.View;

/**
 * The page of a {@link SceneSdkWebView} did not load in time: it shows the error page.
 */
class TimeoutRunnable implements Runnable {
    private final SceneSdkWebView webView;

    TimeoutRunnable(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loading = true;
        webView.hideLoadingPage();
        if (webView.webView != null) {
            webView.webView.setVisibility(View.INVISIBLE);
        }
        webView.showErrorView();
    }
}
