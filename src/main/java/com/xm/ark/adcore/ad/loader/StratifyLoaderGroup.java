/*
 * Shows ads from one layer of a chained loader group and tells whether that layer has an ad to
 * show. showLoaders starts from the loader returned by findSucceedLoader(true) and may replace it
 * with a better cached or alternate loader, saving the displaced one to the worker's cache. It
 * then shows an entity built from the chosen loader. With nothing to show, it defers to nextGroup
 * or reports a show failure to the listener. hasAvailableAd checks in the same order. The loaders
 * list, trace, autoLoad flag and worker cache change along the way, so one call affects what the
 * next one finds.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * 分层广告组
 */
public class StratifyLoaderGroup extends AbstractChainAdLoader {

    /**
     * Builds description from permissions, the session's slot key and storageGranted.
     */
    public StratifyLoaderGroup(AdLoadSession loadSession) {
        super(loadSession);

        description = StringDecoder.decode("") + permissions + StringDecoder.decode("")
                + loadSession.getSlotKey() + StringDecoder.decode("") + storageGranted + StringDecoder.decode("");
    }

    /**
     * Delegates to showLoaders, which may call show on this group again after swapping loaders.
     */
    @Override
    public void show(Activity activity, int duration) {
        showLoaders(this, activity, duration);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Three outcomes, in order. A succeeded loader in this group is shown, possibly after being
     * replaced. Otherwise the next group's show is called. Otherwise the listener gets
     * onAdShowFailed. The activity and duration are passed through unchanged to whichever show
     * runs.
     */
    protected static void showLoaders(AbstractChainAdLoader loaderGroup, Activity activity, int duration) {
        StringDecoder.decode("");

        AdLoader transferLoader = loaderGroup.findSucceedLoader(true);
        // Picked from the whole loaders list before any branch, so the transfer-show branch below
        // can use it.
        AdLoader high = selectBestLoader(loaderGroup.loaders);
        if (loaderGroup.loaders.size() > 0) {
            loaderGroup.worker.refreshCacheToAdCachePool(loaderGroup.cacheKey);
        }

        if (transferLoader != null) {
            // 父级 LoaderGroup 保存到当前加载器
            transferLoader.setParentAdLoaderStratifyGroup(loaderGroup);
            StringDecoder.decode("");
            boolean hasTransferShow = transferLoader.isHasTransferShow();
            boolean cacheValid = AdCacheEntry.isCacheValid(transferLoader);
            // Either flag stops transferLoader from being shown directly. A replacement is sought
            // instead, and the fail message records which flag fired.
            if (hasTransferShow || cacheValid) {
                String showFailMsg = StringDecoder.decode(hasTransferShow ? ""
                        : "");
                StringDecoder.decode("");
                transferLoader.getPositionId();
                // The best loader wins first and is removed from loaders, so a later
                // selectBestLoader call cannot pick it again.
                if (high != null) {
                    loaderGroup.loaders.remove(high);
                    StringDecoder.decode("");
                    high.getPositionId();
                } else {
                    // With no best loader, transferLoader is marked true and findAlternateLoader
                    // searches in its high-ecpm-pool mode. Getting transferLoader itself back
                    // counts as no replacement.
                    loaderGroup.markLoader(transferLoader, true);
                    high = loaderGroup.findAlternateLoader(transferLoader.isHighEcpmPoolCache(), true);
                    if (high == transferLoader) {
                        high = null;
                    }
                    if (high != null) {
                        StringDecoder.decode("");
                        high.getPositionId();
                    }
                }

                // The replacement is attached in place of transferLoader, and show runs again on
                // the whole group instead of showing high here.
                if (high != null) {
                    StringDecoder.decode("");
                    high.getPositionId();
                    loaderGroup.trace.append(StringDecoder.decode(""));

                    loaderGroup.markLoader(transferLoader, false);
                    loaderGroup.attachLoader(high);
                    loaderGroup.show(activity, duration);
                } else {
                    // No replacement exists: the failure goes to transferLoader's showFailStat,
                    // and the listener gets code 503 with the same message.
                    transferLoader.showFailStat(ErrorFormatter.format("",
                            ErrorFormatter.getMessage(""), showFailMsg));

                    IAdListener2 showListener = loaderGroup.listener;
                    if (showListener != null) {
                        showListener.onAdShowFailed(new ErrorInfo(503, showFailMsg));
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            StringDecoder.decode("");
            transferLoader.getPositionId();

            // Passed to both selection paths below.
            boolean hasImpressionLimit = ImpressionLimitManager.hasImpressionLimit(transferLoader);
            AdLoader showLoader;

            if (!loaderGroup.useMultiCache) {
                // Single-cache path: findHigherEcpmLoader may offer a loader to show in place of
                // transferLoader.
                showLoader = loaderGroup.findHigherEcpmLoader(transferLoader, hasImpressionLimit);
                if (showLoader != null) {
                    loaderGroup.trace.append(StringDecoder.decode(""));

                    loaderGroup.markLoader(transferLoader, true);
                    loaderGroup.attachLoader(showLoader);

                    // A displaced transferLoader that is not itself a cache entry is saved to the
                    // worker's cache under cacheKey, and the pool is refreshed.
                    if (!transferLoader.isCache()) {
                        loaderGroup.worker.autoPutCache(loaderGroup.cacheKey, transferLoader);
                        loaderGroup.worker.refreshCacheToAdCachePool(loaderGroup.cacheKey);
                    }

                    StringDecoder.decode("");
                    showLoader.getEcpm();
                    StringDecoder.decode("");
                    transferLoader.getEcpm();
                    StringDecoder.decode("");

                } else {
                    // With no replacement and transferLoader still within its cache time, nothing
                    // is shown. The request is reported with result 1. The loader is then cached,
                    // or has its cache quote count reduced if it came from cache. autoLoad is
                    // turned off and the listener gets -500.
                    if (ImpressionLimitManager.isWithinCacheTime(transferLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdRequestResult(transferLoader.getStatisticsAdBean(), 1);
                        if (!transferLoader.isCache()) {
                            loaderGroup.trace.append(StringDecoder.decode(""));
                            loaderGroup.markLoader(transferLoader, true);

                            // 缓存转移加载器
                            loaderGroup.worker.autoPutCache(loaderGroup.cacheKey, transferLoader);
                            loaderGroup.worker.refreshCacheToAdCachePool(loaderGroup.cacheKey);

                        } else {
                            StringDecoder.decode("");
                            transferLoader.subCacheQuoteCount();
                        }
                        loaderGroup.autoLoad = false;
                        IAdListener2 showListener = loaderGroup.listener;
                        if (showListener != null) {
                            showListener.onAdShowFailed(new ErrorInfo(-500,
                                    StringDecoder.decode("")));
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    // Past its cache time, transferLoader itself is the one shown.
                    showLoader = transferLoader;
                }
            } else {
                // Multi-cache path: index 0 of the result is the loader to show and index 1 goes
                // to reportBiddingWin, so the array needs at least two slots.
                AdLoader[] bestLoaders = LoaderSelector.getCachedLoaders(loaderGroup.permissions, loaderGroup.worker, transferLoader, hasImpressionLimit, false);
                showLoader = bestLoaders[0];
                AdLoader bestTransferLoader = bestLoaders[1];
                if (showLoader != null) {
                    // A displaced transferLoader that came from cache has its quote count reduced,
                    // while a fresh one is saved to the cache below.
                    if (transferLoader.isCache()) {
                        transferLoader.subCacheQuoteCount();
                    }

                    loaderGroup.trace.append(StringDecoder.decode(""));

                    loaderGroup.markLoader(transferLoader, true);
                    loaderGroup.attachLoader(showLoader);

                    if (!transferLoader.isCache()) {
                        loaderGroup.worker.autoPutCache(loaderGroup.cacheKey, transferLoader);
                        loaderGroup.worker.refreshCacheToAdCachePool(loaderGroup.cacheKey);
                    }

                    if (ImpressionLimitManager.isWithinCacheTime(transferLoader)) {
                        AdStatisticsReporter.reportAdRequestResult(transferLoader.getStatisticsAdBean(), 1);
                    }

                    StringDecoder.decode("");
                    showLoader.getEcpm();
                    StringDecoder.decode("");
                    transferLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // Same cache-time handling as in the single-cache path.
                    if (ImpressionLimitManager.isWithinCacheTime(transferLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdRequestResult(transferLoader.getStatisticsAdBean(), 1);
                        if (!transferLoader.isCache()) {
                            loaderGroup.trace.append(StringDecoder.decode(""));
                            loaderGroup.markLoader(transferLoader, true);

                            // 缓存转移加载器
                            loaderGroup.worker.autoPutCache(loaderGroup.cacheKey, transferLoader);
                            loaderGroup.worker.refreshCacheToAdCachePool(loaderGroup.cacheKey);

                        } else {
                            StringDecoder.decode("");
                            transferLoader.subCacheQuoteCount();
                        }

                        loaderGroup.autoLoad = false;
                        IAdListener2 showListener = loaderGroup.listener;
                        if (showListener != null) {
                            showListener.onAdShowFailed(new ErrorInfo(-500,
                                    StringDecoder.decode("")));
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    showLoader = transferLoader;
                }
                // Runs for both outcomes of this path: showLoader is either the cached pick or
                // transferLoader.
                BiddingEcpmReporter.reportBiddingWin(showLoader, transferLoader, bestTransferLoader);
            }

            // The chosen loader is not shown directly. toEntity builds one from the group's
            // context, worker, workerParams, placementId and listener, and that entity gets this
            // group as parent before show.
            AdLoader primeSource = showLoader.toEntity(
                    loaderGroup.context, loaderGroup.worker, loaderGroup.workerParams, loaderGroup.placementId, loaderGroup.listener);

            primeSource.setParentAdLoaderStratifyGroup(loaderGroup);
            primeSource.show(activity, duration);
        } else if (loaderGroup.nextGroup != null) {
            StringDecoder.decode("");
            // 当前组无可展示广告时，交给下一个广告组展示
            loaderGroup.nextGroup.show(activity, duration);

        } else {
            StringDecoder.decode("");
            loaderGroup.autoLoad = false;

            int errorCode;
            String showFailMsg;
            // Code 509 when the worker has an upload unit for placementId, else 500.
            if (loaderGroup.worker.hasUploadUnit(loaderGroup.placementId)) {
                errorCode = 509;
                showFailMsg = StringDecoder.decode("");
            } else {
                errorCode = 500;
                showFailMsg = StringDecoder.decode("");
            }

            IAdListener2 showListener = loaderGroup.listener;
            if (showListener != null) {
                showListener.onAdShowFailed(new ErrorInfo(errorCode, showFailMsg));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    // 依次按 ecpm、优先级、权重选出最优加载器
    private static AdLoader selectBestLoader(List<AdLoader> loaders) {
        AdLoader loaderEntity = null;
        // Ties keep the earlier loader because every comparison is strict, and an empty list gives
        // null. Example: A(ecpm 10, priority 1), B(10, 2), C(8, 5) picks B, since C's lower ecpm
        // loses before priority is compared.
        for (AdLoader candidate : loaders) {
            if (loaderEntity == null || (loaderEntity.getEcpm() == candidate.getEcpm()
                    ? loaderEntity.getPriorityS() == candidate.getPriorityS() ? loaderEntity.getWeightL() < candidate.getWeightL()
                    : loaderEntity.getPriorityS() < candidate.getPriorityS() : loaderEntity.getEcpm() < candidate.getEcpm())) {
                loaderEntity = candidate;
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaderEntity;
    }

    /**
     * Mirrors showLoaders: a succeeded loader in this group answers first, then nextGroup, else
     * false.
     */
    @Override
    public boolean hasAvailableAd() {
        AdLoader transferLoader = findSucceedLoader(true);

        if (transferLoader != null) {
            // When transferLoader came from a cache, an isVADPosIdRequest request or the high-ecpm
            // pool, and has already been transfer-shown, it is swapped for getAvailableLoader's
            // pick if there is one.
            if ((transferLoader.isCache()
                    || transferLoader.isVADPosIdRequest()
                    || transferLoader.isHighEcpmPoolCache())
                    && transferLoader.isHasTransferShow()) {

                AdLoader loader = getAvailableLoader(transferLoader.isHighEcpmPoolCache());

                if (loader != null) {
                    StringDecoder.decode("");
                    loader.getPositionId();
                    trace.append(StringDecoder.decode(""));

                    markLoader(transferLoader, true);
                    attachLoader(loader);
                    // After the swap the check runs again from the top rather than returning true
                    // directly.
                    boolean available = hasAvailableAd();

                    for (int i = 0; i < 10; i++) {}
                    return available;
                }
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Any other succeeded loader, or one for which no replacement was found, counts as
            // available.
            return true;
        }

        AdLoaderStratifyGroup nextGroup = this.nextGroup;
        if (nextGroup != null) {
            boolean availableAd = nextGroup.hasAvailableAd();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return availableAd;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

}
