/*
 * Runs a loader group that fills an ad cache pool instead of loading for a slot itself. The
 * constructor builds cacheKey from a prefix, the permissions, the slot key, the storage flag and
 * the worker's fill mode, so each mode keeps its own cache. When a bid arrives, notifyBidding
 * tests the loader's ecpm against the current mode's threshold. A passing loader is recorded as a
 * result without a win. A failing one is reported as a win, cached under requestKey and finished.
 * putToCache and onAdLoaded apply the same test, so passing bidding or multilevel loaders are
 * neither cached nor counted.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

/**
 * <p> 填坑 AdLoader </p>
 */
public class PoolFillAdLoader extends BiddingStratifyGroup {

    public PoolFillAdLoader(AdLoadSession adLoadSession) {
        super(adLoadSession);
        String keyPrefix = StringDecoder.decode("");

        /**
         * 不同填充模式，需要不同的缓存
         */
        String fillMode = "";
        // The modes are checked in order and the first true one wins. If none holds, fillMode
        // keeps its initial value. Only the high-ecpm-pool mode also changes keyPrefix.
        if (worker.isPushCacheMode()) {
            fillMode = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            fillMode = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            fillMode = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            fillMode = StringDecoder.decode("");
            keyPrefix = StringDecoder.decode("");
        }
        // Joining permissions, slot key, storage state and mode keeps loaders that differ in any
        // of these from sharing cache entries.
        cacheKey = ErrorFormatter.newBuilder(keyPrefix).append(StringDecoder.decode("")).append(permissions)
                .append(StringDecoder.decode("")).append(adLoadSession.getSlotKey())
                .append(StringDecoder.decode("")).append(storageGranted).append(StringDecoder.decode("")).append(fillMode).append(StringDecoder.decode("")).toString();
    }

    @Override
    public void load(Activity activity, int index) {
        // 填坑模式下不做处理
    }

    /**
     * No loader is skipped by this group.
     */
    @Override
    protected boolean shouldSkipLoad(AdLoader adLoader) {
        return false;
    }

    /**
     * 多层和竞价的加载器
     */
    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        // Null-safe check: a null loader counts as neither bidding nor multilevel.
        return adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
    }

    @Override
    protected void notifyBidding(AdLoader adLoader, AdLoader bestAngleOfViewLoader) {
        double ecpm = adLoader.getEcpm();
        StringDecoder.decode("");

        // A loader that passes the threshold ends here without a win. Only a loader that fails it
        // is reported as won, cached and finished.
        if (isEcpmQualified(adLoader)) {
            if (worker.isFillHighEcpmMode()) { // 优质量模式
                logBuilder.append(StringDecoder.decode(""));
                StringDecoder.decode("");
            } else if (worker.isFillHighEcpmPoolMode()) { // 优质量模式
                logBuilder.append(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            reportBiddingResult(adLoader, false);
        } else {
            logBuilder.append(StringDecoder.decode(""));
            reportBiddingResult(adLoader, true);
            // This calls the override below. Since the loader has just failed isEcpmQualified, it
            // takes the branch that goes to worker.autoPutCache.
            putToCache(requestKey, adLoader);
            finishLoader(adLoader);
        }
    }

    /**
     * 是否符合 ecpm 条件的判断逻辑
     */
    private boolean isEcpmQualified(AdLoader adLoader) {
        double ecpm = adLoader.getEcpm();

        String caption = StringDecoder.decode("");
        boolean isEcpmQualified;
        if (worker.isFillHighEcpmMode()) {
            // A missing pool floor counts as 0, so with no floor only an ecpm of 0 or less passes.
            // With a floor of 12.5, an ecpm of 12.5 passes because the test uses <=, while 13
            // fails.
            double poolLowestEcpm = worker.getLowestEcmp() == null ? 0 : worker.getLowestEcmp();
            caption += StringDecoder.decode("") + poolLowestEcpm;
            isEcpmQualified = ecpm <= poolLowestEcpm;
        } else if (worker.isFillHighEcpmPoolMode()) {
            Double ecpmBidLimit = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            caption = cacheKey + StringDecoder.decode("") + ecpmBidLimit;

            // The comparison is strict and a null limit never passes. With a limit of 10, an ecpm
            // of 9.9 passes and 10 fails.
            isEcpmQualified = ecpmBidLimit != null && ecpm < ecpmBidLimit;
        } else {
            // In the other modes nothing passes, so every loader in notifyBidding takes the won
            // branch.
            isEcpmQualified = false;
        }
        return isEcpmQualified;
    }

    /**
     * 将广告 put 到缓存
     */
    @Override
    public void putToCache(String cacheKey, AdLoader adLoader) {
        StringDecoder.decode("");
        // The cacheKey parameter shadows the field of the same name. The key written by
        // autoPutCache is the one the caller passes in.
        if (isBiddingOrMultilevel(adLoader) && isEcpmQualified(adLoader)) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
        } else {
            worker.autoPutCache(cacheKey, adLoader);
        }
    }

    @Override
    protected void onAdLoaded(AdLoader adLoader) {
        StringDecoder.decode("");
        // Uses the same test as putToCache, so a passing bidding or multilevel loader does not add
        // to the placement's success count.
        if (isBiddingOrMultilevel(adLoader) && isEcpmQualified(adLoader)) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
        } else {
            worker.addAdLoadedSuccessCount(placementId);
        }
    }

    @Override
    public boolean isReloadable() {
        // A pool-fill group reports itself as never reloadable.
        return false;
    }


    /** Notes the bid result of a pool-fill loader: the price is sent only for one that filled the pool. */
    protected void reportBiddingResult(AdLoader loader, boolean won) {
        // Only a winning loader goes to winPrice. A losing one is handed to recordLoaderResult
        // instead.
        if (won) {
            winPrice(loader);
        } else {
            recordLoaderResult(loader, true);
        }
    }

    /** The loader filled the pool: the round ends with it. */
    protected void finishLoader(AdLoader loader) {
        // The loader is recorded first and then announced through notifyLoaded.
        recordLoader(loader);
        notifyLoaded(loader);
    }
}
