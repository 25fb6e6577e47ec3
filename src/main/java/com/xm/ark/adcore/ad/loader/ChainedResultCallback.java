/*
 * Passes the Boolean result to the wrapped callback and then calls loadAll on the chain, so the
 * callback always runs before loading starts.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.Objects;

public final class ChainedResultCallback implements ResultCallback {
    public final LoaderChain context;
    public final ResultCallback callback;

    @Override
    public final void onResult(Object obj) {
        LoaderChain loaderChain = this.context;
        ResultCallback resultCallback = this.callback;
        Boolean bool = (Boolean) obj;
        // A null chain throws here, before the wrapped callback is called.
        Objects.requireNonNull(loaderChain);
        resultCallback.onResult(bool);
        loaderChain.loadAll();
    }

    public ChainedResultCallback(LoaderChain loaderChain, ResultCallback resultCallback) {
        this.context = loaderChain;
        this.callback = resultCallback;
    }
}
