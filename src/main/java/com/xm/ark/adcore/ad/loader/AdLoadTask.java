/*
 * Collects the best eCPM per source type from the group's loader chain, sends it with a position
 * config request, and builds a chain of layered loaders on the parent BaseAdLoader from the
 * returned items, grouped by priority. collectBiddingPrices runs at most once per instance; it is
 * started either by the runnable from createTimeoutTask or by onShowFailed. After sending the
 * request it posts a 5000 ms timeout on the group's s2sHandler. onConfigLoaded and onConfigFailed
 * both remove that timeout, and their normal paths end in onClose. onClose either hands loading to
 * the parent group, when a config was accepted, or resets the group's flags and posts an update or
 * refresh for another cycle.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfig;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;

/**
 *  广告位配置请求任务
 *  功能：收集各广告源出价，请求广告位配置，并根据配置构建分层加载器
 */
class AdLoadTask implements AdLoaderCallback, AdLoadListener {
    // 所属的广告加载器层级组
    private final BiddingStratifyGroup group;
    // 配置请求超时任务
    private final Runnable timeoutRunnable;
    // 会话ID
    private final String sessionId;
    // AdWorker实例
    private final AdWorker adWorker;
    // 广告位ID
    private String positionId;
    // 是否已成功获取配置
    private volatile boolean hasBidResult;
    // 请求开始时间
    private long requestStartTime;
    // 请求是否超时
    private volatile boolean timedOut;
    // 是否已开始收集出价
    private final AtomicBoolean sortStarted;

