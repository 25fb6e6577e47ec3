package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.IAdListener;

/**
 * A bidding group ends with a fallback loader (an ad from before the bid): tells the group's listener
 * that an ad loaded.
 */
public final class FallbackLoadedNotifier implements Runnable {
    public final BiddingStratifyGroup group;
    public final AdLoader loader;

    public FallbackLoadedNotifier(BiddingStratifyGroup group, AdLoader loader) {
        this.group = group;
        this.loader = loader;
    }

    @Override
    public void run() {
        IAdListener listener = ((AdLoaderStratifyGroup) group).listener;
        if (listener != null && loader != null) {
            listener.onAdLoaded();
        }
    }
}
