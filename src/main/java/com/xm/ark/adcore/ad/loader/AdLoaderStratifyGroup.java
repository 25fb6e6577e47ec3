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
import com.xm.ark.adcore.core.IAdListener2;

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
                        priceItem.price = maxPriceVal;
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


    protected abstract void onLoaderLoaded(AdLoader loader);


    protected void onLoadSuccess(AdLoader loader) {
        worker.addAdLoadedSuccessCount(placementId);
    }


    public void addLoader(AdLoader loader) {
        trace.append(StringDecoder.decodeString("")).append(loader.getPositionId()).append(StringDecoder.decodeString("")).append(loader.getWeightL()).append(StringDecoder.decodeString(""));
        if (this.headLoader == null) {
            this.headLoader = loader;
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

    private final int timeout;

    public AdLoaderStratifyGroup(AdLoadSession session) {
        this.worker = session.getAdWorker();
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

        session.isEnabled();
        session.isAutoLoad();
        this.adScene = session.getAdScene();

    }

    public String sceneKey;

    protected final int loadCount;
    protected final String sourceTag;
    protected final String requestId;
    protected long requestTime;
    protected final String cacheKey;

    protected final AdWorker worker;
    protected List<AdLoader> loaders;
    protected AdLoaderStratifyGroup parentGroup;
    protected String placementId;
    protected boolean ready;
    protected AdLoader headLoader, tailLoader;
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
        AdLoader adLoader = this.headLoader;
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

    protected abstract void onLoaderFailed(AdLoader loader);

    private void removeLoader(AdLoader loader, boolean destroy) {
        AdLoaderStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
        if (group == this) {
            AdLoader curLoader = this.headLoader;
            if (loader != curLoader) {
                while (curLoader != null && curLoader != loader) {
                    curLoader = curLoader.getNextLoader();
                }
                if (curLoader == this.headLoader) {
                    curLoader = null;
                }
            }
            if (curLoader != null) {
                if (curLoader == this.headLoader) {
                    this.headLoader = curLoader.getNextLoader();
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

    protected abstract void loadNext();

    public abstract AdLoader getLoader(boolean b);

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
        AdLoader tmp = this.headLoader;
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
        return this.headLoader == null;
    }

    public void insertLoader(AdLoader loader) {
        trace.append(StringDecoder.decodeString("")).append(loader.getPositionId()).append(StringDecoder.decodeString("")).append(loader.getWeightL()).append(StringDecoder.decodeString(""));
        if (loader == headLoader) {
            return;
        }
        trace.append(StringDecoder.decodeString(""));
        detachLoader(loader, false);
        if (this.headLoader != null) {
            this.headLoader.setPreLoader(loader);
            loader.setNextLoader(this.headLoader);
            if (this.headLoader.getNextLoader() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            this.tailLoader = loader;
        }
        this.headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(checkIndexOf(loader));
    }


    public void clearLoaders(boolean destroy) {
        if (headLoader == null) {
            return;
        }
        if (destroy) {
            headLoader.destroy();
        }
        this.headLoader = null;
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


    protected LoaderPair getLoaderPair() {
        return null;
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
        AdLoader adLoader = this.headLoader;
        HashSet<AdLoader> checked = new HashSet<>();
        while (adLoader != null) {
            if (!isLoaderParentProcessed(adLoader)) {
                return false;
            }
            // a loader seen twice means the chain loops: log it, cut the loop and stop walking
            if (checked.contains(adLoader)) {
                trace.append(StringDecoder.decodeString(""));

                AdLoader tempTraceLoader = headLoader;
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
        AdLoader curLoader = this.headLoader;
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
        AdLoader curLoader = this.headLoader;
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

    public abstract void startLoading();


    public void attachLoader(AdLoader adLoader) {
        trace.append(StringDecoder.decodeString(""));
        this.headLoader = adLoader;
        this.tailLoader = adLoader;
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            trace.append(StringDecoder.decodeString(""));
            detachLoader(adLoader, true);
            this.headLoader = adLoader;
            this.tailLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }


    public abstract boolean isFinished();


    public abstract void show(Activity params, int rectifyCode);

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
}
