/*
 * Runnable that reports a finished ad load for the group passed to its constructor, reading the
 * loader, worker and listener from that group only when run. If both the loader and the worker
 * exist, it appends the loader's source type, priority, weight and position id, plus the worker's
 * cache mode, to the worker's debug log. It then calls onAdLoaded on the group's listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告已加载完成的通知类
 */
public final class AdLoadedNotifier implements Runnable {
    public final com.xm.ark.adcore.ad.loader.BiddingStratifyGroup state;

    @Override
    public final void run() {
        AdLoaderStratifyGroup state = this.state;

        com.xm.ark.adcore.ad.loader.AdLoader loader = state.getLoader();
        AdWorker worker = state.worker;

        if (worker != null && loader != null) {
            worker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            state.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            state.worker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            state.worker.appendDebugMessage(StringDecoder.decode("") + state.worker.isCacheMode());
            state.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if (loader != null) {
            loader.getPositionId();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener listener = state.listener;
        // When the listener is null the load is only logged, and no callback is made.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier(BiddingStratifyGroup state) {
        this.state = state;
    }
}
