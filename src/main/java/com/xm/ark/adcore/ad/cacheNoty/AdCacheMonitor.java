/*
 * Tracks ads waiting for cached high-price offers and runs a one-minute countdown whose per-second
 * ticks ask a selector, on a worker thread, to pick and deliver cache entries. Before initialize()
 * runs, watchAd only buffers owner/ad pairs in monitors. initialize() sets the flag, registers
 * with the app lifecycle dispatcher and EventBus, then replays the pairs that are not yet
 * consumed. After that, watchAd adds ads to pendingAds when the global config allows it and posts
 * a start event that checkStartEvent turns into a timer start. When an owner is destroyed, its ad
 * leaves pendingAds, and once the list is empty a stop event cancels the timer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.AppLifecycleDispatcher;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;
import unnamed.ResultCallback;

/**
 * 广告缓存监控管理器
 */
public class AdCacheMonitor implements ResultCallback, CacheStateListener {

    /**
     * Copy-on-write, so the loop in dispatchCachedAds never hits concurrent modification when
     * lifecycle callbacks remove ads.
     */
    private static final List<AdInstance> pendingAds = new CopyOnWriteArrayList<>();

    /**
     * Set only by initialize(); while it is false, watchAd just buffers pairs.
     */
    private static volatile boolean initialized = false;

    /**
     * Set by any watchAd call after initialization, even when caching is disabled; checkStartEvent
     * starts the timer only once this is true.
     */
    private static volatile boolean loadRequested = false;

    private final AdCacheSelector strategy = new AdCacheSelector(this);

    /**
     * 60 000 ms with a 1000 ms interval gives about 60 ticks unless cancelled first.
     */
    private final CacheCountdownTimer countdownTimer = new CacheCountdownTimer(
            60 * 1000,  // 1 分钟后停止
            1000        // 每秒回调一次
    ) {
        // Each tick logs the seconds left and the thread name, then moves selection to a global
        // worker thread.
        @Override
        protected void onTickSecond(int secondsLeft) {
            ErrorFormatter.logGenerate("")
                    .append(StringDecoder.decode(""))
                    .append(secondsLeft == Integer.MAX_VALUE ? StringDecoder.decode("") : secondsLeft)
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName()).toString();
            ThreadUtils.runInGlobalWorkThread(strategy::selectAndNotify);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    };

    /**
     * 初始化之前登记的广告及其生命周期拥有者
     */
    private static List<LifecycleAdBinding> monitors = new ArrayList<LifecycleAdBinding>();

    public static final int ZERO = 0;

    /**
     * 发送/结束广告缓存监控事件
     */
    private static void postCacheEvent(boolean isStart) {
        // EventBus delivers this to checkStartEvent on the main thread: true starts the countdown
        // and false cancels it.
        EventBus.getDefault().post(new CacheStartEvent(isStart));
    }

    /**
     * 检查本地配置 是否允许当前流量缓存高价广告
     */
    private static boolean isCacheEnabled() {
        // Any missing config level gives false; caching is on only when
        // highPriceUnshowRecycleStatus is exactly 1.
        GlobalConfigBean config = AdCacheManager.getGlobalConfig();
        return config != null && config.adFrequencyConfig != null && config.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
    }


    // ==================== 生命周期管理（内部方法 & 内部类） ====================
    static void onOwnerStateChanged(AdInstance ad,
                                    LifecycleOwner owner,
                                    Lifecycle.Event event) {
        // Other lifecycle events leave the ad in pendingAds.
        if (event == Lifecycle.Event.ON_DESTROY) {
            ErrorFormatter.logGenerate("")
                    .append(StringDecoder.decode(""))
                    .append(ad).toString();
            pendingAds.remove(ad);

            // When the last pending ad is gone, the stop event halts ticks that would have no ad
            // to notify.
            if (pendingAds.size() == 0) {
                postCacheEvent(false);
            }
        }
    }

    /**
     * 将与该生命周期拥有者和广告对应的登记标记为已消费, 并释放其引用
     */
    static void markAdConsumed(LifecycleOwner container, AdInstance ad) {
        synchronized (AdCacheMonitor.class) {
            for (LifecycleAdBinding monitor : monitors) {
                // Matches by reference and stops at the first hit, so if the same pair was
                // buffered twice, the second copy stays unconsumed.
                if (monitor.owner == container && monitor.ad == ad) {
                    monitor.consumed = true;
                    // Drops the references so the destroyed owner and its ad are not held until
                    // the flush.
                    monitor.clear();
                    break;
                }
            }
        }
    }

    /**
     * Before initialization it buffers the pair and, when an owner is given, marks the pair
     * consumed on destroy so the flush skips it. After initialization the ad is added only if
     * caching is enabled.
     */
    public static void watchAd(@Nullable LifecycleOwner owner, @NonNull AdInstance ad) {
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            //添加数据
            synchronized (AdCacheMonitor.class) {
                monitors.add(new LifecycleAdBinding(owner, ad));
            }
            //添加监听
            if (owner != null) {
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            AdCacheMonitor.markAdConsumed(owner, ad);
                            // The observer removes itself, so it acts only once.
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }

            return;
        }

