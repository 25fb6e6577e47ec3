/*
 * Runnable that reports a finished load for a bidding group. When run, it appends the current
 * loader's source type, priority, weight, the worker's cache mode and the position id to the
 * worker's debug log. It then calls onAdLoaded on the group's listener. All values are read at run
 * time, so they reflect the group's state when the task executes.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class LoadedCallbackTask implements Runnable {

    public final BiddingStratifyGroup holder;

    public LoadedCallbackTask(BiddingStratifyGroup holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup holder = this.holder;
        AdLoader loader = holder.getLoader();
        AdWorker adWorker = holder.adWorker;
        // Debug lines need both a worker and a current loader; if either is null they are skipped,
        // but the loaded callback below still fires.
        if (adWorker != null && loader != null) {
            adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + loader.getSource().getSourceType());
            holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + loader.getPriorityS());
            holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + loader.getWeightL());
            holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + holder.adWorker.isCacheMode());
            holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + loader.getPositionId());
        }
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decodeBase64("");
        StringDecoder.decodeBase64("");
        IAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
