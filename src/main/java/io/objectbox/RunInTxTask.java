/*
 * Runs a runnable through BoxStore.runInTx and tells an optional TxCallback the outcome: null and
 * null on success, null and the throwable on failure.
 */
package io.objectbox;

import java.util.Objects;

/**
 * Runs a runnable inside a transaction and reports completion or failure to the callback.
 */
public final class RunInTxTask
implements Runnable {

    public final BoxStore boxStore;

    public final Runnable runnable;

    public final TxCallback callback;

    @Override
    public final void run() {
        // A null store throws here, outside the try, so the callback is never invoked for it.
        Objects.requireNonNull(boxStore);
        try {
            boxStore.runInTx(runnable);
            if (callback != null) {
                callback.txFinished(null, null);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.txFinished(null, e);
            }
        }
    }

    public RunInTxTask(BoxStore boxStore, Runnable runnable, TxCallback callback) {
        this.boxStore = boxStore;
        this.runnable = runnable;
        this.callback = callback;
    }
}
