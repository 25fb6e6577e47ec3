/*
 * Runnable that reports a failed load for a chain loader group: it appends a debug message to the
 * group's worker, then calls onAdFailed on the group's listener, skipping either step whose target
 * is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 通知广告组的监听器加载失败
 */
public final class FailNotifyRunnable implements Runnable {
    public final AbstractChainAdLoader loaderGroup;

    public FailNotifyRunnable(AbstractChainAdLoader loaderGroup) {
        this.loaderGroup = loaderGroup;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup loaderGroup = this.loaderGroup;
        AdWorker worker = loaderGroup.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }

        StringDecoder.decode("");
        IAdListener listener = loaderGroup.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
