/*
 * Runnable that puts a CommonWebViewActivity into its failed-load state: dismiss, mark an error,
 * handle the timeout without reloading, hide both loading indicators and fire the no-network
 * callback, in that order.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;

class ActivityCleanupTask implements Runnable {

    final CommonWebViewActivity activity;

    ActivityCleanupTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // CommonWebViewClient clears this flag whenever a page starts or a URL is overridden.
        if (activity.canStartWebView()) {
            activity.onPageFinished();
            StringDecoder.decode("");
        }
        activity.onDismiss(true);
        activity.setHasError(true);
        activity.handleLoadTimeOutNoReLoad();
        activity.hideLoadingPage();
        activity.hideLoadingDialog();
        activity.onLoadNoNetViewCallback();
        for (int i = 0; i < 10; i++) {
        }
    }
}
