package com.xm.ark.adcore.web;

/**
 * The page of a {@link CommonWebViewActivity} did not load in time: it shows the error page.
 */
class LoadTimeoutRunnable implements Runnable {
    private final CommonWebViewActivity activity;

    LoadTimeoutRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFailed = true;
        activity.hideLoadingPage();
        activity.hideWebView();
        activity.showErrorView();
    }
}
