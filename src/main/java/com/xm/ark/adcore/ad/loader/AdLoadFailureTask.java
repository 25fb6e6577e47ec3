/*
 * Reports one AdLoader's failure to its AdLoaderStratifyGroup. The loader's callback flag is
 * checked first, so once it is set, a later run of this task does nothing.
 */
package com.xm.ark.adcore.ad.loader;

public final class AdLoadFailureTask implements Runnable {

    public final AdLoaderStratifyGroup owner;
    public final AdLoader adLoader;

    @Override
    public final void run() {
        // 每个加载器只回调一次
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            // The flag is set before the group is notified, so a second run of this task skips the
            // report.
            adLoader.hasCallBackADLoadORADFailed = true;
            owner.handleLoaderFailed(adLoader);
        }
    }

    public AdLoadFailureTask(AdLoaderStratifyGroup owner, AdLoader adLoader) {
        this.owner = owner;
        this.adLoader = adLoader;
    }
}
