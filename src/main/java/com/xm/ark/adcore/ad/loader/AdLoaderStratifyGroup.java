package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.BottomAdCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdRequestManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

public abstract class AdLoaderStratifyGroup {

    protected boolean enabled;

    protected void processBidPrices(final Map<String, Double> configPriceMap, AdLoaderStratifyGroup parentGroup) {
        String maxPriceKey = StringDecoder.decodeString("");
        double maxPriceVal = 0d;
        double avgPriceVal = 0d;
        Map<String, AdRequestManager.PriceItem> itemMap = null;
        AdRequestManager.PriceItem highestPriceItem = null;
        if (configPriceMap.size() > 0) {
            itemMap = new HashMap<>();
            int validPriceCount = 0;
            for (Map.Entry<String, Double> entry : configPriceMap.entrySet()) {
                double price = entry.getValue().doubleValue();
                String key = entry.getKey();
                if (price < 0) {
                    continue;
                }
                validPriceCount++;
                if (price > maxPriceVal) {
                    maxPriceKey = key;
                    maxPriceVal = price;
                }
                avgPriceVal += price;
            }
            if (avgPriceVal > 0) {
                avgPriceVal /= validPriceCount;
            }

            configPriceMap.put(StringDecoder.decodeString(""), avgPriceVal);

            for (Map.Entry<String, Double> entry : configPriceMap.entrySet()) {
                String key = entry.getKey();
                if (StringDecoder.decodeString("").equals(key)) {
                    StringDecoder.decodeString("");
                }
                AdRequestManager.PriceItem priceItem = null;
                if (parentGroup != null) {
                    boolean invalid = false;
                    double price = entry.getValue().doubleValue();
                    if (price < 0) {
                        price = maxPriceVal;
                        invalid = true;
                    }
                    ErrorFormatter.formatError("", "", "", "");
                    priceItem = AdRequestManager.createPriceItem(this.adScene, price, key);
                    if (highestPriceItem == null || key.equals(maxPriceKey)) {
                        highestPriceItem = priceItem;
                    }


                    if (priceItem == null) {
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        AdConfigManager.getInstance().requestPosition(parentGroup.requestId);
                    } else {
                        priceItem.price = price;
                        if (invalid) {
                            priceItem.sourceName = maxPriceKey;
                        }

                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        String price1 = StringDecoder.decodeString("")
                                + priceItem.key + StringDecoder.decodeString("")
                                + priceItem.bidInfo.getBidPriceLow() + StringDecoder.decodeString("")
                                + priceItem.bidInfo.getBidPriceHigh()
                                + StringDecoder.decodeString("")
                                + priceItem.bidInfo;
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }
                itemMap.put(key, priceItem);

            }
        }
        priceMap = itemMap;
        if (highestPriceItem == null) {
            highestPriceItem = AdRequestManager.PriceItem.create(this.adScene, maxPriceVal, avgPriceVal, maxPriceKey);
        }

        if (worker != null) {
            worker.updateUnitBeanByAutoConfig(placementId, highestPriceItem);
        }
        AdLoaderStratifyGroup temp = parentGroup;
        // share the price map with every ancestor group and hand the chosen price item to chains
        while (temp != null) {
            temp.priceMap = itemMap;
            temp = temp.parentGroup;
            if (temp instanceof LoaderChain) {
                ((LoaderChain) temp).currentResult = highestPriceItem;
            }
        }
    }

    protected Map<String, AdRequestManager.PriceItem> priceMap;


    /** A loader of the group loaded; the group types name this step differently (see the hooks below). */
    protected void onLoaderLoaded(AdLoader loader) {
        onAdLoaded(loader);
    }


    protected void onLoadSuccess(AdLoader loader) {
        worker.addAdLoadedSuccessCount(placementId);
    }


    public void addLoader(AdLoader loader) {
        trace.append(StringDecoder.decodeString("")).append(loader.getPositionId()).append(StringDecoder.decodeString("")).append(loader.getWeightL()).append(StringDecoder.decodeString(""));
        if (this.firstLoader == null) {
            this.firstLoader = loader;
        } else {
            this.tailLoader.setNextLoader(loader);
            loader.setPreLoader(this.tailLoader);
        }
        this.tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(checkIndexOf(loader));
    }


    @Nullable
    protected IAdListener2 listener;
    protected boolean cancelled;
    protected boolean configDisabled;
    public String logTag;
    @Nullable
    protected final String adScene;


    protected AdLoadSession.AdRequestKey requestKey;

    protected final int timeout;

    public AdLoaderStratifyGroup(AdLoadSession session) {
        this.worker = session.getAdWorker();
        this.adWorker = this.worker;
        this.placementId = session.getPlacementId();
        this.loadCount = session.getLoadCount();
        this.requestId = session.getRequestId();
        this.sourceTag = session.getSourceTag();
        this.cacheKey = worker.getCacheKey();
        this.listener = session.getListener();
        this.workerParams = session.getWorkerParams();
        this.context = session.getContext();
        this.timeout = session.getTimeout();
        this.requestKey = session.getRequestKey();

        ready = false;
        this.logTag = worker.getAdWorkerLog() + StringDecoder.decodeString("");
        loaders = new ArrayList<>();
        this.configDisabled = AdConfigManager.getInstance().isDisabled();

        trace = new StringBuffer();

        this.enabled = session.isEnabled();
        this.autoLoad = session.isAutoLoad();
        this.adUnit = this.placementId;
        this.cachePoolKey = this.cacheKey;
        this.permissions = this.placementId;
        this.unitRequestInfo = this.placementId;
        this.timeoutMillis = this.timeout;
        this.logPrefix = this.logTag;
        this.adScene = session.getAdScene();
        this.groupName = this.logTag;
        this.stratifyTime = this.placementId;
        this.position = this.requestId;
        this.positionKey = this.requestId;
        this.adPositionId = this.cacheKey;
        this.adListener = session.getListener();
        this.isBiddingGroup = this instanceof BiddingStratifyGroup;
        if (session.getLoadCount() > 0) {
            this.stratifyLevel = session.getLoadCount();
        }

    }

    public String sceneKey;

    protected final int loadCount;
    protected final String sourceTag;
    protected final String requestId;
    protected long requestTime;
    protected String cacheKey;

    protected final AdWorker worker;
    /** The worker of the group (the same as {@link #worker}). */
    protected final AdWorker adWorker;
    /** The group that loads after this one (a lower layer of the waterfall). */
    protected AdLoaderStratifyGroup nextGroup;
    /** The ad unit (position id) whose requests this group counts. */
    protected String adUnit;
    /** Whether the group goes on to the next loaders by itself after a result. */
    protected boolean autoLoad;
    /** The loaders of this group that loaded, in order. */
    protected final List<AdLoader> loadedList = new ArrayList<>();
    /** Whether a loader of this group has an ad. */
    protected boolean hasLoadedAd;
    /** Whether the group chose its result loader. */
    protected boolean resultReady;
    /** The debug log of the group's loads. */
    protected final StringBuilder logBuilder = new StringBuilder();
    protected final StringBuffer logBuffer = new StringBuffer();
    protected final StringBuilder debugLog = new StringBuilder();
    /** The prefix of the group's log lines. */
    protected String logPrefix = "";
    /** The key of the cache pool that this group's ads go to (the worker's cache key). */
    protected String cachePoolKey;
    /** The position name whose cached loaders the group may take (its placement id). */
    protected String permissions;
    /** 1 when the group may wait for the auto-strategy tables before loading. */
    protected int storageGranted;
    /** A text that describes the group in logs. */
    protected String description;
    protected String groupKey;
    protected final StringBuilder loadLog = new StringBuilder();
    /** The ad unit (session) key that the group's request counts go to. */
    protected String unitRequestInfo;
    /** Whether the group bids server to server (the prices come from the ad server). */
    protected boolean useS2sFlow;
    /** How long the group waits for its loaders, in ms. */
    protected long timeoutMillis;
    /** The loaders of the group that wait for their turn. */
    protected final List<AdLoader> loaderQueue = new ArrayList<>();
    /** Whether a loader of the group can still give an ad. */
    protected boolean loaderAvailable;
    protected List<AdLoader> loaders;
    protected AdLoaderStratifyGroup parentGroup;
    protected String placementId;
    protected boolean ready;
    protected AdLoader firstLoader, tailLoader;
    protected boolean loaded;
    protected boolean cacheHit;
    protected final AdWorkerParams workerParams;
    protected final Context context;
    protected StringBuffer trace;


    public void setParentGroup(AdLoaderStratifyGroup parentGroup) {
        if (parentGroup.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }
        this.parentGroup = parentGroup;
    }

    /**
     * 多个广告源均失败时返回true
     */
    public boolean isAllFailed() {
        AdLoader adLoader = this.firstLoader;
        while (adLoader != null) {
            if (!adLoader.mHasLoadResult) {
                return false;
            }
            if (adLoader.loadSucceed) {
                return false;
            }
            adLoader = adLoader.getNextLoader();
        }
        return true;
    }

    protected void onLoaderFailed(AdLoader loader) {
    }

    private void removeLoader(AdLoader loader, boolean destroy) {
        AdLoaderStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
        if (group == this) {
            AdLoader curLoader = this.firstLoader;
            if (loader != curLoader) {
                while (curLoader != null && curLoader != loader) {
                    curLoader = curLoader.getNextLoader();
                }
                if (curLoader == this.firstLoader) {
                    curLoader = null;
                }
            }
            if (curLoader != null) {
                if (curLoader == this.firstLoader) {
                    this.firstLoader = curLoader.getNextLoader();
                } else if (curLoader == this.tailLoader) {
                    this.tailLoader = curLoader.getPreLoader();
                    if (curLoader.getPreLoader() != null) {
                        curLoader.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (curLoader.getPreLoader() != null) {
                        curLoader.getPreLoader().setNextLoader(curLoader.getNextLoader());
                    }
                    if (curLoader.getNextLoader() != null) {
                        curLoader.getNextLoader().setPreLoader(curLoader.getPreLoader());
                    }
                }
                curLoader.setPreLoader(null);
                curLoader.setNextLoader(null);
            }
            if (destroy) {
                loader.disconnect();
            }
        } else if (group != null) {
            group.removeLoader(loader, destroy);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            trace.append(StringDecoder.decodeString(""));
            trace.append(StringDecoder.decodeString(""));
        }
    }

    protected boolean tryLoadFromCache(AdLoader checkLoader) {

        if (worker != null) {
            if (!worker.isNormalMode()) {
                StringDecoder.decodeString("");
                return false;
            }
            AdLoader cacheAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId(), false);
            if (cacheAdLoader != null) {
                if (cacheAdLoader.getTargetWorker() != worker) {
                    StringDecoder.decodeString("");
                    if (checkLoader == null) {
                        AdLoader newAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createSharedLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                        if (newAdLoader != null) {
                            StringDecoder.decodeString("");
                            trace.append(StringDecoder.decodeString(""));
                            attachLoader(newAdLoader);
                            cacheHit = true;
                            return true;
                        }
                    } else {
                        if (checkLoader.getEcpm() < cacheAdLoader.getEcpm()) {
                            StringDecoder.decodeString("");
                            AdLoader newAdLoader = ((SharePoolCache) BaseAdCache.getPolicy()).createSharedLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(), worker.getVAdPosId());
                            if (newAdLoader != null) {
                                trace.append(StringDecoder.decodeString(""));
                                detachLoader(checkLoader, true);
                                putCache(cacheKey, checkLoader);
                                if (checkLoader.getTargetWorker() != null) {
                                    checkLoader.getTargetWorker().updateUnitBeanByShareCachePoolAd(checkLoader.getSessionId(), checkLoader);
                                }
                                trace.append(StringDecoder.decodeString(""));
                                attachLoader(newAdLoader);
                                return true;
                            }
                        }
                    }
                } else {
                    StringDecoder.decodeString("");
                }
            } else {
                StringDecoder.decodeString("");
                boolean fromNet = BottomAdPoolManager.getInstance().isSourceAllowed(worker.getPosition(), AdCacheManager.loadPositionConfig(worker.getPosition()));
                if (checkLoader == null && fromNet) {
                    StringDecoder.decodeString("");
                    AdLoader bottomLoader = ((BottomAdCache) BaseAdCache.getCacheStore()).loadAdUncached(worker.getBottomAdPoolCacheKey());
                    if (bottomLoader != null) {
                        StringDecoder.decodeString("");
                        bottomLoader.getPositionId();
                        StringDecoder.decodeString("");
                        bottomLoader.getEcpmByProperty();
                        trace.append(StringDecoder.decodeString(""));
                        attachLoader(bottomLoader);
                        cacheHit = true;
                        return true;
                    }
                } else if (!fromNet) {
                    StringDecoder.decodeString("");
                    worker.getPosition();
                    StringDecoder.decodeString("");
                }
            }
        }
        return false;
    }

