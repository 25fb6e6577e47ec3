/*
 * Runs one ad session's loaders as a group: it records loaders in an ordered list, turns each load
 * result into a ready flag plus a success or failure callback posted to the UI thread, and at show
 * time picks which loader to display. showAd either shows the current loader, swaps in a cached
 * replacement, or lets a selector choose between the current loader and a cached one. The shared
 * state is adReady, firstLoader (the current loader), the loaders list and logBuilder. A load
 * result must arrive before showAd or obtainLoader, because both refuse to work while adReady is
 * false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * @description 分层异步获取接口逻辑管理对象
 */
public class AdStratifyGroup extends AdLoaderStratifyGroup {
    /** Whether the group's loader has an ad. */
    protected boolean adReady;

    /** The loader whose ad the group shows. */
    protected AdLoader getCurrentLoader() {
        // Nothing else is consulted, so whatever sets firstLoader decides which loader showAd,
        // showNextLoader and obtainLoader act on.
        return firstLoader;
    }

    /** Takes a loader into the group (first when {@code first}). */
    protected void recordLoader(AdLoader loader, boolean first) {
        // Null loaders are dropped, so this method never puts a null entry into the list.
        if (loader == null) {
            return;
        }
        // A loader recorded first goes to index 0 and shifts the rest right: with [A,B],
        // recordLoader(C,true) gives [C,A,B] and recordLoader(C,false) gives [A,B,C]. Existing
        // entries are not checked, so a loader recorded twice appears twice.
        if (first) {
            loaders.add(0, loader);
        } else {
            loaders.add(loader);
        }
    }

    /**
     * adWorker is read right after super(session), so the parent constructor must already have set
     * it, or this line throws.
     */
    public AdStratifyGroup(AdLoadSession session) {
        super(session);

        String positionId = StringDecoder.decode("");
        if (adWorker.isVAdPosIdRequestMode()) {
            positionId = StringDecoder.decode("");
        }

        // The group key joins permissions, the session's slot key, storageGranted and the position
        // segment chosen just above, so two groups differing in any of these get different keys.
        this.groupKey = StringDecoder.decode("") +
                permissions + StringDecoder.decode("")
                + session.getSlotKey() + StringDecoder.decode("")
                + storageGranted + StringDecoder.decode("") +
                positionId + StringDecoder.decode("");
    }

