/*
 * Builds the loader chain used to request ads for one ad position, and picks the best
 * already-cached ad across several cache pools. chooseAdLoader makes two passes. The first gathers
 * ECPM-capable loaders from the bid-config list into one bidding group: PoolFillAdLoader when
 * isBid, WaterfallAdGroup otherwise. The second turns the ad-config list into root groups linked
 * by linkNext, with the bidding group registered as an observer on each. Per-item loaders come
 * from buildItemResult and loadItemAd, which resolve the platform's AdSource and call
 * createLoader. getCachedLoader and getCachedLoaders query up to four pools and compare the winner
 * with the current loader, first by ECPM and then by getCachePriority.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.BottomAdCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntryComparator;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolBidCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;
import unnamed.NativeAdLoader;

/**
 * Description：对广告平台配置排序  方法里解析完所有的参数然后传递参数
 */
public class LoaderSelector {

    /* 根据广告位配置创建对应的广告加载器组 */
    public static AdLoaderStratifyGroup chooseAdLoader(LoaderParams loaderParams) {
        // The request fields are unpacked once. The request id comes from the worker's position,
        // while loaderParams.positionId is kept separately as the sourceTag given to every
        // session.
        String sessionId = loaderParams.sessionId;
        boolean isBid = loaderParams.isBid;
        Context context = loaderParams.context;
        PositionConfigBean config = loaderParams.positionConfig;
        AdWorker adWorker = loaderParams.worker;
        String adPositionId = adWorker.getPosition();
        String sourceTag = loaderParams.positionId;
        IAdListener2 ADListener = adWorker.getADListener();
        AdWorkerParams workerParams = adWorker.getParams();
        SceneAdRequest sceneAdRequest = loaderParams.sceneAdRequest;
        long requestTimeCost = loaderParams.requestTimeCost;

        // isBidStrategy is held as isCacheStrategy and passed to setEnabled on every session built
        // below.
        boolean isAutoStrategy = config.isAutoStrategy();
        boolean isCacheStrategy = config.isBidStrategy();

        // True only when the bid strategy is on, the bid list is non-empty and the config did not
        // come from cache. For example, a bid strategy with 3 bid configs loaded fresh gives true,
        // while the same config read from cache gives false, so the ordinary ad-config list is
        // used instead.
        boolean isUseAdvList = isCacheStrategy && config.getBidConfigs() != null && config.getBidConfigs().size() > 0 && !config.isConfigFromCache();

        // This branch only logs. When the bid strategy is on but the bid list is not used, it
        // tells a cached config apart from a missing or empty bid list.
        if (LogUtils.isLogEnable()) {
            if (isCacheStrategy && !isUseAdvList) {
                if (config.isConfigFromCache()) {
                    ErrorFormatter.printLog("", "", "");
                } else {
                    ErrorFormatter.printLog("", "", "");
                }
            }
        }
        String containerName = config.getAutoStrategyId();
        // Collects ids from loaders built in the second loop through bindCsjIds and applies them
        // to the bidding group at the end, outside auto strategy.
        CsjIdBinder csjIdBinderHolder = new CsjIdBinder(adPositionId);

        // 获取广告位类型配置
        int adPositionType = config.getAdPositionType();
        // expireTime becomes each loader's cache expire time. overTime becomes every group's
        // stratifyTimeOutDuration and each loader's stratify-best-waiting value.
        GlobalConfigBean.PositionAdType typeChanges = AdConfigManager.getInstance().getPositionAdType(adPositionType);
        int cacheExpireTime = typeChanges.expireTime;
        int overTime = typeChanges.overTime;

        // When the bid list is not used, the first loop runs over an empty list and no bidding
        // group can be created.
        final ArrayList<PositionConfigBean.PositionConfigItem> noCacheAdvConfigs = isUseAdvList ? config.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> advertiserUsedInConfig = config.getAdConfig();

        // With the bid list in use, the second loop gets a single placeholder item so it runs once
        // and builds exactly one root group. No loader is built for the placeholder because
        // blackListFilter is true.
        if (isUseAdvList) {
            advertiserUsedInConfig = new ArrayList<>();
            advertiserUsedInConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // 如果是debug包则根据广告类型进行广告平台过滤
        PositionPlatformFilter filter = (AdCoreConfig.isDebug() ? new PositionPlatformFilter() : null);

        // One request key is shared by every session built in this call, so all groups carry the
        // same scene request and config time cost.
        AdLoadSession.AdRequestKey requestKey = new AdLoadSession.AdRequestKey();
        requestKey.setRequest(sceneAdRequest);
        requestKey.setTimestamp(requestTimeCost);

        // Only one of these can be created per call, since isBid does not change. groupCache is
        // used when isBid is set, groupNoCache otherwise.
        WaterfallAdGroup groupNoCache = null;
        PoolFillAdLoader groupCache = null;
        boolean hasDisableAdv = false;

        // Disabled platforms set hasDisableAdv, which drives the toast later. Items whose loader
        // cannot be created are skipped.
        for (PositionConfigBean.PositionConfigItem advertiser : noCacheAdvConfigs) {
            if (null != filter && filter.isPlatformDisabled(advertiser)) {
                hasDisableAdv = true;
                continue;
            }

            // 创建广告加载器对象
            // 内部过程：根据广告位主键确定配置文件，根据广告id从所有基础配置集合中获取对应的广告平台id。然后获取对应sdk的广告平台类并创建出广告平台类
            AdLoader loader = loadItemAd(sessionId, context, advertiser, ADListener, workerParams, sceneAdRequest, requestTimeCost, adPositionId, adWorker, cacheExpireTime);
            // loadItemAd returns null when the platform has no registered AdSource, or when only
            // the SceneAdLoader fallback could be built; both cases are already reported there.
            if (loader == null) {
                advertiser.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            loader.setLimitConfig(config);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            advertiser.getAdId();
            AdFilter adFilter = new AdFilter();
            adFilter.isPlatformAllowed(advertiser);
            adFilter.isPlatformBlocked(advertiser);
            adFilter.shouldSkipRequest();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only loaders able to calculate ECPM join the bidding group. The others leave this
            // loop without being added anywhere.
            if (loader.isSupportCalculateECPM()) {
                // A new session is built for every qualifying loader, but the group keeps only the
                // one built while the group is still null. Load count is 0 here, while the
                // priority groups below use their priority.
                AdLoadSession adLoadSession = new AdLoadSession();
                adLoadSession.setAdWorker(adWorker);
                adLoadSession.setLoadCount(0);
                adLoadSession.setRequestId(adPositionId);
                adLoadSession.setSourceTag(sourceTag);
                adLoadSession.setListener(ADListener);
                adLoadSession.setContext(context);
                adLoadSession.setWorkerParams(workerParams);
                adLoadSession.setSlotKey(config.getStgId());
                adLoadSession.setTimeout(adPositionType);
                adLoadSession.setPlacementId(sessionId);
                adLoadSession.setRequestKey(requestKey);
                adLoadSession.setAutoLoad(isAutoStrategy);
                adLoadSession.setAdScene(containerName);
                adLoadSession.setEnabled(isCacheStrategy);

                // In bid mode only preload-capable loaders join PoolFillAdLoader. The rest have
                // their bid statistics fixed to false and then get error 508 reported against
                // their statistics bean.
                if (isBid) {
                    if (loader.isSupportPreLoad()) {
                        if (groupCache == null) {
                            groupCache = new PoolFillAdLoader(adLoadSession);
                            groupCache.stratifyTimeOutDuration = overTime;
                            // createStrategy chooses the group's callback from the same two flags
                            // that later choose the root loader type.
                            AdLoaderCallback staticsLoadListener = createStrategy(groupCache, isAutoStrategy, isUseAdvList);
                            groupCache.setListener(staticsLoadListener);
                        }
                        groupCache.addLoader(loader);
                        // Each loader records the group's timeout as its best-waiting time for
                        // statistics.
                        loader.getStatisticsAdBean().setStratifyBestWaiting(groupCache.stratifyTimeOutDuration);
                    } else {
                        loader.fixBidAutoStatistics(false);
                        AdStatisticsReporter.reportError(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        StringDecoder.decode("");
                        advertiser.getAdPlatform();
                    }
                } else {
                    if (groupNoCache == null) {
                        groupNoCache = new WaterfallAdGroup(adLoadSession);
                        groupNoCache.stratifyTimeOutDuration = overTime;
                        AdLoaderCallback staticsLoadListener = createStrategy(groupNoCache, isAutoStrategy, isUseAdvList);
                        groupNoCache.setListener(staticsLoadListener);
                    }
                    // Outside bid mode every ECPM-capable loader joins the waterfall group, with
                    // no preload check.
                    groupNoCache.addLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(groupNoCache.stratifyTimeOutDuration);
                }
            }
        }

        // Starts at -1 so that the first item opens a group unless its own priority is -1.
        int curPriority = -1;
        // rootLoaderGroup is the head of the chain. nextLoaderGroup is its tail, where new groups
        // are linked and custom loaders are added.
        AbstractChainAdLoader rootLoaderGroup = null;
        AdLoaderStratifyGroup nextLoaderGroup = null;
        for (PositionConfigBean.PositionConfigItem advertiser : advertiserUsedInConfig) {
            AdLoader customLoader = null;

            // 非自动策略且非竞价配置时，逐个创建广告加载器
            boolean blackListFilter = isAutoStrategy || isUseAdvList;
            if (!blackListFilter) {
                // A null loader means the item was rejected, either by the debug filter (blocked)
                // or by one of the checks in buildItemResult. Only blocked feeds the toast flag.
                LoaderResult results = buildItemResult(loaderParams, advertiser, typeChanges, filter);
                hasDisableAdv |= results.blocked;
                if (results.loader == null) {
                    continue;
                }
                customLoader = results.loader;
                csjIdBinderHolder.bindCsjIds(customLoader);
            }

            // Only a change from the previous item's priority opens a new group, not a value seen
            // before. For example, priorities 1,1,2,1 give three groups: [1,1], [2] and [1].
            int priority = blackListFilter ? 1 : advertiser.getPriorityS();

            // 优先级变化时创建新的加载器组
            if (curPriority != priority) {
                // The session for a priority group uses the priority as its load count. All other
                // fields match the bidding session except the source of the count.
                AdLoadSession adLoadSession = new AdLoadSession();
                adLoadSession.setAdWorker(adWorker);
                adLoadSession.setLoadCount(priority);
                adLoadSession.setRequestId(adPositionId);
                adLoadSession.setSourceTag(sourceTag);
                adLoadSession.setListener(ADListener);
                adLoadSession.setContext(context);
                adLoadSession.setWorkerParams(workerParams);
                adLoadSession.setSlotKey(config.getStgId());
                adLoadSession.setPlacementId(sessionId);
                adLoadSession.setRequestKey(requestKey);
                adLoadSession.setTimeout(adPositionType);
                adLoadSession.setAutoLoad(isAutoStrategy);
                adLoadSession.setAdScene(containerName);
                adLoadSession.setEnabled(isCacheStrategy);

                AbstractChainAdLoader rootLoader;
                // 根据不同状态创建不同的加载器
                if (isAutoStrategy) {
                    if (isBid) {
                        // 竞价模式
                        rootLoader = new CacheAdLoader(adLoadSession, config);
                    } else {
                        // 非竞价模式
                        rootLoader = new TransferAdLoader(adLoadSession, config);
                    }
                } else if (isUseAdvList) {
                    if (isBid) {
                        // 竞价模式
                        rootLoader = new PreloadAdLoader(adLoadSession);
                    } else {
                        // 非竞价模式
                        rootLoader = new CascadeAdLoader(adLoadSession);
                    }
                } else {//正常拉广告逻辑
                    if (isBid) {
                        // 缓存模式
                        rootLoader = new CacheModeAdLoader(adLoadSession);
                    } else {
                        // 正常模式
                        rootLoader = new StratifyLoaderGroup(adLoadSession);
                    }
                }

                // 如果存在竞价加载器组，则将其作为观察者加入
                BiddingStratifyGroup stratifyGroups = isBid ? groupCache : groupNoCache;
                if (stratifyGroups != null) {
                    if (rootLoader.notifier == null) {
                        rootLoader.notifier = new AdObservable();
                    }
                    rootLoader.notifier.addObserver(stratifyGroups);
                }

                // 配置超时时间，并将加载器以链表形式串联起来
                rootLoader.stratifyTimeOutDuration = overTime;
                if (rootLoaderGroup == null) {
                    rootLoaderGroup = rootLoader;
                } else {
                    // nextLoaderGroup cannot be null here, because it was set in the same earlier
                    // iteration that set rootLoaderGroup.
                    nextLoaderGroup.linkNext(rootLoader);
                }
                nextLoaderGroup = rootLoader;
                curPriority = priority;
            }
            // The loader goes into the current tail group, which is either the group just opened
            // or the previous group with the same priority.
            if (!blackListFilter && customLoader != null) {
                nextLoaderGroup.addLoader(customLoader);
            }
        }
        // The toast uses the application context. It can only show in debug builds, since both
        // loops mark disabled items only through the debug filter.
        if (hasDisableAdv) {
            Toast.makeText(AdCoreConfig.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }

        // When a bidding group exists it is returned, with the chain head as its parentGroup.
        // Otherwise the chain head itself is returned, which is null if no item produced a group.
        BiddingStratifyGroup stratifyLoaderGroup = isBid ? groupCache : groupNoCache;
        if (!isAutoStrategy) {
            // applyCsjPrimeId receives the bidding group, which may be null, plus the position id.
            csjIdBinderHolder.applyCsjPrimeId(stratifyLoaderGroup, adPositionId);
        }

        if (stratifyLoaderGroup != null) {
            // nextLoaderGroup and rootLoaderGroup are set together, so parentGroup is assigned
            // whenever a chain exists.
            if (nextLoaderGroup != null) {
                stratifyLoaderGroup.parentGroup = rootLoaderGroup;
            }
            return stratifyLoaderGroup;
        }
        return rootLoaderGroup;
    }

    /**
     * Ranks where a loader came from, for breaking ECPM ties; a higher value wins. A live,
     * uncached loader gets 10, the normal cache 9, the high-ECPM pool 8, the bottom pool 7, the
     * share pool 6, and null gets -1. Pool flags are checked in this order, so a loader flagged
     * for several pools takes the first match.
     */
    private static int getCachePriority(@Nullable AdLoader adLoader) {
        if (adLoader == null) {
            return -1;
        }
        int priority;
        boolean isHighEcpmPool = adLoader.isHighEcpmPoolCache();
        boolean isBottomAdPool = adLoader.isBottomAdPoolCache();
        boolean isAdCodeSharePool = adLoader.isAdCodeSharePoolCache();
        boolean isNormalCache = adLoader.isCache() && !isHighEcpmPool && !isBottomAdPool && !isAdCodeSharePool;
        if (!adLoader.isCache()) {
            priority = 10;
        } else if (isNormalCache) {
            priority = 9;
        } else if (isHighEcpmPool) {
            priority = 8;
        } else if (isBottomAdPool) {
            priority = 7;
        } else if (isAdCodeSharePool) {
            priority = 6;
        } else {
            priority = 0;
        }
        return priority;
    }

    /* 获取缓存广告 - 保留最高ecpm
     *
     * @param currentLoader 当前已选中的加载器，可能会与缓存池中广告进行比较
     * @param ignoreFirstCache 为 false 时增加缓存引用次数
     * @return 新的 ecpm 广告
     */
    @Nullable
    public static AdLoader getCachedLoader(String positionName, AdWorker adWork, AdLoader currentLoader, boolean countRequest, boolean ignoreFirstCache) {

        // With no current loader this stays at -1, so any candidate whose ECPM is -1 or more
        // passes the lower-ECPM check.
        double curLevel = -1;
        if (currentLoader != null) {
            curLevel = currentLoader.getEcpm();
        }

        // The position config gates the normal bid cache and is also handed to the high-ECPM and
        // bottom pool checks.
        PositionConfigBean bean = AdCacheManager.loadPositionConfig(positionName);

        // 从普通缓存池中获取广告
        String normalSourceTag = adWork.getNormalCacheKey();
        // 从高ecpm广告池中获取广告
        String adOptionsSourceTag = adWork.getHighEcpmPoolCacheKey();
        // 从共享池中查找该sourceTag的广告
        String adCodeSourceTag = adWork.getAdCodeSharePoolCacheKey();
        // 获取底部广告池缓存key
        String bottomAdPoolCacheKey = adWork.getBottomAdPoolCacheKey();

        String adWorkerLog = adWork.getAdWorkerLog();

        AdLoader adLoaderHighEcpm = null;
        // The high-ECPM pool is queried only if HighEcpmPositionLoader allows it for this position
        // and config. The current loader and countRequest are passed to the pool.
        if (HighEcpmPositionLoader.getInstance().isPoolAllowed(positionName, bean)) {
            StringDecoder.decode("");
            adLoaderHighEcpm = ((HighEcpmCache) BaseAdCache.getRequestCache()).loadAdOptions(adOptionsSourceTag, currentLoader, countRequest, true);
            if (adLoaderHighEcpm != null) {
                StringDecoder.decode("");
                adLoaderHighEcpm.getPositionId();
                StringDecoder.decode("");
                adLoaderHighEcpm.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader codeCacheAdLoader = null;
        // The share pool is gated by a global AdConfigManager switch rather than per position. It
        // is looked up by ad-code key, position name and adWork.getVAdPosId().
        if (AdConfigManager.isAdCodeSharePoolEnabled()) {
            StringDecoder.decode("");
            codeCacheAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createLoaderWithParent(adCodeSourceTag, positionName, adWork.getVAdPosId(), currentLoader, countRequest, true);
            if (codeCacheAdLoader != null) {
                StringDecoder.decode("");
                codeCacheAdLoader.getPositionId();
                StringDecoder.decode("");
                codeCacheAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        AdLoader bidLoader = null;
        // The normal bid cache requires a non-null position config with caching enabled.
        if (bean != null && bean.isEnableCache()) {
            StringDecoder.decode("");
            bidLoader = ((SharePoolBidCache) BaseAdCache.getStrategy()).createSharedLoader(normalSourceTag, currentLoader, countRequest, true);
            if (bidLoader != null) {
                StringDecoder.decode("");
                bidLoader.getPositionId();
                StringDecoder.decode("");
                bidLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader bottomAdLoader = null;
        BottomAdPoolManager bottomAdPoolManager = BottomAdPoolManager.getInstance();
        // The bottom pool is gated by BottomAdPoolManager for this position and config.
        if (bottomAdPoolManager.isSourceAllowed(positionName, bean)) {
            StringDecoder.decode("");
            bottomAdLoader = ((BottomAdCache) BaseAdCache.getCacheStore()).loadAdOptions(bottomAdPoolCacheKey, currentLoader, countRequest, true);
            if (bottomAdLoader != null) {
                StringDecoder.decode("");
                bottomAdLoader.getPositionId();
                StringDecoder.decode("");
                bottomAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // On equal ECPM the nested calls prefer their first argument. The preference order is
        // therefore normal bid cache, high-ECPM, bottom, then share pool.
        AdLoader bestCacheCandidate = pickHigherEcpm(bidLoader, pickHigherEcpm(adLoaderHighEcpm, pickHigherEcpm(bottomAdLoader, codeCacheAdLoader)));

        if (null != bestCacheCandidate) {
            // If a pool hands back the current loader itself, nothing better exists and null is
            // returned.
            if (bestCacheCandidate == currentLoader) {
                StringDecoder.decode("");
                return null;
            }

            double candidateEcpm = bestCacheCandidate.getEcpm();
            StringDecoder.decode("");
            bestCacheCandidate.getSceneAdId();
            StringDecoder.decode("");
            bestCacheCandidate.getPositionId();
            StringDecoder.decode("");

            // When requests are counted and the current loader is still within its cache time, the
            // ECPM checks are skipped and the candidate is returned even if its ECPM is lower.
            if (countRequest && currentLoader != null && ImpressionLimitManager.isWithinCacheTime(currentLoader)) {

                StringDecoder.decode("");
            } else if (candidateEcpm < curLevel) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return null;
            } else if (candidateEcpm == curLevel) {
                int bestPriority = getCachePriority(bestCacheCandidate);
                int curPriority = getCachePriority(currentLoader);
                if (curPriority >= bestPriority) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    bestCacheCandidate.getPositionId();
                    StringDecoder.decode("");
                    currentLoader.getPositionId();
                    StringDecoder.decode("");
                    return null;
                }
            }
            // 增加缓存引用次数
            if (!ignoreFirstCache) {
                bestCacheCandidate.addCacheQuoteCount();
            }

            return bestCacheCandidate;
        }
        return null;
    }

    /**
     * 获取两个缓存广告 - 保留最高ecpm
     *
     * @param currentLoader    当前已选中的加载器，可能会与缓存池中广告进行比较
     * @param ignoreFirstCache 为 false 时增加缓存引用次数
     * @return [0] 为选中的缓存广告，[1] 为次优的缓存广告
     */
    @NonNull
    public static AdLoader[] getCachedLoaders(String positionName, AdWorker adWork, AdLoader currentLoader, boolean countRequest, boolean ignoreFirstCache) {
        // Uses the same pool gating as getCachedLoader, but each pool returns an array whose first
        // element is that pool's best ad. Slot 0 is read only to decide what to log.
        double curLevel = -1;
        if (currentLoader != null) {
            curLevel = currentLoader.getEcpm();
        }

        PositionConfigBean bean = AdCacheManager.loadPositionConfig(positionName);

        // 从普通缓存池中获取广告
        String normalSourceTag = adWork.getNormalCacheKey();
        // 从高ecpm广告池中获取广告
        String adOptionsSourceTag = adWork.getHighEcpmPoolCacheKey();
        // 从共享池中查找该sourceTag的广告
        String adCodeSourceTag = adWork.getAdCodeSharePoolCacheKey();
        // 获取底部广告池缓存key
        String bottomAdPoolCacheKey = adWork.getBottomAdPoolCacheKey();
        String adWorkerLog = adWork.getAdWorkerLog();

        AdLoader[] adLoadersHighEcpm = null;
        if (HighEcpmPositionLoader.getInstance().isPoolAllowed(positionName, bean)) {
            StringDecoder.decode("");
            adLoadersHighEcpm = ((HighEcpmCache) BaseAdCache.getRequestCache()).loadAds(adOptionsSourceTag, currentLoader, countRequest);
            if (adLoadersHighEcpm[0] != null) {
                AdLoader adLoaderHighEcpm = adLoadersHighEcpm[0];
                StringDecoder.decode("");
                adLoaderHighEcpm.getPositionId();
                StringDecoder.decode("");
                adLoaderHighEcpm.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader[] adLoadersCodeCache = null;
        if (AdConfigManager.isAdCodeSharePoolEnabled()) {
            StringDecoder.decode("");
            adLoadersCodeCache = ((SharePoolCache) BaseAdCache.getPolicy()).createLoaders(adCodeSourceTag, positionName, adWork.getVAdPosId(), currentLoader, countRequest);
            if (adLoadersCodeCache[0] != null) {
                AdLoader codeCacheAdLoader = adLoadersCodeCache[0];
                StringDecoder.decode("");
                codeCacheAdLoader.getPositionId();
                StringDecoder.decode("");
                codeCacheAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader[] adLoadersBidCache = null;
        if (bean != null && bean.isEnableCache()) {
            StringDecoder.decode("");
            adLoadersBidCache = ((SharePoolBidCache) BaseAdCache.getStrategy()).loadAds(normalSourceTag, currentLoader, countRequest);
            if (adLoadersBidCache[0] != null) {
                AdLoader bidLoader = adLoadersBidCache[0];
                StringDecoder.decode("");
                bidLoader.getPositionId();
                StringDecoder.decode("");
                bidLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader[] bottomAdLoader = null;
        if (BottomAdPoolManager.getInstance().isSourceAllowed(positionName, bean)) {
            StringDecoder.decode("");
            bottomAdLoader = ((BottomAdCache) BaseAdCache.getCacheStore()).loadAds(bottomAdPoolCacheKey, currentLoader, countRequest);
            if (bottomAdLoader[0] != null) {
                AdLoader bottomLoader = bottomAdLoader[0];
                StringDecoder.decode("");
                bottomLoader.getPositionId();
                StringDecoder.decode("");
                bottomLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // Entries from all four pools are ordered by CacheEntryComparator, and first() is taken as
        // the best. As in any TreeSet, entries that compare equal collapse into one.
        TreeSet<CacheEntryComparator> priorities = new TreeSet<>();
        addLoaders(priorities, adLoadersBidCache);
        addLoaders(priorities, adLoadersHighEcpm);
        addLoaders(priorities, bottomAdLoader);
        addLoaders(priorities, adLoadersCodeCache);

        CacheEntryComparator bestCacheCandidate = null;
        if (!priorities.isEmpty()) {
            bestCacheCandidate = priorities.first();
        }
        AdLoader bestLoader = bestCacheCandidate != null ? bestCacheCandidate.loader : null;
        // The current loader is added only after the best is chosen. It can then be the runner-up
        // returned by higher(), but never the best.
        addLoaders(priorities, currentLoader);

        CacheEntryComparator lastPriority = null;
        if (bestCacheCandidate != null && !priorities.isEmpty()) {
            lastPriority = priorities.higher(bestCacheCandidate);
        }

        // Slot 1 holds the runner-up. Slot 0 starts null and is filled only when the best cached
        // ad beats the current loader.
        AdLoader cacheLoaderToReport = lastPriority != null ? lastPriority.loader : null;
        AdLoader bestLoaderOld = null;
        AdLoader[] loaders = new AdLoader[]{bestLoaderOld, cacheLoaderToReport};

        if (bestLoader != null) {
            // When the best entry is the current loader itself, the result is [null, runner-up].
            if (bestLoader == currentLoader) {
                StringDecoder.decode("");
                return loaders;
            }

            double candidateEcpm = bestLoader.getEcpm();
            StringDecoder.decode("");
            bestLoader.getSceneAdId();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");

            if (countRequest && currentLoader != null && ImpressionLimitManager.isWithinCacheTime(currentLoader)) {
                StringDecoder.decode("");
            } else if (candidateEcpm < curLevel) {
                ErrorFormatter.printLog("", "", "");
                loaders[1] = bestLoader;
                return loaders;
            } else if (candidateEcpm == curLevel) {
                // 同价优先比较优先值
                int bestPriority = getCachePriority(bestLoader);
                int curPriority = getCachePriority(currentLoader);
                // On equal ECPM the current loader wins when its rank is equal or higher. The
                // runner-up stays in slot 1 and slot 0 stays null.
                if (curPriority >= bestPriority) { // 优先值一样或更大，返回旧数据
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    bestLoader.getPositionId();
                    StringDecoder.decode("");
                    currentLoader.getPositionId();
                    StringDecoder.decode("");
                    return loaders;
                }
            }

            // 增加缓存引用次数
            if (!ignoreFirstCache) {
                bestLoader.addCacheQuoteCount();
            }
            // The winner takes slot 0, and the runner-up found earlier stays in slot 1.
            loaders[0] = bestLoader;
        }

        return loaders;
    }

    /**
     * 优生产广告加载器
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String positionName) {

        // Tried in order: a DefaultAdSource with ad type 1 gets NativeAdLoader; otherwise the
        // component factory; otherwise SceneAdLoader. The result is therefore never null, and
        // loadItemAd treats SceneAdLoader as failure.
        AdLoader loader = null;
        String adSourceType = source.getSourceType();
        int adType = item.getAdType();
        // 特定广告源类型的 adType 1 使用专用加载器
        if (source instanceof DefaultAdSource && adType == 1) {
            loader = new NativeAdLoader(context, source, item, listener, params, positionName);
        }
        if (loader != null) {
            return loader;
        }
        loader = AdComponentLoaderFactory.createLoader(context, source, item, listener, params, positionName);
        if (loader != null) {
            return loader;
        }
        return new SceneAdLoader(context, source, item, listener, params, positionName);
    }

    /* 将广告加载器列表转换为比较器列表放到指定集合里面
     * @param priorities 目标集合
     * @param loaders 广告加载器列表
     */
    private static void addLoaders(Collection<CacheEntryComparator> priorities, AdLoader... loaders) {
        // A null array and null elements are skipped. The varargs form lets a single loader such
        // as currentLoader be passed.
        if (loaders != null) {
            for (AdLoader tmp : loaders) {
                if (tmp != null) {
                    priorities.add(new CacheEntryComparator(tmp));
                }
            }
        }
    }

    /**
     * The auto strategy is checked first, so it wins when both flags are set. The bid-list flag
     * comes next, and AdLoadStateHandler covers the rest.
     */
    private static AdLoaderCallback createStrategy(BiddingStratifyGroup parent, boolean isAutoStrategy, boolean isUseAdvList) {
        AdLoaderCallback callback;
        if (isAutoStrategy) {
            callback = new MultiLevelLoadHandler(parent);
        } else if (isUseAdvList) {
            callback = new AdLoadTask(parent);
        } else {
            callback = new AdLoadStateHandler(parent);
        }
        return callback;
    }

    /**
     * Returns a LoaderResult whose loader is non-null only when every check passes. Here
     * isCacheStrategy is loaderParams.isBid, not the config's bid strategy. The marker is cast to
     * PositionPlatformFilter.
     */
    protected static LoaderResult buildItemResult(LoaderParams loaderParams, PositionConfigBean.PositionConfigItem advertiser, GlobalConfigBean.PositionAdType typeChanges, @Nullable AdLoaderMarker marker) {
        LoaderResult result = new LoaderResult();

        String sessionId = loaderParams.sessionId;
        boolean isCacheStrategy = loaderParams.isBid;
        Context context = loaderParams.context;
        PositionConfigBean config = loaderParams.positionConfig;
        AdWorker adWorker = loaderParams.worker;
        String adPositionId = adWorker.getPosition();
        IAdListener2 ADListener = adWorker.getADListener();
        AdWorkerParams workerParams = adWorker.getParams();
        SceneAdRequest sceneAdRequest = loaderParams.sceneAdRequest;
        long requestTimeCost = loaderParams.requestTimeCost;

        int cacheExpireTime = typeChanges.expireTime;
        int overTime = typeChanges.overTime;

        // This is the only rejection that sets blocked, so it is the only one that makes
        // chooseAdLoader show the toast.
        if (null != marker && ((PositionPlatformFilter) marker).isPlatformDisabled(advertiser)) {
            result.loader = null;
            result.message = StringDecoder.decode("");
            result.blocked = true;
            return result;
        }

        // In high-ECPM fill mode the item is skipped when the worker's lowest ECPM is at least the
        // item's third-party ECPM. For example, lowest 30 with thirdEcpm 25 skips the item, while
        // 35 continues; a null thirdEcpm is never skipped here.
        Double thirdEcpm = advertiser.getThirdEcpm();
        if (adWorker.isFillHighEcpmMode() && adWorker.getLowestEcmp() != null) {
            if (thirdEcpm != null) {
                if (adWorker.getLowestEcmp() >= thirdEcpm) {
                    result.message = StringDecoder.decode("") + advertiser.getAdId() + StringDecoder.decode("") + thirdEcpm + StringDecoder.decode("") + adWorker.getLowestEcmp() + StringDecoder.decode("");
                    return result;
                }
            }
        }
        // Rejected items carry only a message. The failure itself was already reported inside
        // loadItemAd.
        AdLoader loader = loadItemAd(sessionId, context, advertiser, ADListener, workerParams, sceneAdRequest, requestTimeCost, adPositionId, adWorker, cacheExpireTime);
        if (loader == null) {
            result.message = StringDecoder.decode("") + advertiser.getAdPlatform();
            return result;
        }

        loader.setLimitConfig(config);
        // Bid mode needs preload support, with the same statistics fix and 508 report as the
        // bidding loop in chooseAdLoader.
        if (isCacheStrategy && !loader.isSupportPreLoad()) {
            loader.fixBidAutoStatistics(false);
            AdStatisticsReporter.reportError(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
            result.message = StringDecoder.decode("") + advertiser.getAdPlatform();
            return result;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        advertiser.getAdId();
        AdFilter adFilter = new AdFilter();
        adFilter.isPlatformAllowed(advertiser);
        adFilter.isPlatformBlocked(advertiser);
        adFilter.shouldSkipRequest();
        // Show-count recording stays off unless a key exists, the ECPM limit is not
        // Integer.MAX_VALUE, and thirdEcpm is non-null and at least that limit.
        loader.setNeedRecordShowCount(false);
        StringDecoder.decode("");
        StringDecoder.decode("");
        String key = advertiser.getRecordShowCountKey();
        if (key == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            int ecpmLimit = config.getEcpmLimit();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Integer.MAX_VALUE as the limit means no show-count cap applies to this position.
            if (ecpmLimit == Integer.MAX_VALUE) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String bid = StringDecoder.decode("") + thirdEcpm;
                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        int maxShowCount = advertiser.getMaxShowCount();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The count per key comes from the AdLoadCounter singleton. When count
                        // reaches maxShowCount, status 4 is reported and the item is dropped; for
                        // example, a maximum of 3 with a count of 3 drops it, while a count of 2
                        // keeps it with recording on.
                        int count = AdLoadCounter.getInstance().getSourceCount(key);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.setNeedRecordShowCount(true);
                        if (count >= maxShowCount) {
                            AdStatisticsReporter.reportStatus(loader.getStatisticsAdBean(), 4);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            result.message = StringDecoder.decode("");
                            return result;
                        }
                    } else {
                        ErrorFormatter.printDetailLog("", "", "", "");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Every surviving loader gets the type's overTime as its best-waiting statistic before it
        // is returned.
        loader.getStatisticsAdBean().setStratifyBestWaiting(overTime);
        result.loader = loader;
        return result;
    }

    /**
     * Tolerates null on either side, and ties keep current. This is why argument order fixes pool
     * preference in getCachedLoader.
     */
    private static AdLoader pickHigherEcpm(AdLoader current, AdLoader candidate) {
        if (candidate == null) {
            return current;
        } else if (current == null) {
            return candidate;
        }
        return current.getEcpm() >= candidate.getEcpm() ? current : candidate;
    }

    /**
     * 创建广告加载器
     *
     * @param sessionId      会话id
     * @param adPositionId   广告位id
     */
    private static AdLoader loadItemAd(String sessionId, Context context, PositionConfigBean.PositionConfigItem advertiser, IAdListener2 ADListener, AdWorkerParams workerParams, SceneAdRequest sceneAdRequest, long requestTimeCost, String adPositionId, AdWorker adWorker, int cacheExpireTime) {
        // 获取平台名称
        String platform = advertiser.getAdPlatform();
        // 根据平台名称获取平台sdk
        AdSource source = AdSourceManager.getInstance().getSource(platform);
        // With no registered source, a SceneAdLoader on a FallbackAdSource is built only so that
        // error 501 can be reported on its statistics bean; null is then returned.
        if (source == null) {
            StringDecoder.decode("");
            final FallbackAdSource fallbackAdSource = new FallbackAdSource(platform);
            SceneAdLoader adLoader = new SceneAdLoader(context, fallbackAdSource, advertiser, ADListener, workerParams, adPositionId);
            AdStatisticsReporter.reportError(adLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }
        // 根据不同平台sdk和广告位信息创建广告加载器
        AdLoader loader = createLoader(context, source, advertiser, ADListener, workerParams, adPositionId);
        // 设置该加在器的请求参数
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestTimeCost);
        // 设置广告加载器的广告平台工作器
        loader.setTargetWorker(adWorker, sessionId);
        // 设置加载器对应的广告平台工作器会话id
        loader.setSessionId(sessionId);
        // 设置加载器 缓存过期时间
        loader.setCacheExpireTime(cacheExpireTime);

        // The statistics bean gets the session id too, so reports from this loader can be matched
        // to the request.
        loader.getStatisticsAdBean().setSessionId(sessionId);

        // SceneAdLoader is createLoader's last resort, so it means no platform-specific loader
        // exists. It is reported as 502 and not used.
        if (loader instanceof SceneAdLoader) {
            AdStatisticsReporter.reportError(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return loader;
    }

    /**
     * loader is null on any rejection. message describes why, and blocked is set only by the debug
     * platform filter.
     */
    protected static final class LoaderResult {
        protected AdLoader loader;
        protected String message;
        protected boolean blocked;
    }

    /**
     * Plain holder filled by the caller. positionId becomes each session's sourceTag, while the
     * worker's own position becomes the request id.
     */
    public static final class LoaderParams {
        public String sessionId;
        public boolean isBid;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public SceneAdRequest sceneAdRequest;
        public long requestTimeCost;
        public String positionId;
        public Context context;
    }

    private static final class AdFilter {

        AdFilter() {
        }

        public boolean shouldSkipRequest() {
            ErrorFormatter.getNumber("", "");
            return false;
        }

        public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem advertiser) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String platform = advertiser.getAdPlatform();
            advertiser.getAdPositionType();
            if (platform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }

        public boolean isPlatformAllowed(PositionConfigBean.PositionConfigItem advertiser) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String platform = advertiser.getAdPlatform();
            if (platform.equals(StringDecoder.decode(""))) {
                ErrorFormatter.getNumber("", "");
                return false;
            }
            return false;
        }
    }
}
