package com.xm.ark.adcore.ad.loader;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Works out the unit price configs of a loader chain off the UI thread, then starts its loaders on the
 * UI thread.
 */
final class UnitConfigTask implements Runnable {
    private final LoaderChain chain;

    UnitConfigTask(LoaderChain chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        chain.prepareUnitConfigs();
        ThreadUtils.runInUIThread(chain::dispatchLoaders);
    }
}
