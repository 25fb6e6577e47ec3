package io.objectbox;

import java.util.Objects;

/**
 * Runs a runnable inside a transaction and reports completion or failure to the callback.
 */
public final class oOO0000
implements Runnable {

    public final BoxStore o00o00o0;

    public final Runnable oOOoo0O0;

    public final TxCallback o0O0oooO;

    @Override
    public final void run() {
        BoxStore boxStore = this.o00o00o0;
        Runnable runnable = this.oOOoo0O0;
        TxCallback callback = this.o0O0oooO;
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

    public oOO0000(BoxStore boxStore, Runnable runnable, TxCallback callback) {
        this.o00o00o0 = boxStore;
        this.oOOoo0O0 = runnable;
        this.o0O0oooO = callback;
    }
}
