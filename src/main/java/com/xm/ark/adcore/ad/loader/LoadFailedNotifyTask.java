/*
 * Delivers a loader's load failure to its stratify group at most once per loader. For bidding
 * groups it also records the loss with the bid record manager.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

public final class LoadFailedNotifyTask implements Runnable {

    public final AdLoaderStratifyGroup group;
    public final AdLoader loader;

    public LoadFailedNotifyTask(AdLoaderStratifyGroup group, AdLoader loader) {
        this.group = group;
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.group;
        AdLoader loader = this.loader;
        // hasCallBackADLoadORADFailed is the once-only guard; it is set before handleLoadFailed
        // runs, so repeat runs return at once.
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        group.handleLoadFailed(loader);
        if (group.isBiddingGroup) {
            // The result is sent as not loaded, with the loader's session ids, position, true
            // ecpm, source id and the current wall-clock time.
            BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(), loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
        }
    }
}
