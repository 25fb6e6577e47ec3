/*
 * Runnable that announces a loaded ad for a group: it first logs the current loader's source type,
 * priority, weight, the worker's cache mode and the position id, then calls onAdLoaded on the
 * listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdLoadedDebugRunnable implements Runnable {
    public final BiddingStratifyGroup owner;

    public AdLoadedDebugRunnable(BiddingStratifyGroup group) {
        this.owner = group;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group;
        group = this.owner;
        if (group.worker != null) {
            AdLoader adLoader = group.getCurrentLoader();
            // The debug lines need a current loader; with none, nothing is logged but the listener
            // is still told below.
            if (adLoader != null) {
                group.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
                group.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
                group.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
                group.worker.appendDebugMessage(StringDecoder.decode("") + group.worker.isCacheMode());
                group.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
            }
        }

        // onAdLoaded fires whenever a listener is set, even if getCurrentLoader returns null.
        if (group.listener != null) {
            AdLoader currentLoader = group.getCurrentLoader();
            if (currentLoader != null) {
                currentLoader.getPositionId();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            group.listener.onAdLoaded();
        }

    }
}
