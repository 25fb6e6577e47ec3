/*
 * Runs one load attempt for a chain loader. It first serves the ad from the cache manager's cache
 * for the position. On a miss with no next group, it walks the cache manager's chain of stratify
 * groups and shows the best loaded loader from the first group that has one. Each path sets the
 * succeeded loader and hasLoadedAd before showing. Every miss ends in dispatchLoaders.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class CacheOrGroupLoadTask implements Runnable {
    /**
     * The loader whose flags, cache manager and loader list this task reads and changes.
     */
    public final AbstractChainAdLoader owner;

    public CacheOrGroupLoadTask(AbstractChainAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        // Flags are reset first so hasLoadedAd is true only if this run finds an ad.
        owner.loadStarted = true;
        owner.hasLoadedAd = false;

        // 从缓存中获取广告
        String adPositionId = owner.adPositionId;
        // The last argument is passed as 0 for every lookup from this task.
        AdLoader adLoader = owner.cacheManager.getCache(adPositionId, owner.cacheOption, 0);
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getPositionId();
            owner.setSucceedLoader(adLoader);
            owner.hasLoadedAd = true;
            owner.showLoader(adLoader);
            StringDecoder.decode("");
            owner.uploadRequestIfNeeded();
        } else {
            StringDecoder.decode("");

            // The group chain is searched only when the owner has no next group of its own.
            if (owner.nextGroup == null) {
                AdLoaderStratifyGroup adLoaderStratifyGroup = owner.cacheManager.getAdLoaderStratifyGroup();
                // Walks groups in chain order and stops at the first group that yields a
                // candidate, so an earlier group wins over a later one even with a lower ecpm.
                while (true) {
                    if (adLoaderStratifyGroup == null) {
                        break;
                    }

                    if (adLoaderStratifyGroup.loaders.size() > 0) {
                        List<AdLoader> loaderList = adLoaderStratifyGroup.loaders;
                        AdLoader adLoader1 = null;
                        if (loaderList != null && loaderList.size() != 0) {
                            for (AdLoader tmp : loaderList) {
                                // Candidates must not have been transfer-shown and must have
                                // loaded successfully.
                                if (!tmp.isHasTransferShow()) {
                                    //加载成功的
                                    if (!tmp.loadSucceed) {
                                        continue;
                                    }

                                    // Highest ecpm wins, then higher priorityS, then higher
                                    // weightL. Example: ecpm 5/priority 1 against ecpm 5/priority
                                    // 2 picks the second. Strict comparisons mean a full tie keeps
                                    // the earlier loader.
                                    if (adLoader1 == null || adLoader1.getEcpm() < tmp.getEcpm() ||
                                            adLoader1.getEcpm() == tmp.getEcpm() && adLoader1.getPriorityS() < tmp.getPriorityS() ||
                                            adLoader1.getEcpm() == tmp.getEcpm() && adLoader1.getPriorityS() == tmp.getPriorityS() && adLoader1.getWeightL() < tmp.getWeightL()) {
                                        adLoader1 = tmp;
                                    }
                                }
                            }
                        }
                        if (adLoader1 != null) {
                            StringDecoder.decode("");
                            adLoader1.getPositionId();

                            owner.setSucceedLoader(adLoader1);
                            owner.hasLoadedAd = true;
                            // The owner's own loader list is emptied before showing the reused
                            // loader.
                            owner.loaders.clear();
                            owner.showLoader(adLoader1);
                            break;
                        }
                    }

                    // A group with no loaders or no candidate moves the search to its nextGroup.
                    adLoaderStratifyGroup = adLoaderStratifyGroup.nextGroup;
                }

                StringDecoder.decode("");

                // This runs whether or not the chain walk found a loader.
                owner.uploadRequestIfNeeded();

            }

            // Runs on every cache miss, including after a group loader was shown; in that case
            // owner.loaders has already been emptied.
            owner.dispatchLoaders();
        }
    }
}
