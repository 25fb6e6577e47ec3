/*
 * Runnable that tells a chain loader's listener an ad loaded; it keeps an AbstractChainAdLoader,
 * which the code uses as an AdLoaderStratifyGroup, together with the finished loader.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class ChainAdLoadedNotifier implements Runnable {
    public final AbstractChainAdLoader owner;
    public final AdLoader loader;

    public ChainAdLoadedNotifier(AbstractChainAdLoader group, AdLoader loader1) {
        this.owner = group;
        this.loader = loader1;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.owner;
        AdLoader adLoader = this.loader;
        // Fails with NullPointerException on a null chain; the loader must be non-null too.
        Objects.requireNonNull(adLoaderStratifyGroup);
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        IAdListener iAdListener = adLoaderStratifyGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
