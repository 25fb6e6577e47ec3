package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Calls a callable inside a transaction and reports the result or failure to the callback.
 */
public final class o00o00o0
implements Runnable {

    public final BoxStore o00o00o0;

    public final Callable oOOoo0O0;

    public final TxCallback o0O0oooO;

    @Override
    public final void run() {
        BoxStore boxStore = o00o00o0;
        Callable callable = this.oOOoo0O0;
        TxCallback callback = this.o0O0oooO;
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

    public o00o00o0(BoxStore boxStore, Callable callable, TxCallback callback) {
        o00o00o0 = boxStore;
        this.oOOoo0O0 = callable;
        this.o0O0oooO = callback;
    }
}
