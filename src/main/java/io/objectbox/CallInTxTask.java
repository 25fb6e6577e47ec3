/*
 * Runs a callable through BoxStore.callInTx and passes the outcome to an optional TxCallback: the
 * result with a null error on success, or null with the throwable on failure.
 */
package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Calls a callable inside a transaction and reports the result or failure to the callback.
 */
public final class CallInTxTask
implements Runnable {

    public final BoxStore boxStore;

    public final Callable callable;

    public final TxCallback callback;

    @Override
    public final void run() {
        // A null store throws here, before the try block, so the callback is not told.
        Objects.requireNonNull(boxStore);
        try {
            Object result = boxStore.callInTx(callable);
            if (callback != null) {
                callback.txFinished(result, null);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.txFinished(null, e);
            }
        }
    }

    public CallInTxTask(BoxStore boxStore, Callable callable, TxCallback callback) {
        this.boxStore = boxStore;
        this.callable = callable;
        this.callback = callback;
    }
}