    public AdLoadTask(BiddingStratifyGroup biddingStratifyGroup) {
        this.group = biddingStratifyGroup;
        this.sessionId = biddingStratifyGroup.positionId;
        this.adWorker = biddingStratifyGroup.adWorker;
        this.sortStarted = new AtomicBoolean(false);
        this.timedOut = false;
        // onConfigFailed runs before timedOut is set, so the timeout's own failure is still
        // reported and closed, while any response arriving later is ignored by the timedOut
        // checks.
        this.timeoutRunnable = () -> {
            onConfigFailed(500, StringDecoder.decode(""));
            timedOut = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
    }


    /**
     * 重置分层组的标志位
     */
    private void resetConfigFlags() {
        group.currentLoaderFlag = true;
        group.configResetFlag = true;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void release() {
        // hasUpstream follows whether the group still has a usable loader; with none, the group is
        // marked refreshing before the update is posted.
        AdLoader currentLoader = group.getAvailableLoader();
        boolean hasLoader = currentLoader != null;
        group.hasUpstream = hasLoader;
        if (!hasLoader) {
            group.setRefreshing(true);
        }
        group.postUpdate();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Runnable createTimeoutTask() {
        // The task marks that the timeout fired and starts price collection; the compareAndSet
        // guard in collectBiddingPrices keeps a later onShowFailed from sending a second request.
        Runnable runnable = () -> {
            group.timeoutTaskExecuted = true;
            StringDecoder.decode("");
            collectBiddingPrices();
            for (int i = 0; i < 10; i++) {}
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return runnable;
    }

    @Override
    public void onClose() {
        // 有上层分组且已获取到配置时，交由上层分组继续加载；
        // 否则重置标志位状态，进行下一轮加载周期
        if (group.parentGroup != null && hasBidResult) {
            StringDecoder.decode("");
            group.parentGroup.startLoading();
        } else {
            if (!hasBidResult) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            // Clearing hasUpstream and resetting the flags prepares the group for a new cycle;
            // useMultilevel decides whether an update or a full refresh follows.
            group.hasUpstream = false;
            resetConfigFlags();
            if (group.useMultilevel) {
                group.postUpdate();
            } else {
                group.postRefresh();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfig) {
        StringDecoder.decode("");
        // Removing the timeout first stops it from firing onConfigFailed after a response has
        // already arrived.
        group.s2sHandler.removeCallbacks(timeoutRunnable);

        // 已超时则不再处理
        if (timedOut) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A null or empty config is reported as a failure with code -500, and onConfigFailed then
        // closes the task.
        if (positionConfig == null
                || positionConfig.getAdConfig() == null
                || positionConfig.getAdConfig().size() == 0) {
            StringDecoder.decode("");
            onConfigFailed(-500, StringDecoder.decode(""));
            return;
        }
        // The layered chain is built onto the parent loader, so a parent that is not a
        // BaseAdLoader is treated as a failure.
        if (!(group.parentGroup instanceof BaseAdLoader)) {
            StringDecoder.decode("");
            onConfigFailed(-500, StringDecoder.decode(""));
            return;
        }

        StringDecoder.decode("");
        hasBidResult = true;
        // Both times come from uptimeMillis, e.g. a request started at 10000 and answered at 10350
        // records a cost of 350 ms.
        long l = SystemClock.uptimeMillis() - requestStartTime;

        BaseAdLoader loader = (BaseAdLoader) group.parentGroup;
        loader.requestState.setRequestTimeCost(l);
        loader.positionConfig = positionConfig;
        // 分层并添加到分层组
        if (loader.stratifyLevel == 1
                && (positionConfig.getAdConfig() != null ? loader.positionConfig.getAdConfig().size() : 0) != 0) {
            boolean bidState = false;
            AdLoaderStratifyGroup currentGroupContext = loader;
            // 如果是调试模式，创建调试信息收集器
            LoaderDebugCollector debugCollector = null;
            if (AdCoreConfig.isDebug()) {
                debugCollector = new LoaderDebugCollector();
            }
            // 循环配置，构造加载器
            for (PositionConfigBean.PositionConfigItem configItem : loader.positionConfig.getAdConfig()) {
                GlobalConfigBean.PositionAdType config = AdConfigManager.getInstance().getConfig(loader.getAdMode());
                CsjIdBinder adIdPreprocessor = new CsjIdBinder(loader.requestKey);
                LoaderSelector.LoaderParams params = new LoaderSelector.LoaderParams();
                params.worker = loader.adWorker;
                params.positionConfig = loader.positionConfig;
                params.context = loader.appContext;
                params.sessionId = loader.sessionId;
                params.requestTimeCost = loader.requestState.getRequestTimeCost();
                params.sceneAdRequest = loader.requestState.getSceneAdRequest();
                // The parent's loaded flag marks each built loader as a bid load and also chooses
                // between PreloadAdLoader and CascadeAdLoader for new layers.
                params.isBid = loader.loaded;
                LoaderSelector.LoaderResult result = LoaderSelector.buildItemResult(params, configItem, config, debugCollector);
                if (result.loader == null) {
                    TextUtils.isEmpty(result.message);
                } else {
                    adIdPreprocessor.bindCsjIds(result.loader);
                }
                // The blocked flag is gathered before the null check, so items that produced no
                // loader still count toward the toast shown after the loop.
                bidState |= result.blocked;
                if (result.loader == null) {
                    continue;
                }

                // 创建下层次
                int level = configItem.getPriorityS();
                int levelId = currentGroupContext.stratifyLevel;
                // 优先级变化时创建新的分层加载器
                if (level != levelId) {
                    // Each new layer gets its own copy of the load session, with load count set to
                    // the item's priority and enabled only when the config uses the bid strategy.
                    boolean broke = loader.positionConfig.isBidStrategy();
                    AdLoadSession adLoadSession = loader.loadSession.copy();
                    adLoadSession.setLoadCount(level);
                    adLoadSession.setEnabled(broke);
                    BaseAdLoader newLoader;
                    if (loader.loaded) {
                        newLoader = new PreloadAdLoader(adLoadSession);
                    } else {
                        newLoader = new CascadeAdLoader(adLoadSession);
                    }
                    newLoader.adMode = loader.adMode;
                    newLoader.positionConfig = loader.positionConfig;
                    List<Observer> observers;
                    // Every observer of the parent's notifier is added to the new layer; the new
                    // notifier is created only when there is at least one observer.
                    if (loader.notifier != null) {
                        observers = loader.notifier.getObservers();
                    } else {
                        observers = null;
                    }
                    if (observers != null && observers.size() > 0) {
                        for (Observer observer : observers) {
                            if (newLoader.notifier == null) {
                                newLoader.notifier = new AdObservable();
                            }
                            newLoader.notifier.addObserver(observer);
                        }
                    }

                    // Linking and then advancing makes later items with the same priority attach
                    // to this new layer, not to the parent.
                    currentGroupContext.setNextLoader(newLoader);
                    currentGroupContext = newLoader;
                }
                // 设置加载器
                result.loader.fixBidAlgorithmStatistics(currentGroupContext.adMode);
                currentGroupContext.setLoader(result.loader);
            }
            if (bidState) {
                Toast.makeText(AdCoreConfig.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        }
        // hasBidResult is true here, so onClose hands loading on to the parent group.
        onClose();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onConfigFailed(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        group.s2sHandler.removeCallbacks(timeoutRunnable);
        // After a timeout, or once the worker is gone or destroyed, the failure is dropped without
        // reporting and without calling onClose.
        if (timedOut || adWorker == null || adWorker.isDestroy()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The report carries the request's start and finish uptimes together with the failure code
        // and message passed in.
        long requestTime = SystemClock.uptimeMillis();
        StatisticsAdBean adInfo = new StatisticsAdBean();
        adInfo.setTargetAdWorkerHashCode(adWorker.hashCode());
        adInfo.setSessionId(group.sessionId);
        adInfo.setAdPosId(adWorker.getPosition());
        adInfo.setStartRequestTime(requestStartTime);
        adInfo.setFinishRequestTime(requestTime);
        adInfo.setStgType(StringDecoder.decode(""));
        adInfo.setConfigResultCode(code);
        adInfo.setConfigResultMessage(msg);
        adInfo.setAdError(StringDecoder.decode(""));
        adInfo.setLoadMode(adWorker.getLoadMode());
        adInfo.setAutoStrategyType(4);
        AdStatisticsReporter.reportConfigResult(adInfo);

        // onClose then chooses its branch from hasBidResult.
        onClose();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 收集出价结果价格列表并请求广告位配置
     */
    public void collectBiddingPrices() {
        // 只执行一次
        if (!sortStarted.compareAndSet(false, true)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Walks the chain from currentLoader and counts only bidding or multilevel loaders. A
        // loader's price is its eCPM when its S2S price succeeded or it loaded, else -1, and the
        // highest price per source type is kept. For example, prices 3.5 and -1 for one source
        // type leave 3.5.
        HashMap<String, Double> bidMap = new HashMap<>();
        AdLoader tempGroup = group.currentLoader;
        while (tempGroup != null) {
            if (tempGroup.isBiddingMode() || tempGroup.isMultilevelMode()) {
                String sourceType = tempGroup.getSource().getSourceType();
                boolean bidState = tempGroup.isBiddingStatusS2sGetPriceSuccess()
                        || tempGroup.loadSucceed;
                double ecpm = bidState ? tempGroup.getEcpmByProperty() : -1;
                if (!bidMap.containsKey(sourceType)) {
                    bidMap.put(sourceType, ecpm);
                } else {
                    Double itemEcmp = bidMap.get(sourceType);
                    // A missing stored value is compared as -1.
                    if (itemEcmp == null) {
                        itemEcmp = -1D;
                    }
                    if (ecpm > itemEcmp) {
                        bidMap.put(sourceType, ecpm);
                    }
                }
            }
            tempGroup = tempGroup.getNextLoader();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        // 请求配置
        if (LogUtils.isLogEnable()) {
            JSON.toJSONString(bidMap);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // The request carries the group's sign, key and session, the worker's lowest eCPM and
        // strategy type, mode 1 and the per-source prices, with this task as the listener.
        AdPositionConfig.Builder builder = AdPositionConfig.builder();
        builder.setSign(group.requestSign);
        builder.setName(group.requestKey);
        builder.setTag(group.sessionId);
        builder.setWeight(group.adWorker.getLowestEcmp());
        builder.setIndex(group.adWorker.getRequestStgType());
        builder.setMode(1);
        builder.setWeights(bidMap);
        builder.setListener(this);
        AdPositionConfig config = builder.build();
        // The start time is taken right before the request, so the cost measured in onConfigLoaded
        // covers the whole round trip.
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(group.appContext).requestPositionConfig(config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // If no response or failure arrives within 5000 ms, timeoutRunnable reports code 500 and
        // marks the task timed out.
        group.s2sHandler.postDelayed(timeoutRunnable, 5000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public boolean isLoaded() {
        // A group without a parent always has its flags reset here.
        this.positionId = group.positionKey;
        if (group.parentGroup == null) {
            resetConfigFlags();
        }
        StringDecoder.decode("");

        // 检查是否过期
        if (group.isExpired()) {
            StringDecoder.decode("");
            resetConfigFlags();
            onClose();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void onShowFailed() {
        // requestStarted lets only the first failed show start collection, and sortStarted also
        // blocks a repeat after the timeout task has run.
        if (!group.requestStarted) {
            group.requestStarted = true;
            StringDecoder.decode("");
            collectBiddingPrices();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
