/*
 * Runs the full load and show cycle of a single ad position. The constructor resolves the
 * requested product id to a position id. Each public load* method replaces the loadMode bitmask
 * and calls loadAd. loadAd checks SDK and config state, then either serves a loader already held
 * by the shared pools or asks PositionConfigManager for the position config. AdWorkerCallback
 * receives that config, builds an AdLoaderStratifyGroup chain through LoaderSelector, starts it
 * and arms a timeout on the main thread. Listener events pass through the AdListenerWrapper built
 * in setAdListener, which ends the loading state. Per-session statistics live in a map keyed by
 * session id and are uploaded once per session by uploadAdUnitRequestEvent, which then moves this
 * worker's pool into the global caches.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.controller.AdPositionConfig;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.BidLevelConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoadSession;
import com.xm.ark.adcore.ad.loader.BiddingStratifyGroup;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.LoaderSelector;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.BottomAdCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.cache.SharePoolBidCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.AdUnitStatistics;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdMetricsBean;
import com.xm.ark.adcore.core.bean.BottomPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.EcpmComparator;

public class AdWorker {
    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Load-mode bits that are OR-ed into loadMode. Every constant is a distinct power of two (1,
     * 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024), so hasLoadMode can test each flag on its own and
     * one call can combine several.
     */
    private static final int LOAD_MODE_NORMAL = 1;

    private static final int LOAD_MODE_PUSH_CACHE_MODE = 1 << 1;

    private static final int LOAD_VAD_POS_ID_REQUEST = 1 << 3;

    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 1 << 4;

    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 1 << 5;

    /**
     * Value 4 is declared out of numeric order. Both isCacheHighEcpmMode and isFillHighEcpmMode
     * test this same bit, so those two predicates always return the same answer.
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 1 << 2;

    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 1 << 6;

    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 1 << 8;

    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 1 << 9;

    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 1 << 7;

    private static final int LOAD_MODE_FILL_BOTTOM_AD_POOL = 1 << 10;

    /**
     * Set once by destroy. loadAd, show, the listener wrapper and AdWorkerCallback all check it so
     * that they stop doing work for a destroyed worker.
     */
    private final AtomicBoolean mIsDestroy;

    /**
     * Null when AdConfigManager does not know the request's id as a product id. In that case the
     * raw id is used directly as adPositionID.
     */
    private final String adProductID;

    private final String adPositionID;

    /**
     * Taken from the position config. When it is non-empty it replaces adPositionID as the normal
     * cache key and as the key under which the worker registers with AdCacheManager.
     */
    private String vAdPosId;

    /**
     * Stays 0 until a position config is applied. Its decimal string is the key for the high-ecpm,
     * share-pool and bottom-pool caches, so before config arrives those keys are all "0".
     */
    private int adPositionType;

    private String adPositionTypeName;

    /**
     * Key under which this worker's results are pooled. It is assigned in loadAd,
     * judgmentCacheAdLoaderFromAdPool and onConfigLoaded. It is read by getAdCachePool,
     * refreshCacheToAdCachePool and the destroyed-worker storage in onAdLoaded.
     */
    protected String cacheKey;

    /**
     * Bound to the main looper whatever thread builds the worker. It only ever holds the pending
     * maxWaitingTimeTrigger. setIsHasLoad cancels it, and it is cleared again before each new
     * post.
     */
    private final Handler maxWaitingTimeTriggerHandler;

    /**
     * Set by a compareAndSet in the normal-mode path of loadAd. setIsHasLoad and
     * maxWaitingTimeTrigger clear it. While it is set, another normal load returns silently, and
     * trackMGet treats the show as premature.
     */
    private final AtomicBoolean isLoading;

    /**
     * The cached ad whose price a fill-high-ecpm load must beat. It is given to loadFillHighEcpm
     * and read by getLowestEcmp and by the fill-high-ecpm report fields in
     * uploadAdUnitRequestEvent.
     */
    private AdMetricsBean fillHighEcpmCacheAdLoader;

    /**
     * @see #isFillHighEcpmPoolMode()
     * @see #isFillBottomAdPoolMode()
     */
    private ICacheOperate adCachePool;

    /**
     * A loader handed in by loadVAdPosIdRequest. In that mode it is replayed through
     * loadVAdPosIdHostSucceedLoader instead of starting a fresh request.
     */
    private AdLoader vAdPosIdHostSucceedLoader;

    /**
     * Extra listeners handed to every AdListenerWrapper. A copy-on-write list lets addAdListener
     * run while callbacks are iterating without a ConcurrentModificationException.
     */
    private final List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Wrapper around the caller's listener. setAdListener rebuilds it, and all internal success
     * and failure reporting goes through it.
     */
    private AdListenerWrapper listener;
    /**
     * Set to null by destroy. newCacheAdWorker falls back to the application context when it finds
     * it null.
     */
    private Context mContext;
    /**
     * Concurrent map so that counters can be updated from callback threads. Entries are created on
     * demand by getCurrentAdWorkerStatisticsAdBean and are never removed here.
     */
    private final Map<String, AdUnitStatistics> sessionIdAdUnitRequestBean;
    private String adWorkerLog;
    private SceneAdRequest mSceneAdRequest;
    private AdWorkerParams mAdWorkerParams;
    /**
     * Supplied by loadFillBottomAdPool. Its pool item is used as the position config in place of a
     * network request.
     */
    private BottomPoolItemHolder bottomAdRequest;
    /**
     * Supplied by loadFillHighEcpmPool. startFillHighEcpmPoolMode feeds it to AdWorkerCallback as
     * a ready-made config, and its bidLimitEcpm is exposed by
     * getBidLimitEcpmWhenFillHighEcpmPoolMode.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * Caller-supplied request start time of the pool config. It is used as the session's request
     * start time in startFillHighEcpmPoolMode.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;

    /**
     * Caller-supplied finish time of the pool config. In high-ecpm-pool mode the config reports
     * use it in place of the current uptime.
     */
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
    private long mStartLoadTime;

    /**
     * Bitmask of the LOAD_MODE_* constants. Every public load* method resets it first, so modes
     * from an earlier call never leak into the next one.
     */
    private int loadMode = 0;

    /**
     * Uptime at the start of the non-pool path of loadAd. build subtracts it from the current
     * uptime to get requestTimeCost.
     */
    private long mStartLoadTimeStamp;
    /**
     * Tracks request, get and show events and keeps the prepare statistics bean. It is reset at
     * the start of every loadAd that passes the closed-position check.
     */
    private final AdRequestTracker mShowHelper;

    /**
     * Set by the listener wrapper when a failure message equals a fixed marker string. Volatile
     * because failures can arrive off the main thread.
     */
    private volatile boolean isAllAdFailed;

    /**
     * Created lazily and only appended to in debug builds.
     */
    private StringBuilder debugMessage;
    /**
     * True once this worker serves a pooled loader. loadCacheAdLoader also sets it on the worker
     * that originally loaded that ad.
     */
    private boolean isCacheMode;
    /**
     * False from the moment a chain starts until the first success or failure reaches the wrapper.
     * maxWaitingTimeTrigger reports a pending failure only while it is still false.
     */
    private boolean hasDealCallBack;
    /**
     * Set by onAdClosed and cleared by build. build reads it only for a debug toast when an
     * earlier unshown ad is being replaced.
     */
    private boolean hasDealOnAdClosed;
    /**
     * Head of a linked chain of stratify layers walked with getNext. Most accessors delegate to it
     * and treat null as nothing loaded.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams adParams) {
        this(context, sceneAdRequest, adParams, null);
    }

    /**
     * Example: if AdConfigManager knows product id "p", adProductID becomes "p" and adPositionID
     * becomes resolvePositionId("p"). Otherwise adProductID is null and adPositionID is "p".
     * setAdListener runs before the tracker exists, which is fine because the wrapper reads the
     * tracker only when events fire.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams adParams, IAdListener adListener) {
        sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();
        mIsDestroy = new AtomicBoolean();
        this.mContext = context;
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().hasPositionId(sceneAdRequest.getAdProductId())) {
            this.adProductID = sceneAdRequest.getAdProductId();
            this.adPositionID = AdConfigManager.getInstance().resolvePositionId(this.adProductID);
        } else {
            this.adProductID = null;
            this.adPositionID = sceneAdRequest.getAdProductId();
        }
        this.mAdWorkerParams = adParams;
        setAdListener(adListener);
        mSceneAdRequest = sceneAdRequest;
        adWorkerLog = StringDecoder.decode("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        mShowHelper = new AdRequestTracker(adPositionID);
        isAllAdFailed = false;
    }


    /**
     * Adds bits without clearing others. Example: 256 then 2 gives a mask of 258.
     */
    private void addLoadMode(int loadMode) {
        this.loadMode = loadMode | this.loadMode;
    }

    /**
     * Maps the current mode to a preload type. Fill-high-ecpm gives 3 and fill-high-ecpm-pool
     * gives 4. Push-cache or VAdPosId-cache fills give 1 when started as a startup preload, 2 when
     * started after an impression, and 0 otherwise. Every other mode gives 0. Example:
     * loadFillVADPosIdCacheEmptyAutoPush, mask 544, reports 2.
     */
    private void addParameterToUnit(StatisticsAdBean adStatisticsBean, AdPrepareStatisticsBean adIntermediateLinkBean) {
        adStatisticsBean.setMSessionId(adIntermediateLinkBean.getSessionId());
        if (isFillHighEcpmMode()) {
            adStatisticsBean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            adStatisticsBean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                adStatisticsBean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                adStatisticsBean.setPreloadType(2);
            } else {
                adStatisticsBean.setPreloadType(0);
            }
        } else {
            adStatisticsBean.setPreloadType(0);
        }
    }

    /**
     * Replaces the current stratify chain with one chosen by LoaderSelector from the config. An
     * empty non-bid config returns without touching the current chain. Any previous chain is
     * destroyed first, and in debug builds a toast warns when its succeeded ad was never shown or
     * closed.
     */
    private void build(String sessionId, PositionConfigBean positionConfig) {

        // remove empty position config
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            return;
        }
        if (adLoaderStratifyGroup != null) {
            if (AdCoreConfig.isDebug()) {
                AdLoader adLoader = getSucceedLoader();
                if (adLoader != null && !adLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.destroy();
        }
        final long timeMillisDiff = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        // Every pool-filling or preloading mode marks the request as a bid. Plain normal and
        // VAdPosId-request modes do not.
        final boolean isBid = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode() ||
                isFillBottomAdPoolMode();
        LoaderSelector.LoaderParams params = new LoaderSelector.LoaderParams();
        params.sessionId = sessionId;
        params.positionId = adProductID;
        params.isBid = isBid;
        params.context = mContext;
        params.worker = this;
        params.positionConfig = positionConfig;
        params.sceneAdRequest = mSceneAdRequest;
        params.requestTimeCost = timeMillisDiff;
        adLoaderStratifyGroup = LoaderSelector.chooseAdLoader(params);
    }

    /**
     * Returns the loader with the higher ecpm and skips a null on either side. A tie keeps the
     * first argument: 5.0 against 5.0 returns adLoader.
     */
    private AdLoader compare(AdLoader adLoader, AdLoader adLoader2) {
        if (adLoader2 == null) {
            return adLoader;
        }
        if (adLoader == null) {
            return adLoader2;
        }
        if (adLoader.getEcpm() >= adLoader2.getEcpm()) {
            return adLoader;
        } else {
            return adLoader2;
        }
    }

    /**
     * Null-tolerant, so callers can pass getSucceedLoader() directly.
     */
    private void destroyAdLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
    }

    /**
     * True only when every bit of checkType is present. Example: loadMode 258 and checkType 2 give
     * 258 & 2 = 2, so the test is true. A checkType of 0 would always be true.
     */
    private boolean hasLoadMode(int checkType) {
        return (loadMode & checkType) == checkType;
    }

    /**
     * Classifies the session's request by walking the chain for cache layers and real-time layers,
     * stopping once both are seen. One of four markers is picked from two facts: whether any
     * real-time layer exists, and whether the head is a bidding group. The marker is stored on the
     * session's statistics. It must run after build, because it reads adLoaderStratifyGroup.
     */
    private void initUnitRequestType(String sessionId) {
        boolean isBiddingGroup = adLoaderStratifyGroup instanceof BiddingStratifyGroup;
        boolean hasLoadCacheAd = false;
        boolean hasRequestRealTime = false;
        AdLoaderStratifyGroup loaderStratifyGroup = adLoaderStratifyGroup;
        // levels below 2 are cache layers, the rest are real-time requests
        while (loaderStratifyGroup != null) {
            if (loaderStratifyGroup.getLevel() < 2) {
                if (!hasLoadCacheAd) {
                    hasLoadCacheAd = true;
                }
            } else {
                if (!hasRequestRealTime) {
                    hasRequestRealTime = true;
                }
            }
            if (hasLoadCacheAd && hasRequestRealTime) {
                break;
            }
            loaderStratifyGroup = loaderStratifyGroup.getNext();
        }

        String requestType;
        if (hasRequestRealTime) {
            requestType = isBiddingGroup ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            requestType = isBiddingGroup ? StringDecoder.decode("") : StringDecoder.decode("");
        }
        AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setUnitRequestType(requestType);
    }

    /**
     * Looks for a pooled loader that can serve this position without a new request. Up to three
     * candidates are gathered: the high-ecpm pool (only when the pool is allowed for this
     * position), the share pool keyed by ad position type, and the bid cache (only when the config
     * enables caching). The one with the highest ecpm wins.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean configBean) {
        final String normalCacheKey = getNormalCacheKey();
        final String cacheKey1 = getHighEcpmPoolCacheKey();
        final String cacheKey2 = getAdCodeSharePoolCacheKey();
        AdLoader highEcpmLoader = null;
        if (HighEcpmPositionLoader.getInstance().isPoolAllowed(adPositionID, configBean)) {
            StringDecoder.decode("");
            highEcpmLoader = ((HighEcpmCache) BaseAdCache.getRequestCache()).loadAd(cacheKey1, false);
            if (highEcpmLoader != null) {
                StringDecoder.decode("");
                highEcpmLoader.getPositionId();
                StringDecoder.decode("");
                highEcpmLoader.getEcpm();
            } else {
                // An empty high-ecpm pool asks HighEcpmPositionLoader to load that position type,
                // so later requests may find an entry.
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadPositionByType(cacheKey1);
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader sharePoolAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createLoader(cacheKey2, getPosition(),
                getVAdPosId(),
                false);
        boolean containsLoader = ((SharePoolCache) BaseAdCache.getPolicy()).containsLoader(normalCacheKey, cacheKey2);
        if (sharePoolAdLoader != null) {
            StringDecoder.decode("");
            sharePoolAdLoader.getPositionId();
            StringDecoder.decode("");
            sharePoolAdLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }


        AdLoader afterBidAdLoader = null;
        if (configBean.isEnableCache()) {
            StringDecoder.decode("");
            afterBidAdLoader = ((SharePoolBidCache) BaseAdCache.getStrategy()).createLoaderSimple(normalCacheKey);
            if (afterBidAdLoader != null) {
                StringDecoder.decode("");
                afterBidAdLoader.getPositionId();
                StringDecoder.decode("");
                afterBidAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // Example: high-ecpm 3.0, share 4.0, bid null gives 4.0 from the share pool. If both the
        // high-ecpm and bid candidates are null and the share pool has no loader for these keys,
        // the result is dropped and null is returned.
        AdLoader latestAdLoader = compare(afterBidAdLoader, compare(highEcpmLoader, sharePoolAdLoader));
        if (null == highEcpmLoader && null == afterBidAdLoader && !containsLoader) {
            latestAdLoader = null;
        }
        if (latestAdLoader != null) {
            // A losing high-ecpm candidate keeps its own ecpm and the winner's in its statistics.
            // In the example above it records 3.0 and 4.0.
            if (highEcpmLoader != null && latestAdLoader != highEcpmLoader) {
                highEcpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(latestAdLoader.getEcpm());
            }
            StringDecoder.decode("");
            latestAdLoader.getPositionId();
            // Each time a pooled loader is picked here, its cache quote count goes up by one.
            latestAdLoader.addCacheQuoteCount();
            if (latestAdLoader.isHighEcpmPoolCache()) {
                cacheKey = cacheKey1;
            }
            if (latestAdLoader.isAdCodeSharePoolCache()) {
                cacheKey = cacheKey2;
            }
            cacheKey = normalCacheKey;
            return latestAdLoader;
        }
        return null;
    }

    /**
     * Common entry behind every load* method. It checks preconditions, sends the two pool-fill
     * modes to their own path, and for other modes tries pooled or replayed loaders before
     * requesting position config with an AdWorkerCallback. Failures found up front are reported
     * through the listener and the method returns.
     */
    private void loadAd() {
        if (!AdCoreConfig.isSdkReady()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        if (isDestroy()) {
            StringDecoder.decode("");
            return;
        }
        // If config is not loading, or the config cache is disabled, a refresh is started unless
        // one is already running. Loading does not wait for it and carries on with whatever config
        // is cached.
        final boolean configLoading = AdConfigManager.getInstance().isConfigLoading();
        final boolean disabled = AdConfigCache.isDisabled();

        if (!configLoading || disabled) {
            if (!configLoading) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            boolean refreshing = AdConfigManager.getInstance().isRefreshing();
            if (!refreshing) {
                AdConfigManager.getInstance().refreshConfig();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        final List<String> closePositionList = globalConfig != null ? globalConfig.closePositionList : null;
        StringDecoder.decode("");
        GlobalConfigBean.listToString(closePositionList);
        // A position on the global closed list fails at once, before the tracker is reset or any
        // request is made.
        if (closePositionList != null && closePositionList.size() > 0) {
            if (closePositionList.contains(adPositionID)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
                return;
            }
        }
        mShowHelper.reset();
        // Pool-fill modes skip the position-config request, because their config arrives with the
        // load call. The work goes to a background executor, and the fill method then switches to
        // the UI thread.
        if (isFillHighEcpmPoolMode()) {
            StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillHighEcpmPoolMode);
            return;
        }
        if (isFillBottomAdPoolMode()) {
            StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillBottomAdPoolMode);
            return;
        }
        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        PositionConfigBean adPositionConfig = AdConfigCache.loadPositionConfig(adPositionID);
        // Stays 0 when no position config is cached yet. A cached loader hit then fires a
        // follow-up config request whenever AdPositionConfig.isFirstType(0) is false.
        int bidMode = 0;
        if (adPositionConfig != null) {
            bidMode = adPositionConfig.getBidStrategyType();
        }
        StringDecoder.decode("");
        getPosition();
        StringDecoder.decode("");
        // A new session id is created on every call, so each load gets its own statistics entry.
        String sessionId = AdStatisticsReporter.newSessionId();
        if (isNormalMode()) {
            StatisticsAdBean adBean = new StatisticsAdBean();
            adBean.setAdPosId(adPositionID);
            adBean.setSessionId(sessionId);
            AdStatisticsReporter.reportSessionInfo(adBean);
            if (adPositionConfig != null) {
                vAdPosId = adPositionConfig.getVAdPosId();
                adPositionType = adPositionConfig.getAdPositionType();
                adPositionTypeName = adPositionConfig.getAdPositionTypeName();
                mShowHelper.fillPositionConfig(adPositionConfig, sessionId);
                cacheKey = getNormalCacheKey();
                // With a non-empty VAdPosId the worker first tries to register with
                // AdCacheManager. A true result ends the load here with no request and no callback
                // from this method.
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean result = AdCacheManager.getInstance().registerWorker(vAdPosId, AdWorker.this);
                    if (result) {
                        StringDecoder.decode("");
                        return;
                    } else {
                        StringDecoder.decode("");
                    }
                }
            }
            // Only normal mode takes this guard. A second call while a load is pending returns
            // with no callback, and the guard stays set until a result arrives or the timeout
            // fires.
            boolean load = isLoading.compareAndSet(false, true);
            if (!load) {
                StringDecoder.decode("");
                return;
            }

            // An earlier chain that still holds an unshown success is announced as loaded again
            // rather than reloaded.
            if (!allAdLoaderLoadError()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }
            String scene = null;
            if (getParams() != null) {
                scene = getParams().getAdScene();
            }
            mShowHelper.reportTrackStart(scene);
            if (adPositionConfig != null) {
                vAdPosId = adPositionConfig.getVAdPosId();
                adPositionType = adPositionConfig.getAdPositionType();
                adPositionTypeName = adPositionConfig.getAdPositionTypeName();

                AdLoader adLoader = judgmentCacheAdLoaderFromAdPool(adPositionConfig);
                if (adLoader != null) {
                    loadCacheAdLoader(adPositionConfig, adLoader, sessionId);
                    // After a pooled ad is served, a config request is still sent for non-first
                    // bid modes. It has no listener attached, so its result does not feed back
                    // into this worker.
                    if (!AdPositionConfig.isFirstType(bidMode)) {
                        AdPositionConfig.Builder builder = AdPositionConfig.builder();
                        builder.setSign(adProductID);
                        builder.setName(adPositionID);
                        builder.setTag(sessionId);
                        builder.setWeight(getLowestEcmp());
                        builder.setIndex(getRequestStgType());
                        builder.setMode(bidMode);
                        AdPositionConfig cacheBuild = builder.build();
                        PositionConfigManager.getInstance(mContext).requestPositionConfig(cacheBuild);
                    }
                    return;
                }
            }
        }

        // Replays the loader given to loadVAdPosIdRequest. The method returns whether or not such
        // a loader exists, and with none there is no listener callback.
        if (isVAdPosIdRequestMode() && adPositionConfig != null) {
            vAdPosId = adPositionConfig.getVAdPosId();
            adPositionType = adPositionConfig.getAdPositionType();
            adPositionTypeName = adPositionConfig.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(adPositionConfig, vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
            }
            return;
        }

        // If the bid cache already holds a loader for the normal key, success is reported without
        // a request. The local cacheKey here shadows the field and leaves it unchanged.
        if (isPushCacheSafeMode() && adPositionConfig != null) {
            vAdPosId = adPositionConfig.getVAdPosId();
            String cacheKey = getNormalCacheKey();
            AdLoader normalAdLoader = ((SharePoolBidCache) BaseAdCache.getStrategy()).createLoaderSimple(cacheKey);
            boolean hasLoader = normalAdLoader != null;
            if (hasLoader) {
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Only reached when no earlier path returned. The session's start time is stamped just
        // before the config request, and AdWorkerCallback carries the session id to the reply.
        AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setRequestStartTime(SystemClock.uptimeMillis());
        AdPositionConfig.Builder builder = AdPositionConfig.builder();
        builder.setSign(adProductID);
        builder.setName(adPositionID);
        builder.setTag(sessionId);
        builder.setWeight(getLowestEcmp());
        builder.setIndex(getRequestStgType());
        builder.setMode(bidMode);
        builder.setListener(new AdWorkerCallback(this, sessionId));
        AdPositionConfig build = builder.build();
        PositionConfigManager.getInstance(mContext).requestPositionConfig(build);
    }

    /**
     * Wraps one pooled loader in its own stratify group and starts it as this worker's result.
     * loadCount is 1 when the loader's priority is non-zero, otherwise 0. The worker that first
     * loaded the ad is marked as cache mode. For a high-ecpm-pool source, this position's module
     * and type details are copied onto the loader's statistics. For other sources, the strategy
     * type is chosen by whether the config is a local cache config.
     */
    private void loadCacheAdLoader(PositionConfigBean configBean, AdLoader adLoader, String sessionId) {
        AdLoadSession params = new AdLoadSession();
        params.setAdWorker(this);
        params.setRequestId(adPositionID);
        params.setListener(listener);
        params.setContext(mContext);
        params.setWorkerParams(mAdWorkerParams);
        params.setSlotKey(configBean.getStgId());
        params.setTimeout(configBean.getAdPositionType());
        params.setPlacementId(sessionId);
        int loadCount = adLoader.getPriorityS() != 0 ? 1 : 0;
        params.setLoadCount(loadCount);
        AdWorker targetWorkerAdBean = adLoader.getTargetWorker();
        if (targetWorkerAdBean != null) {
            targetWorkerAdBean.isCacheMode = true;
            if (targetWorkerAdBean.isFillHighEcpmMode() || targetWorkerAdBean.isFillHighEcpmPoolMode()) {
                if (targetWorkerAdBean.isFillHighEcpmPoolMode()) {
                    adLoader.getStatisticsAdBean().setAdModule(configBean.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(configBean.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(configBean.getAdPosName());
                    adLoader.getStatisticsAdBean().setAdPositionType(configBean.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(configBean.getAdPositionTypeName());
                }
            } else {
                if (configBean.isLocalCacheConfig()) {
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }

        adLoaderStratifyGroup = AdStratifyGroup.create(params, adLoader);
        isCacheMode = true;
        appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
        // The tracker is marked before loading starts, so a listener callback raised synchronously
        // by startLoading sees the marked status.
        mShowHelper.markStatus();
        adLoaderStratifyGroup.startLoading();
    }

    /**
     * Same wrapping as loadCacheAdLoader, but for the loader handed in by loadVAdPosIdRequest. The
     * placement id is the loader's own session id, not a new one, and no statistics are rewritten.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean configBean, AdLoader adLoader) {
        AdLoadSession params = new AdLoadSession();
        params.setAdWorker(this);
        params.setRequestId(adPositionID);
        params.setListener(listener);
        params.setContext(mContext);
        params.setWorkerParams(mAdWorkerParams);
        params.setSlotKey(configBean.getStgId());
        params.setTimeout(configBean.getAdPositionType());
        int loadCount = adLoader.getPriorityS() != 0 ? 1 : 0;
        params.setLoadCount(loadCount);
        params.setPlacementId(adLoader.getSessionId());
        adLoaderStratifyGroup = AdStratifyGroup.create(params, adLoader);
        appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
        adLoaderStratifyGroup.startLoading();
    }

    /**
     * Runs on the main handler when the chain's waiting time runs out. It always releases the
     * loading guard. It tells AdCacheManager about a pending failure only if no success or failure
     * has reached the wrapper since the chain started.
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdCacheManager.getInstance().failPending(this);
        }
    }

    /**
     * Makes a fresh worker for the same request with no listener. It falls back to the application
     * context when the source was destroyed. The params object is shared, not copied, and its
     * event data is reset first, which also affects the source worker.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        Context context = adWorker.mContext;
        if (context == null) {
            context = AdCoreConfig.getApplication();
        }
        AdWorkerParams params = adWorker.mAdWorkerParams;
        if (params != null) {
            params.resetEventDataJsonObject();
        }
        return new AdWorker(context, adWorker.mSceneAdRequest, adWorker.mAdWorkerParams);
    }

    /**
     * Always posts to the UI thread, because the tracker is driven from there.
     */
    private void onAdFailAndCallMShow(ErrorInfo error) {
        ThreadUtils.runInUIThread(() -> mShowHelper.onAdError(AdWorker.this, getSucceedLoader(), error));
    }

    /**
     * Clears only the given bits. Example: 258 with checkType 2 gives ~2 & 258 = 256.
     */
    private void removeLoadMode(int checkType) {
        this.loadMode = ~checkType & loadMode;
    }

    private void resetLoadMode() {
        loadMode = 0;
    }

    /**
     * Called on every success or failure. It cancels the timeout, releases the loading guard and
     * marks the callback as handled, so a later maxWaitingTimeTrigger does nothing beyond the
     * guard.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    /**
     * Treats the bottom-pool holder's item as the position config and hands it to a new
     * AdWorkerCallback on the UI thread, with a new session whose start time is now. An
     * unsuccessful item goes to onConfigFailed with code -1. With no holder or item, the listener
     * is told it failed.
     */
    private void startFillBottomAdPoolMode() {
        ThreadUtils.runInUIThread(() -> {
            StringDecoder.decode("");
            if (bottomAdRequest != null && bottomAdRequest.getPoolItem() != null) {
                String sessionId = AdStatisticsReporter.newSessionId();
                AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
                adWorkerStatisticsAdBean.setRequestStartTime(SystemClock.uptimeMillis());
                if (bottomAdRequest.getPoolItem().isSuccess()) {
                    AdWorkerCallback callback = new AdWorkerCallback(AdWorker.this, sessionId);
                    callback.onConfigLoaded(bottomAdRequest.getPoolItem());
                } else {
                    AdWorkerCallback callback = new AdWorkerCallback(AdWorker.this, sessionId);
                    callback.onConfigFailed(-1, bottomAdRequest.getPoolItem().errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Same flow as the bottom-pool fill, driven by the high-ecpm pool config item. The session's
     * start time is the caller-supplied config start time, not the current uptime.
     */
    private void startFillHighEcpmPoolMode() {
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String sessionId = AdStatisticsReporter.newSessionId();
                AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
                adWorkerStatisticsAdBean.setRequestStartTime(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    AdWorkerCallback callback = new AdWorkerCallback(AdWorker.this, sessionId);
                    callback.onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    AdWorkerCallback callback = new AdWorkerCallback(AdWorker.this, sessionId);
                    callback.onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Listeners added here get events through the wrapper, because setAdListener passes the same
     * list object to each wrapper it builds.
     */
    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Creates the session's entry if it is missing. The count becomes the fill count in
     * uploadAdUnitRequestEvent.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setSuccessCount(adWorkerStatisticsAdBean.getSuccessCount() + 1);
    }

    /**
     * Per-session counter reported as the unit request number when the session is uploaded.
     */
    public void addUnitRequestNum(String sessionId) {
        AdUnitStatistics Bean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        Bean.setRequestNum(Bean.getRequestNum() + 1);
    }

    /**
     * True when there is no chain, or when every layer down the getNext links reports a load
     * error. A single layer without an error makes it false.
     */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        while (group != null) {
            if (!group.isLoadError()) {
                return false;
            }
            group = group.getNext();
        }
        return true;
    }

    /**
     * Release builds ignore the message and return a fixed decoded string. Debug builds append the
     * message and a newline and return the whole log so far.
     */
    public String appendDebugMessage(String message) {
        if (!AdCoreConfig.isDebug()) {
            return StringDecoder.decode("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }

        debugMessage.append(message);
        debugMessage.append("\n");
        return debugMessage.toString();
    }

    /**
     * Picks the best pooled loader for this position. Candidates come from the high-ecpm pool
     * (only when asked), the share pool, the bid cache and the bottom pool (only when the bottom
     * pool allows this source). They are sorted with EcpmComparator and the first is returned. The
     * list always has at least two entries, though some may be null, so get(0) cannot go out of
     * bounds. isClearCache is passed unchanged to every pool.
     */
    public AdLoader autoGetCache(boolean isFillHighEcpmPoolMode, boolean isClearCache) {
        final String normalCacheKey = getNormalCacheKey();
        final String highEcpmCacheKey = getHighEcpmPoolCacheKey();
        final String adCodeCacheKey = getAdCodeSharePoolCacheKey();
        final String bottomAdPoolCacheKey = getBottomAdPoolCacheKey();

        ArrayList<AdLoader> poolAdLoaderList = new ArrayList<>();
        if (isFillHighEcpmPoolMode) {
            AdLoader highEcpmLoader = ((HighEcpmCache) BaseAdCache.getRequestCache()).loadAd(highEcpmCacheKey,
                    isClearCache);
            poolAdLoaderList.add(highEcpmLoader);
        }
        AdLoader sharePoolAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createLoader(adCodeCacheKey, getPosition(),
                getVAdPosId(),
                isClearCache);
        poolAdLoaderList.add(sharePoolAdLoader);
        AdLoader afterBidAdLoader = null;
        afterBidAdLoader = ((SharePoolBidCache) BaseAdCache.getStrategy()).loadAd(normalCacheKey, isClearCache);
        poolAdLoaderList.add(afterBidAdLoader);
        PositionConfigBean adPositionConfig = AdConfigCache.loadPositionConfig(adPositionID);
        if (BottomAdPoolManager.getInstance().isSourceAllowed(adPositionID, adPositionConfig)) {
            AdLoader bottomAdLoader = ((BottomAdCache) BaseAdCache.getCacheStore()).loadAd(bottomAdPoolCacheKey,
                    isClearCache);
            poolAdLoaderList.add(bottomAdLoader);
        }
        Collections.sort(poolAdLoaderList, new EcpmComparator());


        return poolAdLoaderList.get(0);
    }

    /**
     * Stores into this worker's own pool. refreshCacheToAdCachePool later moves those entries into
     * the global cache.
     */
    public void autoPutCache(String cacheKey, AdLoader adLoader) {
        getAdCachePool().putAdLoader(cacheKey, adLoader);
    }

    /**
     * The wrapper's onAdClosed sets hasDealOnAdClosed before the succeeded loader is destroyed.
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            destroyAdLoader(adLoader);
        }
    }

    /**
     * Posted to the UI thread. It marks the worker destroyed and fires onDestroy. The succeeded
     * loader is destroyed only when AdCacheManager reports that a fresh load is needed and the ad
     * has already been shown. Otherwise it is kept. Context and params are cleared last, so
     * getParams returns null afterwards.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(() -> {
            String curAdLoaderTag = AdWorker.this + StringDecoder.decode("");
            mIsDestroy.set(true);
            if (listener != null) {
                listener.onDestroy(null);
            }
            AdLoader succeedLoader = getSucceedLoader();
            if (succeedLoader != null) {
                boolean needsFreshLoad = AdCacheManager.getInstance().needsFreshLoad(AdWorker.this);
                if (!needsFreshLoad) {
                    String msg = AdWorker.this + StringDecoder.decode("");
                } else {
                    if (succeedLoader.isHasTransferShow()) {
                        String msg = AdWorker.this + StringDecoder.decode("") + succeedLoader;
                        destroyAdLoader(succeedLoader);
                    }
                }
            }
            mContext = null;
            mAdWorkerParams = null;
        }, false);
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * Created once, on first use. The pool type comes from the load mode at that moment and the
     * key from the cacheKey value then, so later changes to mode or key do not change the pool.
     * The string concatenation turns a null cacheKey into the text "null" for the high-ecpm and
     * bottom pools.
     */
    public ICacheOperate getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new HighEcpmCache("" + cacheKey);
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = new BottomAdCache("" + cacheKey);
        } else {
            adCachePool = new SharePoolBidCache(cacheKey, true);
        }
        return adCachePool;
    }

    /**
     * The share-pool, high-ecpm and bottom-pool keys are the same string. Example: position type 2
     * gives "2" for all three.
     */
    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public AdInfo getAdInfo() {
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            return adLoader.getAdInfo();
        }
        return null;
    }

    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    /**
     * Counts the layers in the chain. When the head is a bidding group, counting starts from its
     * parent group, so the bidding wrapper itself is not counted. The result multiplies the cache
     * delay when the timeout is armed.
     */
    public int getAdLoaderStratifyGroupCount() {
        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        if (group instanceof BiddingStratifyGroup) {
            group = ((BiddingStratifyGroup) group).getParentGroup();
        }
        int count = 0;
        while (group != null) {
            count++;
            group = group.getNext();
        }
        return count;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public AdPrepareStatisticsBean getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    public AdSource getAdSource() {
        AdSource adSource = null;
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            adSource = adLoader.getSource();
        }
        return adSource;
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    /**
     * Null unless a high-ecpm-pool load supplied a config item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    public String getBottomAdPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * Delegates to this worker's own pool, created on first use by getAdCachePool.
     */
    public AdLoader getCache(String cacheKey, String placementId, int currentCacheApiLevel) {
        return getAdCachePool().createAdLoader(cacheKey, placementId, currentCacheApiLevel);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCallShowTime(String sessionId) {
        return mShowHelper.getElapsedTime(sessionId);
    }

    /**
     * Get-or-create for the session's statistics. A new entry records, at creation time, whether
     * AdConfigManager says the source should be requested for this position. Any getter that takes
     * a session id creates an entry this way.
     */
    AdUnitStatistics getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        AdUnitStatistics adWorkerStatisticsAdBean;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            adWorkerStatisticsAdBean = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            adWorkerStatisticsAdBean = new AdUnitStatistics();
            boolean has = AdConfigManager.getInstance().shouldRequestSource(adPositionID);
            adWorkerStatisticsAdBean.setShouldRequestSource(has);
            sessionIdAdUnitRequestBean.put(sessionId, adWorkerStatisticsAdBean);
        }
        return adWorkerStatisticsAdBean;
    }

    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * Binary text of the mask, put into statistics. Example: mask 258 gives "100000010".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * Null unless loadFillHighEcpm supplied a baseline. Config requests send it as the weight, and
     * reports use it as the cache price.
     */
    public Double getLowestEcmp() {
        if (fillHighEcpmCacheAdLoader == null) {
            return null;
        }
        return fillHighEcpmCacheAdLoader.getPrice();
    }

    /**
     * Falls back to adPositionID while vAdPosId is null or empty.
     */
    public String getNormalCacheKey() {
        if (TextUtils.isEmpty(vAdPosId)) {
            return adPositionID;
        }
        return vAdPosId;
    }

    public AdWorkerParams getParams() {
        return mAdWorkerParams;
    }

    public String getPosition() {
        return adPositionID;
    }

    /**
     * Returns the code of the first matching mode in this order: 2, 3, 4, 5, 6. It returns -1 when
     * none match, for example in plain normal or push-cache mode. The value is sent as the config
     * request index.
     */
    public int getRequestStgType() {
        if (isCacheHighEcpmMode()) {
            return 2;
        } else if (isFillHighEcpmMode()) {
            return 3;
        } else if (isStartPreLoadMode()) {
            return 4;
        } else if (isPreloadAfterImpressionMode()) {
            return 5;
        } else if (isFillBottomAdPoolMode()) {
            return 6;
        }
        return -1;
    }

    public AdLoader getSucceedLoader() {
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.getSucceedLoader();
        }
        return null;
    }

    public int getUnitRequestNum(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getRequestNum();
    }

    public String getUnitRequestType(String sessionId) {
        AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return adWorkerStatisticsAdBean.getRequestType();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public boolean hasUploadUnit(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isUploaded();
    }

    public boolean isCacheHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    public boolean isFillBottomAdPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isSourceRequestUploaded();
    }

    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    /**
     * False until a chain exists. After that the chain decides.
     */
    @Keep
    public boolean isReady() {
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.isReady();
        }
        return false;
    }

    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    /**
     * Compares by identity against the chain's getLoader(false), not by equality.
     */
    public boolean isSuccessLoader(AdLoader adLoader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader succeedLoader = adLoaderStratifyGroup.getLoader(false);

            if (succeedLoader != null && succeedLoader == adLoader) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    /**
     * Resets the mask to normal mode only. Every load* method likewise replaces the whole mask,
     * which clears any bit added earlier by setLoadVAdPosIdHostRequest.
     */
    public void load() {
        String logMessage = this + StringDecoder.decode("");
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * The holder must be set before loadAd, because the fill path reads it on the UI thread.
     */
    public void loadFillBottomAdPool(BottomPoolItemHolder bottomAdPoolItemHolder) {
        resetLoadMode();
        bottomAdRequest = bottomAdPoolItemHolder;
        addLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
        loadAd();
    }

    /**
     * The baseline is stored before loadAd, so the config request can send its price as the
     * weight.
     */
    public void loadFillHighEcpm(AdMetricsBean adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        this.fillHighEcpmCacheAdLoader = adLoader;
        loadAd();
    }

    /**
     * All three values must be set before loadAd, because startFillHighEcpmPoolMode and
     * AdWorkerCallback read them.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, long
            fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis, long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis =
                fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis =
                fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
        loadAd();
    }

    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Mask 512 | 32 = 544: a VAdPosId cache fill started after an impression.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Mask 256 | 32 = 288: a VAdPosId cache fill started as a startup preload.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * Mask 512 | 2 = 514: a push-cache fill started after an impression.
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * Mask 256 | 2 = 258: a push-cache fill started as a startup preload.
     */
    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    @Keep
    public void loadPushCacheSafe() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    /**
     * The loader must be stored before loadAd, because the VAdPosId branch replays it.
     */
    public void loadVAdPosIdRequest(AdLoader existLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        vAdPosIdHostSucceedLoader = existLoader;
        loadAd();
    }

    /**
     * Moves the contents of this worker's pool into the global cache of the matching type:
     * high-ecpm, bottom or shared bid. uploadAdUnitRequestEvent calls it after every upload
     * attempt.
     */
    public void refreshCacheToAdCachePool(String cacheKey) {
        ICacheOperate cachePool = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((HighEcpmCache) BaseAdCache.getRequestCache()).cacheFrom(cacheKey, cachePool);
        } else if (isFillBottomAdPoolMode()) {
            ((BottomAdCache) BaseAdCache.getCacheStore()).cacheFrom(cacheKey, cachePool);
        } else {
            ((SharePoolBidCache) BaseAdCache.getStrategy()).moveToSharePool(cacheKey, cachePool);
        }
    }

    /**
     * Every call builds a new wrapper around the given listener and the shared extra-listener
     * list. The overrides update this worker's state before or around the delegated call.
     */
    public void setAdListener(IAdListener listener) {
        this.listener = new AdListenerWrapper(listener, listeners) {
            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String message) {
                String msg = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                if (StringDecoder.decode("").equals(message)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(message);
            }

            @Override
            public void onAdLoaded() {
                String msg = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                super.onAdLoaded();
                if (AdWorker.this.isDestroy()) {
                    AdLoader adLoader = AdWorker.this.getSucceedLoader();
                    if (adLoader != null && !adLoader.isHasTransferShow() && !adLoader.isCache() && adLoader.getPriorityS() !=
                            0) {
                        if (AdWorker.this.isFillHighEcpmPoolMode()) {
                            ((HighEcpmCache) BaseAdCache.getRequestCache()).storeHighEcpmAd(AdWorker.this.cacheKey, adLoader);
                        } else {
                            ((SharePoolBidCache) BaseAdCache.getStrategy()).storeAd(AdWorker.this.cacheKey, adLoader);
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
                AdWorker.this.onAdFailAndCallMShow(error);
                super.onAdShowFailed(error);
            }

            @Override
            public void onAdShowed() {
                // The tracker's record of the show is posted to the UI thread, while the listeners
                // are notified from the calling thread.
                ThreadUtils.runInUIThread(this::onAdShowedSafely);
                super.onAdShowed();
            }

            private void onAdShowedSafely() {
                mShowHelper.onAdLoaded(AdWorker.this, AdWorker.this.getSucceedLoader());
            }
        };
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    /**
     * Adds a bit without resetting the mask, so it only lasts when called after the load* method
     * it should go with.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public void show(Activity activity) {
        show(activity, -1, null);
    }

    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    public void show(Activity activity, int layoutId) {
        show(activity, layoutId, null);
    }

    /**
     * Params given here replace the stored params before showing. Showing is posted to the UI
     * thread and does nothing once the worker is destroyed or when no chain exists. The tracker
     * and the key-value report are updated before showAd.
     */
    public void show(final Activity activity, final int layoutId, AdWorkerParams params) {
        if (params != null) {
            mAdWorkerParams = params;
        }
        ThreadUtils.runInUIThread(() -> {
            if (!isDestroy()) {
                if (adLoaderStratifyGroup != null) {
                    mShowHelper.onLoadStart(AdWorker.this, adPositionID, adLoaderStratifyGroup.getPositionId());
                    AdStatisticsReporter.reportKeyValue(adPositionID, adLoaderStratifyGroup.getPositionId());
                    adLoaderStratifyGroup.showAd(activity, layoutId);
                }
            }
        });
    }

    @Keep
    public void trackMGet() {
        mShowHelper.onLoadSuccess(getSucceedLoader(), getParams());
        if (isLoading.get()) {
            String errorMsg = StringDecoder.decode("");
            ErrorInfo error = new ErrorInfo(500, errorMsg);
            onAdFailAndCallMShow(error);
        }
    }

    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (AdCoreConfig.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        String scene = null;
        if (mAdWorkerParams != null) {
            scene = mAdWorkerParams.getAdScene();
        }
        mShowHelper.resetTrack(scene);
    }

    /**
     * A null path is ignored. Otherwise the request's path is replaced, which later sessions pick
     * up.
     */
    public void updateAdPath(SceneAdPath adPath) {
        if (adPath == null) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        adPath.getActivityEntrance();

        StringDecoder.decode("");
        adPath.getActivitySource();
        mSceneAdRequest.setAdPath(adPath);
    }

    public void updateUnitAutoConfigWtfCount(String sessionId, int autoConfigWtfCount) {
        getCurrentAdWorkerStatisticsAdBean(sessionId).setAutoConfigWtfCount(autoConfigWtfCount);
    }

    /**
     * Does nothing for a null result, or before onConfigLoaded has set the session's statistics
     * bean. The strategy type is always recorded as 2. The bid level and its price range are
     * copied only when a level is present.
     */
    public void updateUnitBeanByAutoConfig(String sessionId, AutoStrategyManager.AutoStrategyResult autoConfig) {
        if (autoConfig == null) {
            return;
        }
        AdUnitStatistics statisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);

        StatisticsAdBean mStatisticsAdBean = statisticsAdBean.getStatisticsAdBean();
        if (mStatisticsAdBean != null) {
            mStatisticsAdBean.setBidSourceId(autoConfig.bidSourceId);
            mStatisticsAdBean.setBidPrice(autoConfig.bidPrice);
            mStatisticsAdBean.setAutoStrategyVersion(autoConfig.autoStrategyVersion);
            mStatisticsAdBean.setAutoStrategyType(2);
            BidLevelConfig.BidLevel autoStrategy = autoConfig.bidLevel;
            if (autoStrategy != null) {
                mStatisticsAdBean.setBidLevel(autoStrategy.getAbscissa());
                mStatisticsAdBean.setBidRange(autoConfig.bidLevel.getBidPriceLow(), autoConfig.bidLevel.getBidPriceHigh());
            }
        }
    }

    /**
     * adLoader must be non-null, because its statistics are read before the null check on the
     * session's bean. Copying only happens once onConfigLoaded has set that bean.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        final AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        final StatisticsAdBean loaderStatisticsAdBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean mStatisticsAdBean = adWorkerStatisticsAdBean.getStatisticsAdBean();
        if (mStatisticsAdBean != null) {
            mStatisticsAdBean.setCsjRequestId(loaderStatisticsAdBean.getCsjRequestId());
            mStatisticsAdBean.setPlacementRequestId(loaderStatisticsAdBean.getPlacementRequestId());
            mStatisticsAdBean.setSourceId(loaderStatisticsAdBean.getSourceId());
            mStatisticsAdBean.setPlacementId(loaderStatisticsAdBean.getPlacementId());
            mStatisticsAdBean.setAdEcpm(loaderStatisticsAdBean.getAdEcpm());
            mStatisticsAdBean.setAdEcpmReveal(loaderStatisticsAdBean.getTrueEcpm());
            mStatisticsAdBean.setOpenShare(loaderStatisticsAdBean.isOpenShare());
        }
    }

    /**
     * Needs the session's statistics bean to exist, which onConfigLoaded sets. Called earlier, it
     * throws a NullPointerException.
     */
    public void updateUnitHasAutoConfig(String sessionId, boolean hasAutoConfig) {
        getCurrentAdWorkerStatisticsAdBean(sessionId).getStatisticsAdBean().setHasAutoConfig(hasAutoConfig);
    }

    /**
     * Reports one session's placement fill result at most once. The uploaded flag in the session's
     * statistics blocks repeat reports. Synchronized so that two callback threads cannot both pass
     * the flag check. The session's statistics bean must already be set by onConfigLoaded, because
     * it is read before any branch.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        final AdUnitStatistics adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        final boolean adWorkerBeanUploaded = adWorkerStatisticsAdBean.isUploaded();
        final int successCount = adWorkerStatisticsAdBean.getSuccessCount();
        final int autoConfigWtfCount = adWorkerStatisticsAdBean.getAutoConfigWtfCount();
        final int requestNum = adWorkerStatisticsAdBean.getRequestNum();
        final String requestType = adWorkerStatisticsAdBean.getRequestType();
        final StatisticsAdBean adStatisticsBean = adWorkerStatisticsAdBean.getStatisticsAdBean();
        final boolean useLocalStg = adStatisticsBean.isUseLocalStg();
        final String fetchLocalStgReason = adStatisticsBean.getFetchLocalStgReason();
        adStatisticsBean.setMSessionId(mShowHelper.getSessionId());
        if (!adWorkerBeanUploaded) {
            AdLoader adLoader = getSucceedLoader();
            final long startTime = adStatisticsBean.getStartRequestTime();
            final long finishTime = SystemClock.uptimeMillis();
            if (null != adLoader) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getEcpmByProperty();
                StatisticsAdBean reportBean;
                // A share-pool loader created by another session carries that session's
                // statistics, so this session's own bean is reported instead.
                if (adLoader.isAdCodeSharePoolCache() && !adLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    reportBean = adStatisticsBean;
                } else {
                    reportBean = adLoader.getStatisticsAdBean();
                }
                addParameterToUnit(reportBean, getAdPrepareGetStatisticsBean());
                // The fill-high-ecpm report pairs the cached baseline with the new winner. This
                // branch needs fillHighEcpmCacheAdLoader to be non-null. cacheTake is the winner's
                // cache time minus the baseline's timestamp.
                if (isFillHighEcpmMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                    reportBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getRequestId());
                    reportBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getAdType());
                    reportBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    reportBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getSlotName());
                    reportBean.setCurrentPlacementId(adLoader.getPositionId());
                    reportBean.setCurrentSourceId(adLoader.getSource().getSourceType());
                    reportBean.setCurrentPlacementEcpm(adLoader.getEcpm());
                    reportBean.setCurrentPlacementPriority(adLoader.getStatisticsAdBean().getPriority());
                    reportBean.setCacheTake(adLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                }
                if (adLoader.getTargetWorker() != null) {
                    reportBean.setTargetAdWorkerHashCode(adLoader.getTargetWorker().hashCode());
                }
                reportBean.setHasAutoConfig(adStatisticsBean.getHasAutoConfig());
                reportBean.setPlacementId(adLoader.getPositionId());
                reportBean.setFillCount(successCount);
                reportBean.setAutoConfigWtfCount(autoConfigWtfCount);
                reportBean.setUnitRequestNum(requestNum);
                reportBean.setUnitRequestType(requestType);
                reportBean.setOpenShare(adLoader.getStatisticsAdBean().isOpenShare());
                // local stg
                reportBean.setUseLocalStg(useLocalStg);
                reportBean.setFetchLocalStgReason(fetchLocalStgReason);
                final long unitStartTime = adWorkerStatisticsAdBean.getStartTimeMillis();
                // Example: start 1000 and finish 1000 give 0, so the elapsed time is measured
                // again from the current uptime. Start 1000 and finish 1450 give 450 ms.
                final long singleLoadTook = finishTime - unitStartTime;
                final long takeTime;
                if (singleLoadTook <= 0) {
                    takeTime = SystemClock.uptimeMillis() - unitStartTime;
                } else {
                    takeTime = singleLoadTook;
                }
                mShowHelper.setLoadDuration(takeTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                reportBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                AdStatisticsReporter.reportPlacementFill(reportBean, unitStartTime, finishTime, takeTime);
                adWorkerStatisticsAdBean.setUploaded(true);
                // The group-finished report is sent at most once per session, and only when
                // something earlier flagged it as needed.
                if (adWorkerStatisticsAdBean.isNeedFinish()) {
                    adWorkerStatisticsAdBean.setNeedFinish(false);
                    mShowHelper.reportGroupFinished(adLoaderStratifyGroup);
                }

                StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();

                // Successful fills are also recorded with BidRecordManager, using the loader's
                // true ecpm and source details and the current wall-clock time.
                BidRecordManager.getInstance().notifyLoaded(
                        true,
                        statisticsAdBean.getSessionId(),
                        adLoader.getSourceSessionId(),
                        statisticsAdBean.getAdPosId(),
                        adLoader.getPositionId(),
                        adLoader.getPositionType(),
                        statisticsAdBean.getTrueEcpm(),
                        statisticsAdBean.getSourceId(),
                        false,
                        System.currentTimeMillis()
                );
            } else {
                // The failure path reports the session's own bean. Its target hash is this worker,
                // and its duration is the bean's recorded request time.
                addParameterToUnit(adStatisticsBean, getAdPrepareGetStatisticsBean());
                if (isFillHighEcpmMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    adStatisticsBean.setStgType(StringDecoder.decode(""));
                }
                adStatisticsBean.setTargetAdWorkerHashCode(hashCode());
                adStatisticsBean.setFillCount(successCount);
                adStatisticsBean.setAutoConfigWtfCount(autoConfigWtfCount);
                adStatisticsBean.setUnitRequestNum(requestNum);
                adStatisticsBean.setUnitRequestType(requestType);
                adStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportPlacementFill(adStatisticsBean, startTime, finishTime,
                        adStatisticsBean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adStatisticsBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");
                mShowHelper.setLoadDuration(adStatisticsBean.getAdRequestTake());
                adWorkerStatisticsAdBean.setUploaded(true);
                if (adWorkerStatisticsAdBean.isNeedFinish()) {
                    adWorkerStatisticsAdBean.setNeedFinish(false);
                    mShowHelper.reportGroupFinished(adLoaderStratifyGroup);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Runs even when the session was already uploaded, so pooled results are always moved into
        // the global cache.
        refreshCacheToAdCachePool(cacheKey);
    }

    /**
     * Receives the position-config result for one session of one worker. It reapplies the cache
     * checks that the config may now allow, reports the config outcome, and then builds and starts
     * the stratify chain with its timeout. Static, so it holds the worker only through its field.
     */
    private static class AdWorkerCallback implements AdLoadListener {

        private final String sessionId;

        private final AdWorker worker;

        public AdWorkerCallback(AdWorker adWorker, String sessionId) {
            this.sessionId = sessionId;
            worker = adWorker;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean configBean) {
            if (worker == null || worker.isDestroy()) {
                return;
            }
            worker.vAdPosId = configBean.getVAdPosId();
            worker.adPositionType = configBean.getAdPositionType();
            worker.adPositionTypeName = configBean.getAdPositionTypeName();
            worker.mShowHelper.fillPositionConfig(configBean, sessionId);
            // Pool-fill modes key their results by position type. Every other mode uses the normal
            // cache key.
            if (worker.isFillHighEcpmPoolMode() || worker.isFillBottomAdPoolMode()) {
                worker.cacheKey = String.valueOf(configBean.getAdPositionType());
            } else {
                worker.cacheKey = worker.getNormalCacheKey();
            }
            if (configBean.isAutoStrategy() || configBean.isBidStrategy()) {
                String defaultValue = AdStatisticsReporter.defaultValue;
                worker.getPosition();
                StringDecoder.decode("");
                AdConfigManager.getInstance().disable();
            }
            // Normal mode repeats the registration and pooled-loader checks, because loadAd may
            // have run without a cached config, and this is the first config it has seen.
            if (worker.isNormalMode()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    boolean result = AdCacheManager.getInstance().registerWorker(worker.vAdPosId, worker);
                    if (result) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                }
                AdLoader useAdCacheCandidate = worker.judgmentCacheAdLoaderFromAdPool(configBean);
                if (useAdCacheCandidate != null) {
                    worker.loadCacheAdLoader(configBean, useAdCacheCandidate, sessionId);
                    return;
                }
            }

            // Replays the host loader only when one was given. Without one, the flow goes on to a
            // normal build.
            if (worker.isVAdPosIdRequestMode()) {
                AdLoader vAdPosIdHostSucceedLoader = worker.vAdPosIdHostSucceedLoader;
                if (vAdPosIdHostSucceedLoader != null) {
                    worker.loadVAdPosIdHostSucceedLoader(configBean, worker.vAdPosIdHostSucceedLoader);
                    StringDecoder.decode("");
                    return;
                }
            }

            if (worker.isPushCacheSafeMode()) {
                AdLoader normalAdLoader = ((SharePoolBidCache) BaseAdCache.getStrategy()).createLoaderSimple(worker.cacheKey);
                boolean hasLoader = normalAdLoader != null;
                if (hasLoader) {
                    StringDecoder.decode("");
                    if (worker.listener != null) {
                        worker.listener.onAdLoaded();
                    }
                    return;
                }
            }

            // The position type selects the config entry whose overTime is reported as the best
            // waiting time.
            int timeout = configBean.getAdPositionType();

            int maxWaitSeconds = AdConfigManager.getInstance().getConfig(timeout).overTime;
            final AdUnitStatistics adWorkerStatisticsAdBean = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            final long configStartRequestTime = adWorkerStatisticsAdBean.getStartTime();

            // A config with a strategy id but no content is reported with result code 0 and then
            // ends in a failure on the UI thread. No chain is built.
            if (configBean.isEmpty() && !TextUtils.isEmpty(configBean.getStgId())) {
                final StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                AdStatisticsReporter.applyPositionLimits(statisticsAdBean, configBean);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.adPositionID);
                statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillBottomAdPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isStartPreLoadMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isPreloadAfterImpressionMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(configBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                statisticsAdBean.setUseLocalStg(configBean.isConfigFromCache());

                if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(maxWaitSeconds);
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.mAdWorkerParams != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.mAdWorkerParams.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportConfigResult(statisticsAdBean);
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    worker.appendDebugMessage(configBean.getAdPosName());
                    if (worker.listener != null) {
                        worker.listener.onAdFailed(configBean.getAdPosName() + StringDecoder.decode(""));
                    }
                });
                return;
            }
            // From here on the session's start time is the moment config arrived, so later load
            // durations leave out the config wait. The earlier start time is kept for the config
            // report below.
            final long configFinishRequestTime = SystemClock.uptimeMillis();
            adWorkerStatisticsAdBean.setStartTime(configFinishRequestTime);
            // The session's own statistics bean, set here. Later per-session updates and
            // uploadAdUnitRequestEvent depend on it.
            final StatisticsAdBean bestAdStatisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
            bestAdStatisticsAdBean.setSessionId(sessionId);
            bestAdStatisticsAdBean.setAdPosId(worker.adPositionID);
            bestAdStatisticsAdBean.setStartRequestTime(configFinishRequestTime);
            if (worker.isFillHighEcpmMode()) {
                bestAdStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                bestAdStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                bestAdStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                bestAdStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                bestAdStatisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                bestAdStatisticsAdBean.setStgType(configBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            bestAdStatisticsAdBean.setStratifyBestWaiting(maxWaitSeconds);
            bestAdStatisticsAdBean.setUseLocalStg(configBean.isConfigFromCache());
            bestAdStatisticsAdBean.setFetchLocalStgReason(configBean.getUseLocalStgReason());
            bestAdStatisticsAdBean.setLoadMode(worker.getLoadMode());
            if (worker.mAdWorkerParams != null) {
                bestAdStatisticsAdBean.setEventDataJsonObject(worker.mAdWorkerParams.getEventDataJsonObject());
            }
            bestAdStatisticsAdBean.setCachePrice(worker.getLowestEcmp());
            AdStatisticsReporter.applyPositionLimits(bestAdStatisticsAdBean, configBean);
            adWorkerStatisticsAdBean.setStatisticsAdBean(bestAdStatisticsAdBean);

            // A separate bean for the config-result report. Its start is the time the config
            // request began and its finish is now, or the supplied finish time in high-ecpm-pool
            // mode.
            StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
            AdStatisticsReporter.applyPositionLimits(statisticsAdBean, configBean);
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
            statisticsAdBean.setAdPosId(worker.adPositionID);
            statisticsAdBean.setStartRequestTime(configStartRequestTime);
            if (worker.isFillHighEcpmMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean.setStgType(configBean.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            statisticsAdBean.setUseLocalStg(configBean.isConfigFromCache());
            statisticsAdBean.setFetchLocalStgReason(configBean.getUseLocalStgReason());

            if (worker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            statisticsAdBean.setConfigResultCode(0);
            statisticsAdBean.setStratifyBestWaiting(maxWaitSeconds);
            statisticsAdBean.setLoadMode(worker.getLoadMode());
            if (worker.mAdWorkerParams != null) {
                statisticsAdBean.setEventDataJsonObject(worker.mAdWorkerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(statisticsAdBean);

            // debugger
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adProductID);
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adPositionID);
            worker.appendDebugMessage(StringDecoder.decode("") + configBean.getCpAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + configBean.getVAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + configBean.getAdPosName());
            worker.appendDebugMessage(StringDecoder.decode("") + configBean.getStgId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            configBean.getVAdPosId();
            // build may leave adLoaderStratifyGroup null when LoaderSelector picks no loader. That
            // case ends in a failure on the UI thread, and in fill-high-ecpm mode the session is
            // uploaded first.
            worker.build(sessionId, configBean);
            if (worker.adLoaderStratifyGroup == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    if (worker.isFillHighEcpmMode()) {
                        StringDecoder.decode("");
                        worker.uploadAdUnitRequestEvent(sessionId);
                    }
                    if (worker.listener != null) {
                        worker.listener.onAdFailed(StringDecoder.decode("") + worker.adProductID + "" + worker.adPositionID + StringDecoder.decode(""));
                    }
                });
            } else {
                // The request type is classified before loading starts. hasDealCallBack is cleared
                // before startLoading, so a callback raised during startLoading is still counted.
                worker.initUnitRequestType(sessionId);
                StringDecoder.decode("");
                worker.hasDealCallBack = false;
                worker.adLoaderStratifyGroup.startLoading();
                int stratifyCount = worker.getAdLoaderStratifyGroupCount();
                // Any earlier timeout is cancelled, so only this chain's timeout is pending.
                // Example: a cache delay of 1000 ms across 3 layers arms a 3000 ms timeout.
                worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
                // give up waiting after the cache delay of every stratify layer
                worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger,
                        worker.adLoaderStratifyGroup.getCacheDelay() * stratifyCount);
            }
        }

        @Override
        public void onConfigFailed(int errCode, String error) {
            if (worker == null || worker.isDestroy()) {
                return;
            }
            AdUnitStatistics adWorkerStatisticsAdBean = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            final long configStartRequestTime = adWorkerStatisticsAdBean.getStartTime();
            if (errCode == -2) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.adPositionID);
            statisticsAdBean.setStartRequestTime(configStartRequestTime);
            if (worker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isFillHighEcpmMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isStartPreLoadMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            }
            statisticsAdBean.setConfigResultCode(errCode);
            statisticsAdBean.setConfigResultMessage(error);
            statisticsAdBean.setLoadMode(worker.getLoadMode());
            if (worker.mAdWorkerParams != null) {
                statisticsAdBean.setEventDataJsonObject(worker.mAdWorkerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(statisticsAdBean);
            // Also reports status 3 for this position to StatisticsManager, with the error text,
            // before the listener is told.
            StatisticsManager statisticsManager = StatisticsManager.getInstance(worker.mContext);
            statisticsManager.reportStatus(3, worker.adPositionID, "", "", error);
            ThreadUtils.runInUIThread(() -> {
                worker.appendDebugMessage(error);
                if (worker.listener != null) {
                    worker.listener.onAdFailed(error);
                }
            });
        }
    }

}