    /**
     * 处理广告栈加载结果
     */
    private void handleLoadResult(AdLoader loader) {
        // Results that arrive after cancellation are dropped, so neither adReady nor any callback
        // changes.
        if (isCancelled()) { //广告栈已取消
            return;
        }
        if (loader.loadSucceed) { //广告请求成功
            // adReady is set before the notify task is posted, so the callback and any showAd it
            // triggers see the group as ready.
            adReady = true;
            AdLoader currLoader = getCurrentLoader();

            if (currLoader != null) {
                StringDecoder.decode("");
                currLoader.getSceneAdId();
                StringDecoder.decode("");
                currLoader.getPositionId();
                StringDecoder.decode("");
                currLoader.getEcpmByProperty();
                StringDecoder.decode("");
            }

            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new LoadedNotifyTask(this));
        } else { //广告请求失败
            // Clearing the flag makes a later showAd fail with -500 and makes obtainLoader return
            // null.
            adReady = false;
            ThreadUtils.runInUIThread(new FailedCallbackTask(this));
        }
    }

    /**
     * The new group starts with adLoader as both first and tail loader.
     */
    public static AdStratifyGroup create(AdLoadSession session, AdLoader adLoader) {
        AdStratifyGroup adStratifyGroup = new AdStratifyGroup(session);
        adStratifyGroup.firstLoader = adLoader;
        adStratifyGroup.tailLoader = adLoader;
        // adLoader is put into this group's list and re-parented only when it has no parent group
        // or its parent is some other kind of group. A loader already owned by an AdStratifyGroup
        // keeps that owner and stays out of this list.
        if (adLoader.getParentAdLoaderStratifyGroup() == null || !
                (adLoader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup)) {
            adStratifyGroup.logBuilder.append(StringDecoder.decode(""));
            adStratifyGroup.recordLoader(adLoader, true);
            adStratifyGroup.firstLoader = adLoader;
            adStratifyGroup.tailLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(adStratifyGroup);
        }

        return adStratifyGroup;
    }

    /**
     * Fails with -500 when nothing has loaded. With no current loader it fails with 506 in V-ad
     * position mode when a listener exists, and with 509 otherwise.
     */
    @Override
    public void showAd(Activity activity, int flag) {
        StringDecoder.decode("");
        if (!adReady) {
            StringDecoder.decode("");
            ErrorInfo errorInfo = new ErrorInfo(-500, StringDecoder.decode(""));
            if (this.listener != null) {
                this.listener.onAdShowFailed(errorInfo);
            }
            return;
        }
        AdLoader entity = getCurrentLoader();
        if (entity == null) {
            if (adWorker != null
                    && adWorker.isVAdPosIdRequestMode()) {
                if (this.listener != null) {
                    this.listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    return;
                }
            }

            StringDecoder.decode("");
            ErrorInfo errorModel = new ErrorInfo(509, StringDecoder.decode(""));
            if (this.listener != null) {
                this.listener.onAdShowFailed(errorModel);
            }
            return;
        }

        // 更换父容器的关联
        entity.setParentAdLoaderStratifyGroup(this);

        StringDecoder.decode("");

        // A loader that has already been shown, or that AdCacheEntry.isCacheValid accepts, is not
        // shown directly; the code tries to replace it with a cached loader first.
        boolean isTransferShow = entity.isHasTransferShow();
        boolean isCacheValid = AdCacheEntry.isCacheValid(entity);
        if (isTransferShow || isCacheValid) {
            String errorMessage;
            if (isTransferShow) {
                errorMessage = StringDecoder.decode("");
            } else {
                errorMessage = StringDecoder.decode("");
            }

            StringDecoder.decode("");
            entity.getPositionId();

            recordLoader(entity, true);
            AdLoader result = getCachedLoader(entity.isHighEcpmPoolCache(), true);

            // Getting the same loader back would just repeat this branch, so it counts as no
            // replacement.
            if (result == entity) {
                result = null;
            }

            // The replaced loader was recorded at the front above and is recorded again at the end
            // here. The replacement is attached and showAd re-runs from the start against it.
            if (result != null) {
                StringDecoder.decode("");
                result.getPositionId();

                logBuilder.append(StringDecoder.decode(""));
                recordLoader(entity, false);

                attachLoader(result);

                showAd(activity, flag);
            } else {
                StringDecoder.decode("");
                if (adWorker != null
                        && adWorker.isVAdPosIdRequestMode()) {
                    if (this.listener != null) {
                        entity.showFailStat(StringDecoder.decode(""));
                        this.listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        return;
                    }
                }

                // Error 503 carries the message that tells apart an already-shown loader from the
                // other case.
                entity.showFailStat(ErrorFormatter.concat("", new StringBuilder(), errorMessage));
                ErrorInfo errorModel = new ErrorInfo(503, errorMessage);
                if (this.listener != null) {
                    this.listener.onAdShowFailed(errorModel);
                }
            }
            return;
        }

        StringDecoder.decode("");
        entity.getPositionId();
        boolean hasImpressionLimit = ImpressionLimitManager.hasImpressionLimit(entity);

        AdLoader final2Select;
        // Without the group selector, selectLoader decides whether a cached loader beats the
        // current one, using the impression-limit flag.
        if (!useGroupSelector) {
            AdLoader select = selectLoader(entity, hasImpressionLimit);
            if (select != null) {
                logBuilder.append(StringDecoder.decode(""));
                recordLoader(entity, true);
                attachLoader(select);
                // A current loader that did not come from cache is stored under cacheKey once it
                // is passed over, and the cache batch is refreshed so it can be reused later.
                if (!entity.isCache()) {
                    adWorker.autoPutCache(this.cacheKey, entity);
                    //缓存批次更新最新
                    adWorker.refreshCacheToAdCachePool(this.cacheKey);
                }
                StringDecoder.decode("");
                select.getEcpm();
                StringDecoder.decode("");
                entity.getEcpm();
                StringDecoder.decode("");
                final2Select = select;
            } else {
                // When nothing better exists and the current loader is still inside its cache
                // time, the show is refused instead of falling back to it. A cached loader's quote
                // count drops by one, a request result of 1 is reported, and adReady is cleared.
                if (ImpressionLimitManager.isWithinCacheTime(entity)) { // 缓存时间未过期
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (entity.isCache()) {
                        StringDecoder.decode("");
                        entity.subCacheQuoteCount();
                    }
                    AdStatisticsReporter.reportAdRequestResult(entity.getStatisticsAdBean(), 1);
                    adReady = false;
                    if (this.listener != null) {
                        this.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    return;
                }
                StringDecoder.decode("");
                final2Select = entity;
            }
        } else { //竞价胜出展示
            // The selector returns a two-slot array: the winning loader at index 0 and the
            // runner-up at index 1, either of which may be null.
            AdLoader[] winAndBidLoader = LoaderSelector.getCachedLoaders(
                    permissions,
                    adWorker,
                    entity,
                    hasImpressionLimit,
                    false
            );

            AdLoader winLoader = winAndBidLoader[0];  //赢者广告
            AdLoader loserLoader = winAndBidLoader[1];  //次投广告

            if (winLoader != null) {
                // Here a cached current loader loses one quote count whenever a winner exists,
                // before any cache-time check.
                if (entity.isCache()) {
                    entity.subCacheQuoteCount();
                }
                logBuilder.append(StringDecoder.decode(""));
                recordLoader(entity, true);
                attachLoader(winLoader);
                if (!entity.isCache()) {
                    adWorker.autoPutCache(this.cacheKey, entity);
                    //缓存批次更新最新
                    adWorker.refreshCacheToAdCachePool(this.cacheKey);
                }
                if (ImpressionLimitManager.isWithinCacheTime(entity)) {
                    AdStatisticsReporter.reportAdRequestResult(entity.getStatisticsAdBean(), 1);
                }
                StringDecoder.decode("");
                winLoader.getEcpm();
                StringDecoder.decode("");
                entity.getEcpm();
                StringDecoder.decode("");
                final2Select = winLoader;
            } else {
                if (ImpressionLimitManager.isWithinCacheTime(entity)) {// 缓存时间未过期
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (entity.isCache()) {
                        StringDecoder.decode("");
                        entity.subCacheQuoteCount();
                    }
                    AdStatisticsReporter.reportAdRequestResult(entity.getStatisticsAdBean(), 1);
                    adReady = false;
                    if (this.listener != null) {
                        this.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    return;
                }
                StringDecoder.decode("");
                final2Select = entity;
            }
            // Bidding is reported in every outcome that reaches this line, even when the current
            // loader itself is shown because no winner was found.
            BiddingEcpmReporter.reportBiddingWin(final2Select, entity, loserLoader);

        }
        // The chosen loader is turned into a showable loader bound to this group's context,
        // worker, params and listener. It is re-parented to this group so later callbacks come
        // back here.
        AdLoader toEntity = final2Select.toEntity(context, adWorker, workerParams, placementId, this.listener);
        toEntity.setParentAdLoaderStratifyGroup(this); //绑定关系
        toEntity.show(activity, flag);
    }

    /**
     * Returns true when the current loader can still be shown as it is, and false when there is no
     * current loader or no next one. A cache, V-ad or high-eCPM loader that has already been shown
     * is moved to the front of the list and the next loader is attached. The check then runs again
     * against the newly attached loader.
     */
    @Override
    public boolean showNextLoader() {
        // 获取当前展示的Loader
        AdLoader curLoader = getCurrentLoader();
        if (curLoader == null) {
            return false;
        }

        if ((curLoader.isCache() || curLoader.isVADPosIdRequest() || curLoader.isHighEcpmPoolCache()) && curLoader.isHasTransferShow()) {
            // 缓存和虚拟id 且已经展示

            AdLoader nextLoader = getNextLoader(curLoader.isHighEcpmPoolCache());
            if (nextLoader != null) {
                StringDecoder.decode("");
                nextLoader.getPositionId();
                logBuilder.append(StringDecoder.decode(""));
                recordLoader(curLoader, true);
                attachLoader(nextLoader); //绑定关系
                return showNextLoader();
            }
            return false;
        }
        return true;
    }

    /**
     * 广告栈取消时无需处理
     */
    @Override
    protected void onLoadCancelled() {

    }

    /**
     * Returns null until a load has succeeded. With a current loader, it returns that loader's
     * succeeded loader whatever isShow is. Only with no current loader and isShow true does it
     * attach the next non-high-eCPM loader and return it.
     */
    @Override
    public AdLoader obtainLoader(boolean isShow) {
        if (!adReady) {
            return null;
        }
        if (firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }

        if (!isShow) {
            return null;
        }

        AdLoader nextLoader = getNextLoader(false);

        if (nextLoader != null) {
            StringDecoder.decode("");
            nextLoader.getPositionId();

            attachLoader(nextLoader);
            return getCurrentLoader();
        }
        return null;
    }

    /**
     * firstLoader is dereferenced without a null check, so it must be set before this is called on
     * a live group. The start task is posted to the UI thread.
     */
    @Override
    public void requestNextAd() {
        if (isCancelled()) {
            return;
        }
        StringDecoder.decode("");
        firstLoader.getPositionId();
        ThreadUtils.runInUIThread(new StartRunnable(this), false);
    }

    /**
     * Both load callbacks end in handleLoadResult. This one has no null guard, so a null loader
     * throws on its first getter.
     */
    @Override
    protected void onAdLoaded(AdLoader adLoader) {
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(adLoader);
    }

    /**
     * Unlike onAdLoaded, a null loader is ignored here and adReady is left unchanged.
     */
    @Override
    protected void onLoaderReady(AdLoader loader) {
        if (loader == null) {
            return;
        }

        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();

        StringDecoder.decode("");
        handleLoadResult(loader);
    }

    /** Whether a group selector picks among several cached ads (else the higher-priced one is taken). */
    protected boolean useGroupSelector;
}
