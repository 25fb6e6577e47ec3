package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * Hides the page's load progress bar once the page has loaded.
 */
class HideProgressRunnable implements Runnable {
    private final CommonWebViewActivity activity;

    HideProgressRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
    }
}
