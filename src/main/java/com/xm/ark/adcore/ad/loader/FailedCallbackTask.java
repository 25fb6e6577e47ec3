/*
 * Runnable that tells a stratify group's listener the ad failed, so the callback runs on whatever
 * thread executes the task.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class FailedCallbackTask implements Runnable {

    public final AdStratifyGroup holder;

    public FailedCallbackTask(AdStratifyGroup holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        IAdListener listener = holder.listener;
        // The listener is read when the task runs, not when it is built, and may be null, in which
        // case nothing is reported.
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decodeBase64(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
