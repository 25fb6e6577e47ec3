package com.xm.ark.adcore.web;

/**
 * The storage permission for a page's file chooser was refused: the page's waiting file callbacks get
 * no file.
 */
class BiddingCacheOperateSpec implements Runnable {
    private final CommonWebViewActivity activity;

    BiddingCacheOperateSpec(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.cancelFileCallbacks(activity);
    }
}
