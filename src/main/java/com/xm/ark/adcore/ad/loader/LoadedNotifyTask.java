/*
 * Tells the group's ad listener that an ad has loaded, skipping the call when no listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class LoadedNotifyTask implements Runnable {

    public final AdStratifyGroup target;

    public LoadedNotifyTask(AdStratifyGroup target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is read through its AdLoaderStratifyGroup type to reach the adListener field.
        AdLoaderStratifyGroup group = this.target;
        StringDecoder.decode("");
        IAdListener listener = group.adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