    public boolean isLoaded() {

        return this.loaded;

    }

    /** Goes on to the next loader of the group. */
    protected void loadNext() {
        tryNextLoader();
    }

    /** The loader to show (requesting one when allowed and there is none). */
    public AdLoader getLoader(boolean b) {
        return getAvailableLoader(b);
    }

    public AdLoader getLoader() {
        return getLoader(true);
    }


    protected AdLoader selectLoader(AdLoader exception, boolean close) {
        AdLoader loader = LoaderSelector.getCachedLoader(this.requestId, this.worker, exception, close, false);
        for (int i = 0; i < 10; i++) {}
        return loader;
    }

    public int countLoaders() {
        int i = 0;
        AdLoader tmp = this.firstLoader;
        while (tmp != null) {
            tmp = tmp.getNextLoader();
            i++;
        }
        return i;
    }


    public void putCache(String cacheKey, AdLoader loader) {
        worker.autoPutCache(cacheKey, loader);
    }


    public int getLoadCount() {
        return loadCount;
    }

    public void cancel() {
        this.cancelled = true;
        this.listener = null;
        if (this.parentGroup != null) {
            parentGroup.cancel();
        }
    }


    protected boolean isEmpty() {
        return this.firstLoader == null;
    }

    public void insertLoader(AdLoader loader) {
        trace.append(StringDecoder.decodeString("")).append(loader.getPositionId()).append(StringDecoder.decodeString("")).append(loader.getWeightL()).append(StringDecoder.decodeString(""));
        if (loader == firstLoader) {
            return;
        }
        trace.append(StringDecoder.decodeString(""));
        detachLoader(loader, false);
        if (this.firstLoader != null) {
            this.firstLoader.setPreLoader(loader);
            loader.setNextLoader(this.firstLoader);
            if (this.firstLoader.getNextLoader() == null) {
                this.tailLoader = this.firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            this.tailLoader = loader;
        }
        this.firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(checkIndexOf(loader));
    }


    public void clearLoaders(boolean destroy) {
        if (firstLoader == null) {
            return;
        }
        if (destroy) {
            firstLoader.destroy();
        }
        this.firstLoader = null;
    }


    protected AdLoader getCacheLoader(boolean peek) {
        AdLoader result = worker.autoGetCache(peek, false);
        if (result != null) {
            return result;
        }
        return null;
    }

    protected AdLoader getCacheLoader(boolean peek, boolean allowExpire) {
        AdLoader result = worker.autoGetCache(peek, allowExpire);
        if (result != null) {
            return result;
        }
        return null;
    }


    /** The group's best loaded loader and the one after it (none for a group without a chain of its own). */
    protected LoaderPair getLoaderPair() {
        return new LoaderPair();
    }


    public boolean isReady() {
        return ready;
    }


    public int getGroupIndex() {
        return timeout;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }


    public boolean checkAllReady() {
        AdLoader adLoader = this.firstLoader;
        HashSet<AdLoader> checked = new HashSet<>();
        while (adLoader != null) {
            if (!isLoaderParentProcessed(adLoader)) {
                return false;
            }
            // a loader seen twice means the chain loops: log it, cut the loop and stop walking
            if (checked.contains(adLoader)) {
                trace.append(StringDecoder.decodeString(""));

                AdLoader tempTraceLoader = firstLoader;
                while (tempTraceLoader != null) {
                    trace.append(tempTraceLoader.getPositionId());
                    trace.append(StringDecoder.decodeString(""));
                    if (tempTraceLoader == adLoader) {
                        tempTraceLoader = null;
                    } else {
                        tempTraceLoader = tempTraceLoader.getNextLoader();
                    }
                }
                trace.append(StringDecoder.decodeString(""));
                AdLoader tempFront = adLoader.getPreLoader();
                if (tempFront != null) {
                    tempFront.setNextLoader(null);
                }
                String temp = trace.toString();
                String defaultValue = AdStatisticsReporter.DEFAULT_VALUE;
                JSONObject pvRecord = new JSONObject();
                try {
                    pvRecord.put(StringDecoder.decodeString(""), 1);
                    pvRecord.put(StringDecoder.decodeString(""), temp);
                    AdStatisticsReporter.reportEvent(StringDecoder.decodeString(""), pvRecord);
                } catch (JSONException ignored) {
                }
                for (int i = 0; i < 10; i++) {}
                adLoader = null;
                continue;
            }
            checked.add(adLoader);
            adLoader = adLoader.getNextLoader();
        }
        return true;
    }

    protected boolean isLoaderParentProcessed(AdLoader adLoader) {
        return adLoader.isParentHasProcess();
    }

    protected int checkIndexOf(AdLoader adLoader) {
        AdLoader curLoader = this.firstLoader;
        if (curLoader == null) {
            return -1;
        }
        int index = 0;
        while (curLoader != null && curLoader != adLoader) {
            curLoader = curLoader.getNextLoader();
            index++;
        }
        return index;
    }

    protected boolean isPrecedingDone(AdLoader adLoader) {
        AdLoader curLoader = this.firstLoader;
        while (curLoader != adLoader) {
            if (!curLoader.mHasLoadResult) {
                return false;
            }
            if (!curLoader.loadSucceed || curLoader.isTimeOut) {
                curLoader = curLoader.getNextLoader();
                if (curLoader == null || curLoader.getWeightL() > adLoader.getWeightL()) {
                    break;
                }
            } else {
                return false;
            }
        }
        return true;
    }


    public void detachLoader(AdLoader adLoader, boolean destroy) {
        trace.append(StringDecoder.decodeString("")).append(adLoader.getPositionId()).append(StringDecoder.decodeString("")).append(adLoader.getWeightL()).append(StringDecoder.decodeString(""));
        removeLoader(adLoader, destroy);
    }

    public void startLoading() {
        loadAll();
    }


    public void attachLoader(AdLoader adLoader) {
        trace.append(StringDecoder.decodeString(""));
        this.firstLoader = adLoader;
        this.tailLoader = adLoader;
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            trace.append(StringDecoder.decodeString(""));
            detachLoader(adLoader, true);
            this.firstLoader = adLoader;
            this.tailLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }


    public boolean isFinished() {
        return loadFinished();
    }


    public void show(Activity params, int rectifyCode) {
        if (inShowChain) {
            // reached from the end of the show chain: no group type took the show over
            showDefault(params, rectifyCode);
            return;
        }
        showAd(params, rectifyCode);
    }

    /** Set while the show chain hands on to {@link #show(Activity, int)}, which some group types override. */
    private boolean inShowChain;

    /** Shows the group's ad (or the next group's); tells the caller when there is none. */
    protected void showDefault(Activity activity, int adStyle) {
        AdLoader loader = getLoader();
        if (loader != null) {
            loader.setParentAdLoaderStratifyGroup(this);
            loader.show(activity, adStyle);
        } else if (nextGroup != null) {
            nextGroup.show(activity, adStyle);
        } else if (listener != null) {
            listener.onAdShowFailed(new com.xm.ark.adcore.core.bean.ErrorInfo(500, StringDecoder.decodeString("")));
        }
    }

    public long getRequestTime() {
        return requestTime;
    }

    protected void startIfRoot() {
        if (parentGroup != null) {
            return;
        }
        if (checkAllReady()) {
            StringDecoder.decodeString("");
            loadNext();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Puts a group after this one. */
    public void linkNext(AdLoaderStratifyGroup next) {
        this.nextGroup = next;
        if (next != null) {
            next.setParentGroup(this);
        }
    }

    /** A loader of this group loaded (called on the UI thread, once per loader). */
    void handleLoaderLoaded(AdLoader loader) {
        onLoaderLoaded(loader);
    }

    /** A loader of this group failed (called on the UI thread, once per loader). */
    void handleLoaderFailed(AdLoader loader) {
        onLoaderFailed(loader);
    }

    void handleLoadFailed(AdLoader loader) {
        onLoaderFailed(loader);
    }

    /** The layer of this group in the waterfall (1 = the first layer). */
    protected int stratifyLevel = 1;

    public int getLevel() {
        return stratifyLevel;
    }

    public AdLoaderStratifyGroup getNext() {
        return nextGroup;
    }

    /** Whether no group loads after this one. */
    public boolean isTerminal() {
        return nextGroup == null;
    }

    public String getPositionId() {
        return placementId;
    }

    /** Shows the ad of a cached loader of this group. */
    public void showFromCache(Activity activity, int adStyle) {
        show(activity, adStyle);
    }

    /** Notes a loader's result in the group's trace. */
    protected void recordLoaderResult(AdLoader loader, boolean failed) {
        if (loader != null && trace != null) {
            trace.append(loader.getPositionId()).append(failed ? " failed; " : " loaded; ");
        }
    }

    /** The group is let go: its loaders are destroyed and the groups after it too. */
    public void destroy() {
        cancel();
        clearLoaders(true);
        if (nextGroup != null) {
            nextGroup.destroy();
        }
    }

    /** The loader the group chose to show (its result). */
    private AdLoader resultLoader;

    /** Chooses the loader whose ad the group shows. */
    protected void selectLoader(AdLoader loader) {
        this.resultLoader = loader;
        this.resultReady = loader != null;
    }

    /** The same as {@link #selectLoader(AdLoader)}; null clears the choice. */
    protected void applyLoader(AdLoader loader) {
        selectLoader(loader);
    }

    public AdLoader getResultLoader() {
        return resultLoader;
    }

    /** The key of the cache pool that this group's ads go to. */
    protected String getCachePoolKey() {
        return cacheKey;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // ---- the group steps under the names the group types give them ----
    // Each group type overrides the step under its own name; the defaults hand a step on to its other
    // names, so that a group that overrides any one of them takes part.

    public void showAd(Activity activity, int flag) {
        onShow(activity, flag);
    }

    public void onShow(Activity activity, int flag) {
        onActivityShow(activity, flag);
    }

    public void onActivityShow(Activity activity, int flag) {
        showInActivity(activity, flag);
    }

    public void showInActivity(Activity activity, int flag) {
        inShowChain = true;
        try {
            show(activity, flag);
        } finally {
            inShowChain = false;
        }
    }

    public AdLoader getAvailableLoader(boolean notRequest) {
        return obtainLoader(notRequest);
    }

    public AdLoader obtainLoader(boolean isShow) {
        return getLoaderOrRequest(isShow);
    }

    public AdLoader getLoaderOrRequest(boolean requestIfNone) {
        return getResultLoader();
    }

    public void loadAll() {
        requestNextAd();
    }

    public void requestNextAd() {
    }

    public boolean tryNextLoader() {
        return showNextLoader();
    }

    public boolean showNextLoader() {
        return false;
    }

    public boolean loadFinished() {
        return isLoaded();
    }

    public boolean needsRetry() {
        return false;
    }

    protected void onAdLoaded(AdLoader loader) {
        onLoaderReady(loader);
    }

    protected void onLoaderReady(AdLoader loader) {
        onLoaderResult(loader);
    }

    protected void onLoaderResult(AdLoader loader) {
    }

    protected void onLoadCancelled() {
    }

    protected void uploadRequestIfNeeded() {
        tryUploadRequest();
    }

    protected void tryUploadRequest() {
    }

    public void release() {
        released = true;
    }

    protected LoaderPair getResult() {
        return getLoaderPair();
    }

    public boolean hasAvailableAd() {
        return getResultLoader() != null;
    }

    /** Whether a loader may load now. */
    protected boolean canLoad(AdLoader loader) {
        return !shouldSkipLoader(loader);
    }

    protected boolean shouldSkipLoader(AdLoader loader) {
        return shouldSkipLoad(loader);
    }

    protected boolean shouldSkipLoad(AdLoader loader) {
        return false;
    }

    protected boolean isPreloadable(AdLoader loader) {
        return false;
    }

    public void cacheIfSupported(AdLoader loader) {
        tryCache(loader);
    }

    public void tryCache(AdLoader loader) {
        putToCache(cacheKey, loader);
    }

    public void putToCache(String cacheKey, AdLoader loader) {
        putCache(cacheKey, loader);
    }

    public boolean isSupportTransfer() {
        return false;
    }

    public boolean isReloadable() {
        return false;
    }

    public void load(Activity activity, int index) {
    }

    protected boolean shouldLoadSequentially() {
        return false;
    }

    protected boolean isLoaderDone(AdLoader loader) {
        return loader != null && loader.hasCallBackADLoadORADFailed;
    }

    protected boolean canFinish(AdLoader success) {
        return true;
    }

    protected void onChainStart() {
    }

    public void setLoadAllMode(boolean loadAll) {
    }

    /** Whether a parent group waits for this group's result. */
    protected boolean hasObservers() {
        return parentGroup != null;
    }

    /** Whether the group was stopped (cancelled). */
    protected boolean isStopped() {
        return cancelled;
    }

    /** The group's loading ended, with or without an ad. */
    protected void finishLoad(boolean success) {
        loaded = success;
        hasLoadedAd = success;
    }

    /** The multi-level (price level) result of the group is known. */
    protected void onMultilevelResult() {
    }

    /** A loader won the bid: noted in the group's trace. */
    protected void winPrice(AdLoader loader) {
        if (loader != null && trace != null) {
            trace.append(loader.getPositionId()).append(" won; ");
        }
    }

    /** Puts a loaded loader into the worker's cache pool. */
    protected void addToCachePool(String key, AdLoader loader) {
        if (worker != null && loader != null) {
            worker.autoPutCache(key, loader);
        }
    }

    /** Shows a loader's ad for this group: the loader becomes the group's result. */
    protected void showLoader(AdLoader loader) {
        selectLoader(loader);
    }

    /** Marks a cached loader as taken (or free again) by this group. */
    protected void setLoaderUsed(AdLoader loader, boolean used) {
        if (loader != null && trace != null) {
            trace.append(loader.getPositionId()).append(used ? " used; " : " freed; ");
        }
    }

    /** Notes a loader that the group handed on. */
    protected void recordLoader(AdLoader loader) {
        if (loader != null && !loadedList.contains(loader)) {
            loadedList.add(loader);
        }
    }

    protected void recordResult(AdLoader loader, boolean done) {
        recordLoaderResult(loader, !done);
    }

    protected void markLoader(AdLoader loader, boolean done) {
        recordResult(loader, done);
    }

    /** The first loader of the chain that has an ad. */
    protected AdLoader findReadyLoader() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.loadSucceed) {
                return loader;
            }
        }
        return null;
    }

    /** Takes a ready loader as the group's result; false when there is none. */
    protected boolean prepareLoader(AdLoader loader) {
        AdLoader ready = loader != null ? loader : findReadyLoader();
        if (ready != null) {
            selectLoader(ready);
        }
        return ready != null;
    }

    /** Whether the group only fills the cache with its loaders' ads (a pool-fill layer); plain layers show them. */
    protected boolean isChainMode() {
        return false;
    }

    /** Whether the group loads its loaders one at a time. */
    protected boolean isSerialMode() {
        return !autoLoad;
    }

    protected boolean isPrefetchable() {
        return false;
    }

    protected boolean canShowLoader(AdLoader loader) {
        return loader != null && loader.loadSucceed && !loader.isHasTransferShow();
    }

    protected void scheduleNext() {
        loadNext();
    }

    // ---- the group's state under the names that its users read ----

    /** The name of the group in logs and show tags. */
    protected String groupName;
    /** The session whose call-show time the group's shows count from. */
    protected String stratifyTime;
    /** The position (ad position id) that the group loads for. */
    protected String position;
    /** The position id the group's requests go out with. */
    protected String positionKey;
    /** The key that the group's loaded ads are cached under. */
    protected String adPositionId;
    /** The caller's listener. */
    @Nullable
    protected IAdListener adListener;
    /** Whether the group bids (a {@link BiddingStratifyGroup}). */
    protected boolean isBiddingGroup;
    /** The bid algorithm (the config's ad mode) of the group's loaders. */
    protected int adMode;
    /** How long one layer of the group may load, in ms (the position type's over time). */
    protected long stratifyTimeOutDuration;
    /** Whether the group handed a loaded ad to be shown. */
    protected boolean showingLoader;
    /** Whether the group's loaders sent their results. */
    protected boolean loadedFlag;
    /** Whether the group was let go. */
    protected boolean released;
    /** Whether the group may fall back on a cached ad when its loaders fail. */
    protected boolean fallbackAllowed;

    /** Whether every loader of the group failed (a group without loaders has failed too). */
    public boolean isLoadError() {
        return isAllFailed();
    }

    /** The loader whose ad is ready to show, of this group or a later one. */
    public AdLoader getSucceedLoader() {
        AdLoader loader = getAvailableLoader(true);
        if (loader == null) {
            loader = findReadyLoader();
        }
        if (loader == null && nextGroup != null) {
            loader = nextGroup.getSucceedLoader();
        }
        return loader;
    }

    /** How long the worker waits for one layer, in ms. */
    public long getCacheDelay() {
        if (stratifyTimeOutDuration > 0) {
            return stratifyTimeOutDuration;
        }
        return 5000L;
    }

    /** Whether the group has an ad to show. */
    public boolean isSucceed() {
        return getResultLoader() != null || findReadyLoader() != null;
    }

    /** Whether the group cannot give an ad: it has no loaders, or all of them failed. */
    public boolean isBlocked() {
        return firstLoader == null || isAllFailed();
    }

    /** Whether the worker's cache holds no ad under the group's cache key. */
    public boolean isCacheEmpty() {
        return !((com.xm.ark.adcore.ad.loader.cache.SharePoolBidCache) BaseAdCache.getStrategy()).hasLoader(cacheKey);
    }

    /** The loader that the group shows (or the first one while none is chosen). */
    protected AdLoader getCurrentLoader() {
        AdLoader loader = getResultLoader();
        return loader != null ? loader : firstLoader;
    }

    /** Puts a group after this one (its layer follows this one). */
    public void setNextLoader(AdLoaderStratifyGroup next) {
        this.nextGroup = next;
        if (next != null) {
            next.parentGroup = this;
            next.stratifyLevel = this.stratifyLevel + 1;
        }
    }

    /** Adds a loader to the group. */
    public void setLoader(AdLoader loader) {
        addLoader(loader);
    }

    /** Lets the group fall back on a cached ad when its loaders fail. */
    public void enableFallback() {
        if (!fallbackAllowed) {
            // the group is the fallback of a bidding group: it loads alongside it, once
            fallbackAllowed = true;
            startLoading();
        }
    }

    /** A loader of the group has its ad: the group takes it and tells the caller on the UI thread. */
    protected void notifyLoaded(AdLoader loader) {
        if (loader == null) {
            return;
        }
        selectLoader(loader);
        loaded = true;
        loadedFlag = true;
        hasLoadedAd = true;
        ThreadUtils.runInUIThread(() -> {
            IAdListener2 callback = listener;
            if (callback != null) {
                callback.onAdLoaded();
            }
        });
    }

    // ---- cached loaders that may stand in for the group's own ----

    /** A cached loader of the position (of the high-eCPM pool or not). */
    protected AdLoader getCachedLoader(boolean highEcpmPool, boolean countRequest) {
        return LoaderSelector.getCachedLoader(requestId, worker, null, countRequest, highEcpmPool);
    }

    /** The cached loader to show after the current one. */
    protected AdLoader getNextLoader(boolean highEcpmPool) {
        return getCachedLoader(highEcpmPool, true);
    }

    protected AdLoader findAvailableLoader(boolean highEcpmPool, boolean countRequest) {
        return getCachedLoader(highEcpmPool, countRequest);
    }

    protected AdLoader findSucceedLoader(boolean highEcpmPool) {
        return getCachedLoader(highEcpmPool, true);
    }

    /** A cached loader whose price beats the given one, or null. */
    protected AdLoader findNextLoader(AdLoader current, boolean hasImpressionLimit) {
        AdLoader cached = LoaderSelector.getCachedLoader(requestId, worker, current, true, hasImpressionLimit);
        if (cached != null && cached != current && (current == null || cached.getEcpm() > current.getEcpm())) {
            return cached;
        }
        return null;
    }

    /** The group's tag in logs. */
    protected String groupTag;
}