        // This is set before the config check, so a later start event can still start the timer
        // even if this ad was rejected.
        loadRequested = true;

        if (!isCacheEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // Duplicates are not checked: adding the same ad twice gives it two notifications per
        // cache entry.
        pendingAds.add(ad);

        StringDecoder.decode("");

        String message = StringDecoder.decode("") + ad;
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                onOwnerStateChanged(ad, source, event);
            });

        } else {
            // With no owner, no observer ever removes this ad from pendingAds.
            ErrorFormatter.logGenerate("").append(StringDecoder.decode("")).append(ad).toString();
        }

        // A start event is posted for each ad that is accepted.
        postCacheEvent(true);
    }

    /**
     * Called from initialize() after the flag is set, so each replayed watchAd takes the
     * registering path instead of buffering again.
     */
    private synchronized void flushPendingAds() {
        if (monitors.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");


            for (LifecycleAdBinding monitor : monitors) {
                if (!monitor.consumed) {
                    watchAd(monitor.owner, monitor.ad);
                }
            }

            // Clears every binding, consumed or not.
            monitors.clear();
        }
    }

    /**
     * Order matters: the flag must be set before the flush, and EventBus registration must come
     * first so that start events posted by replayed ads reach checkStartEvent.
     */
    public void initialize() {
        initialized = true;

        //注册结果回调
        ((AppLifecycleDispatcher) AppLifecycleDispatcher.getInstance()).addListener(this);
        //监听缓存开始/结束事件
        EventBus.getDefault().register(this);
        //处理初始化之前登记的广告
        flushPendingAds();
    }


    // 启动或停止倒计时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CacheStartEvent event) {
        if (event.isStart()) {
            // The timer starts only after initialization and at least one later watchAd; otherwise
            // the event is just logged. A stop event always cancels.
            if (initialized && loadRequested) {
                countdownTimer.start();
            } else if (!initialized) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            cancelCountdown();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * For each valid entry, it marks the entry used and posts one CacheNotifyTask per pending ad
     * to the UI thread. For example, 2 entries and 3 pending ads give 6 tasks and 2 statistics
     * reports.
     */
    public void dispatchCachedAds(HashMap<Integer, AdCacheEntry> validEntries) {
        if (validEntries.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, AdCacheEntry> entry : validEntries.entrySet()) {
            AdCacheEntry cacheEntry = entry.getValue();
            // The entry is marked used even when no ads are pending.
            cacheEntry.setUsed(true);
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.adLoader.getPositionType();
            StringDecoder.decode("");
            cacheEntry.adLoader.getPositionId();
            StringDecoder.decode("");
            cacheEntry.adLoader.getEcpm();

            // These values are captured once per entry, so every task for that entry gets the same
            // snapshot.
            final int positionType = cacheEntry.adLoader.getPositionType();
            final double ecpm = cacheEntry.adLoader.getEcpm();
            final long ttlLeftMs = cacheEntry.getRemainingCacheTime();

            if (pendingAds.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // 在主线程逐个通知
                for (AdInstance pendingAd : pendingAds) {

                    ThreadUtils.runInUIThread(new CacheNotifyTask(pendingAd, positionType, ecpm, ttlLeftMs));
                }
            }
            //上报相关事件
            AdStatisticsReporter.reportAdRequest(cacheEntry.adLoader.getStatisticsAdBean());
        }
    }

    @Override
    public void onResult(boolean shouldInvoke) {
        // Only when highPriceBackendNotify is not 1 does the result change anything: true tries to
        // start caching and false cancels the countdown. Otherwise the timer is left as it is.
        boolean highPriceBackendNotify = false;
        GlobalConfigBean config = AdCacheManager.getGlobalConfig();
        if (config != null && config.adFrequencyConfig != null && config.adFrequencyConfig.highPriceBackendNotify == 1) {
            highPriceBackendNotify = true;
        }
        ErrorFormatter.logFormatted("", "", "");
        //高价回收平台是否开启后台通知
        if (!highPriceBackendNotify) {
            if (shouldInvoke) {
                if (isCacheEnabled()) {//是否高价广告开关
                    tryStartCache();//开始高价广告缓存
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                cancelCountdown();
            }
            return;
        }


    }

    public void tryStartCache() {
        if (isCacheEnabled()) {
            // Calls checkStartEvent directly on the caller's thread instead of through EventBus;
            // it still needs initialized and loadRequested.
            checkStartEvent(new CacheStartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void cancelCountdown() {
        countdownTimer.cancel();
    }

    /**
     * A pair buffered before initialization; consumed is set if its owner is destroyed before the
     * flush.
     */
    private static final class LifecycleAdBinding {

        private LifecycleOwner owner;
        private AdInstance ad;
        private boolean consumed;

        public LifecycleAdBinding(LifecycleOwner owner, AdInstance ad) {
            this.owner = owner;
            this.ad = ad;
        }

        private void clear() {
            owner = null;
            ad = null;
        }
    }
}
