package com.xm.ark.adcore.web;

import android.view.View;
import android.webkit.WebView;

/**
 * The chrome client of a {@link SceneSdkWebView}: file choosers, and the end of a page load
 * (the page or, after an error, the error page).
 */
class SceneWebChromeClient extends FileChooserChromeClient {
    private final SceneSdkWebView sceneWebView;

    SceneWebChromeClient(SceneSdkWebView sceneWebView, FileChooserListener chooser) {
        super(chooser);
        this.sceneWebView = sceneWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            return;
        }
        if (sceneWebView.handler != null && sceneWebView.timeoutRunnable != null) {
            sceneWebView.handler.removeCallbacks(sceneWebView.timeoutRunnable);
        }
        sceneWebView.hideLoadingPage();
        if (sceneWebView.loading) {
            sceneWebView.showErrorView();
        } else if (sceneWebView.webView != null) {
            sceneWebView.webView.setVisibility(View.VISIBLE);
        }
    }
}
