/*
 * Chooses which loaded ad a waterfall group shows, and reports failures to the group's listener.
 * showAd starts from the group's current loader and swaps in a replacement when that loader was
 * already transferred or is in use. It then picks the loader to show by comparing it with the
 * first queued loader and calling findNextLoader, or, when biddingMode is set, from
 * LoaderSelector's cached bidding result. Replacement steps pair setLoaderUsed with showLoader,
 * and original rather than cached loaders go to the worker's cache through autoPutCache;
 * tryNextLoader and notifyBidding repeat these steps outside a show.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * <p>
 * 策略组：从已加载的广告中选出要展示的广告，必要时改用替补广告或竞价胜出的广告
 * </p>
 */
public class WaterfallAdGroup extends BiddingStratifyGroup {

    /**
     * Each path ends in a show or an onAdShowFailed callback. The codes are 503 when a transferred
     * or in-use ad has no replacement, and -500 when nothing better is found and the current ad is
     * still within its cache time. When the group has no current loader, the code is 509 or 500.
     */
    @Override
    public void showAd(Activity activity, int sceneAdId) {

        StringDecoder.decodeBase64("");
        // cacheLoader is the group's current loader; secondLoader is the head of the loaders list,
        // or null when the list is empty.
        AdLoader cacheLoader = getLoader();
        AdLoader secondLoader = null;
        int size = loaders.size();
        if (size > 0) {
            secondLoader = loaders.get(0);
        }

        if (cacheLoader != null) {

            // Links the loader back to this group before it is used; notifyBidding reads this link
            // to mark a loader used in its own group.
            cacheLoader.setParentAdLoaderStratifyGroup(this);

            StringDecoder.decodeBase64("");
            boolean isTransferShow = cacheLoader.isHasTransferShow();
            //已转交展示或已被占用时，改用其他可用广告
            boolean isInUse = com.xm.ark.adcore.ad.loader.cache.LoaderCacheState.isInUse(cacheLoader);
            if (isTransferShow || isInUse) {
                String errorMessage = StringDecoder.decodeBase64(isTransferShow ? "" : "");
                StringDecoder.decodeBase64("");
                cacheLoader.getPositionId();

                AdLoader supplyLoader = null;
                // A queued loader is preferred as the replacement. Only when none is queued is the
                // current loader marked used and a free loader searched in the same pool,
                // high-eCPM or not.
                if (secondLoader != null) {
                    StringDecoder.decodeBase64("");
                    secondLoader.getPositionId();
                } else {
                    //寻找替补广告，区分是否高价广告池
                    setLoaderUsed(cacheLoader, true);
                    supplyLoader = findAvailableLoader(cacheLoader.isHighEcpmPoolCache(), true);
                    // The search can return the current loader itself, which cannot replace
                    // itself, so it is dropped.
                    if (supplyLoader == cacheLoader) {
                        supplyLoader = null;
                    }
                    if (supplyLoader != null) {
                        StringDecoder.decodeBase64("");
                        supplyLoader.getPositionId();
                    }
                    secondLoader = supplyLoader;
                }

                if (secondLoader != null) {
                    debugLog.append(StringDecoder.decodeBase64(""));
                    setLoaderUsed(cacheLoader, true);
                    showLoader(secondLoader);

                    // After the replacement is shown, the method runs again from the top to show
                    // it through the normal selection path.
                    showAd(activity, sceneAdId);
                } else {
                    // No replacement: the show failure is recorded on the current loader and the
                    // listener gets code 503 with the transferred-or-in-use message.
                    cacheLoader.showFailStat(ErrorFormatter.format("",
                            ErrorFormatter.resolve(""), errorMessage));
                    ErrorInfo errorInfo = new ErrorInfo(503, errorMessage);
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            StringDecoder.decodeBase64("");
            cacheLoader.getPositionId();

            //检测是否满足展示限制
            boolean hasImpressionLimit = ImpressionLimitManager.hasImpressionLimit(cacheLoader);
            AdLoader selectLoader = null;

            if (!biddingMode) {
                //对比 cacheLoader 和 secondLoader
                int compare;
                if (secondLoader != null) {
                    // Higher eCPM wins. On equal eCPM the loader with the higher priority value
                    // wins, and on equal priority the one with the higher weight wins. Any full
                    // tie goes to secondLoader. Example: eCPM 10 vs 10, priority 2 vs 2 and weight
                    // 5 vs 5 give -1, so secondLoader is chosen.
                    compare = cacheLoader.getEcpm() == secondLoader.getEcpm() ? (cacheLoader.getPriorityS() == secondLoader.getPriorityS() ? (cacheLoader.getWeightL() <= secondLoader.getWeightL() ? -1 : 1) : (cacheLoader.getPriorityS() <= secondLoader.getPriorityS() ? -1 : 1))
                            : (cacheLoader.getEcpm() > secondLoader.getEcpm() ? 1 : -1);
                } else {
                    // secondLoader is null in this branch, so compare is 1 and the current loader
                    // stays.
                    compare = secondLoader != null ? 0 : 1;
                }
                // The queued loader wins: it is marked used, shown, and treated as the current
                // loader for the rest of the method.
                if (compare < 0) {
                    debugLog.append(StringDecoder.decodeBase64(""));
                    setLoaderUsed(secondLoader, true);
                    showLoader(secondLoader);
                    cacheLoader = secondLoader;
                }

                // findNextLoader looks, given the impression limit, for a loader to show instead.
                // If it finds one, the current loader is marked used and, if original, cached for
                // later.
                selectLoader = findNextLoader(cacheLoader, hasImpressionLimit);

                if (selectLoader != null) {
                    debugLog.append(StringDecoder.decodeBase64(""));
                    setLoaderUsed(cacheLoader, true);
                    showLoader(selectLoader);
                    if (!cacheLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, cacheLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    StringDecoder.decodeBase64("");
                    selectLoader.getEcpm();
                    StringDecoder.decodeBase64("");
                    cacheLoader.getEcpm();
                    StringDecoder.decodeBase64("");
                } else {
                    // Nothing better was found. Within its cache time the current ad is not shown
                    // but kept: cached if original, otherwise its cache quote count is lowered,
                    // and the listener gets -500. Past that time, the ad is shown itself.
                    if (ImpressionLimitManager.isWithinCacheTime(cacheLoader)) {
                        StringDecoder.decodeBase64("");
                        StringDecoder.decodeBase64("");
                        loading = false;

                        AdStatisticsReporter.reportAdRequestResult(cacheLoader.getStatisticsAdBean(), 1);
                        //仅原始广告可以加入缓存队列
                        if (!cacheLoader.isCache()) {
                            adWorker.autoPutCache(cacheKey, cacheLoader);
                            adWorker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decodeBase64("");
                            cacheLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decodeBase64("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    StringDecoder.decodeBase64("");
                    selectLoader = cacheLoader;
                }

            } else {
                // Bidding path: element 0 is the loader to show instead of the current one;
                // element 1 is only passed on to reportBiddingWin.
                AdLoader[] biddingResult = LoaderSelector.getCachedLoaders(requestKey, adWorker, cacheLoader, hasImpressionLimit, false);
                selectLoader = biddingResult[0];
                AdLoader subLoader = biddingResult[1];
                if (selectLoader != null) {
                    if (cacheLoader.isCache()) {
                        cacheLoader.subCacheQuoteCount();
                    }

                    debugLog.append(StringDecoder.decodeBase64(""));
                    setLoaderUsed(cacheLoader, true);
                    showLoader(selectLoader);
                    if (!cacheLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, cacheLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    // A request result of 1 is reported for the replaced ad only while it is
                    // within its cache time.
                    if (ImpressionLimitManager.isWithinCacheTime(cacheLoader)) {
                        AdStatisticsReporter.reportAdRequestResult(cacheLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decodeBase64("");
                    selectLoader.getEcpm();
                    StringDecoder.decodeBase64("");
                    cacheLoader.getEcpm();
                    StringDecoder.decodeBase64("");
                } else {
                    // Same fallback as the non-bidding path: within cache time the ad is kept and
                    // -500 is reported; otherwise it is shown itself.
                    if (ImpressionLimitManager.isWithinCacheTime(cacheLoader)) {
                        StringDecoder.decodeBase64("");
                        StringDecoder.decodeBase64("");
                        loading = false;

                        AdStatisticsReporter.reportAdRequestResult(cacheLoader.getStatisticsAdBean(), 1);
                        //仅原始广告可以加入缓存队列
                        if (!cacheLoader.isCache()) {
                            adWorker.autoPutCache(cacheKey, cacheLoader);
                            adWorker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decodeBase64("");
                            cacheLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decodeBase64("")));
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    StringDecoder.decodeBase64("");
                    selectLoader = cacheLoader;
                }
                // Reached only when a loader will be shown; it gets the chosen, current and sub
                // loaders.
                BiddingEcpmReporter.reportBiddingWin(selectLoader, cacheLoader, subLoader);

            }

            // The chosen loader becomes an entity bound to this group's context, worker, params,
            // placement and listener, is linked to the group and is shown.
            AdLoader loader = selectLoader.toEntity(context, adWorker, workerParams, placementId, listener);
            loader.setParentAdLoaderStratifyGroup(this);
            loader.show(activity, sceneAdId);
        } else {
            StringDecoder.decodeBase64("");
            loading = false;
            int code;
            String message;
            // No current loader: loading is cleared, and the code is 509 when the worker has an
            // upload unit for the placement, otherwise 500.
            if (adWorker.hasUploadUnit(placementId)) {
                code = 509;
                message = StringDecoder.decodeBase64("");
            } else {
                code = 500;
                message = StringDecoder.decodeBase64("");
            }
            ErrorInfo errInfo = new ErrorInfo(code, message);
            IAdListener2 listener = this.listener;
            if (listener != null) {
                listener.onAdShowFailed(errInfo);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public WaterfallAdGroup(AdLoadSession session) {
        super(session);
        // Runs after super(session), so requestKey and storageGranted already hold the values set
        // there.
        debugInfo = StringDecoder.decodeBase64("") + requestKey + StringDecoder.decodeBase64("")
                + session.getSlotKey() + StringDecoder.decodeBase64("") + storageGranted
                + StringDecoder.decodeBase64("");
    }

    /**
     * largerLoader must not be null, since it is dereferenced without a check. A sub loader is
     * marked used in its own parent group, if it has one, and cached when it is original. The
     * larger loader is marked used, cached and shown only when it is original.
     */
    @Override
    protected void notifyBidding(AdLoader largerLoader, AdLoader subLoader) {
        if (subLoader != null) {
            if (subLoader.getParentAdLoaderStratifyGroup() != null) {
                debugLog.append(StringDecoder.decodeBase64(""));
                subLoader.getParentAdLoaderStratifyGroup().setLoaderUsed(subLoader, true);
            }
            if (!subLoader.isCache()) {
                adWorker.autoPutCache(cacheKey, subLoader);
            }
        }

        if (!largerLoader.isCache()) {
            debugLog.append(StringDecoder.decodeBase64(""));
            setLoaderUsed(largerLoader, true);
            adWorker.autoPutCache(cacheKey, largerLoader);
            showLoader(largerLoader);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns false when there is no current loader, or when a transferred loader has no succeeded
     * replacement. Otherwise it returns true, after showing any replacement it found and
     * rechecking recursively.
     */
    @Override
    public boolean tryNextLoader() {
        AdLoader currLoader = getLoader();
        if (currLoader != null) {
            // Only cached, VAD position or high-eCPM pool loaders are checked for a transferred
            // show; any other current loader returns true straight away.
            if (currLoader.isCache() || currLoader.isVADPosIdRequest() || currLoader.isHighEcpmPoolCache()) {
                if (currLoader.isHasTransferShow()) {
                    //当前广告已转交展示，改用下一个可用广告
                    AdLoader findAvailableLoader = findSucceedLoader(currLoader.isHighEcpmPoolCache());
                    if (findAvailableLoader != null) {
                        StringDecoder.decodeBase64("");
                        findAvailableLoader.getPositionId();
                        debugLog.append(StringDecoder.decodeBase64(""));
                        setLoaderUsed(currLoader, true);
                        showLoader(findAvailableLoader);
                        boolean result = tryNextLoader();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return result;
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return false;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /** Whether a shown cached ad is compared with the other cached ads by bidding. */
    protected boolean biddingMode;
    /** Whether the group is still busy with a show. */
    protected boolean loading;
    /** A debug text of the group. */
    protected String debugInfo;
}
