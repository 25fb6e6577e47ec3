/*
 * Runnable that reports a group's load failure: it writes a debug line to the group's worker when
 * one is set, then calls onAdFailed on the group's listener when one is set, each step skipped on
 * its own null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {
    public final BiddingStratifyGroup owner;

    public AdFailedNotifier(BiddingStratifyGroup group) {
        this.owner = group;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.owner;
        AdWorker worker = group.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener adListener = group.listener;
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
