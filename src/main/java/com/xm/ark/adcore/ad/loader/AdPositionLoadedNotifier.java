/*
 * Runnable that tells a group's listener an ad loaded, holding both the group and the loader that
 * finished.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdPositionLoadedNotifier implements Runnable {
    public final BiddingStratifyGroup owner;
    public final AdLoader loader;

    public AdPositionLoadedNotifier(BiddingStratifyGroup group, AdLoader loader2) {
        this.owner = group;
        this.loader = loader2;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.owner;
        AdLoader adLoader = this.loader;
        // A null group fails here with NullPointerException before any listener call; the loader
        // must also be non-null, since getPositionId is called on it.
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        IAdListener adListener = group.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }

    }
}
