package com.xm.ark.adcore.ad.loader;

/**
 * Tells a loader's group, on the UI thread, that the loader loaded (once per loader).
 */
public final class AdLoadedNotifyTask implements Runnable {
    public final AdLoaderStratifyGroup owner;
    public final AdLoader adLoader;

    public AdLoadedNotifyTask(AdLoaderStratifyGroup owner, AdLoader adLoader) {
        this.owner = owner;
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            owner.handleLoaderLoaded(adLoader);
        }
    }
}
