/*
 * Timeout task for one loader: it moves on to the next loader, records a load failure, then marks
 * the loader timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdTimeoutRunnable implements Runnable {
    public final AdLoader owner;

    public AdTimeoutRunnable(AdLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void run() {
        AdLoader adLoader = this.owner;
        adLoader.loadNext();
        adLoader.loadFailStat(StringDecoder.decode(""));
        adLoader.isTimeOut = true;
    }
}
