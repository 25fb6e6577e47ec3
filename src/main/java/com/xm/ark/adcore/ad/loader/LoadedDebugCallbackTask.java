/*
 * Runnable that reports a finished load for a chain loader. When run, it appends the current
 * loader's source type, the group's storageGranted flag, the loader's weight, the worker's cache
 * mode and the position id to the debug log, then calls onAdLoaded on the listener. It matches
 * LoadedCallbackTask except that it logs storageGranted where that task logs priority.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class LoadedDebugCallbackTask implements Runnable {

    public final AbstractChainAdLoader holder;

    public LoadedDebugCallbackTask(AbstractChainAdLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup holder = this.holder;
        // Debug lines are skipped when the worker or the current loader is null. The loaded
        // callback below does not depend on them.
        if (holder.adWorker != null) {
            AdLoader loader = holder.getLoader();
            if (loader != null) {
                holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("")
                        + loader.getSource().getSourceType());
                holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("")
                        + holder.storageGranted);
                holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("")
                        + loader.getWeightL());
                holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("")
                        + holder.adWorker.isCacheMode());
                holder.adWorker.appendDebugMessage(StringDecoder.decodeBase64("") + loader.getPositionId());
            }
        }

        AdLoader loader = holder.getLoader();
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decodeBase64("");
        StringDecoder.decodeBase64("");
        // The listener is read at run time and may be null, in which case no one is notified.
        IAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
