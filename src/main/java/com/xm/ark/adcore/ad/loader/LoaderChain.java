/*
 * Runs a chain of ad loaders either one after another, through the parent loader, or as a
 * waterfall of price tiers driven by a Handler on the main thread. A start message clears the
 * round's results and then either dispatches in order or calls scheduleUpdate. scheduleUpdate
 * picks an inclusive sortIndex range on a worker thread with pickWaterfallRange, and notifyRange
 * requests that range's unrequested slots and posts a timeout for each one. Every load, failure or
 * timeout goes through tryPickBestLoaded, which may choose a winner and set finished, and through
 * reportLoader, whose report message starts another round until finished is set. tryFinish then
 * shows the winner or, once every loader is done, hands on to the next group, the observers or a
 * failure notice.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.RequestController;
import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdRequestManager;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdRequest;
import unnamed.ThrottledAdSource;
import unnamed.AdSourceImpl;
import unnamed.AdSourceSelector;
import unnamed.CallbackWrapper;
import unnamed.ErrorFormatter;

/**
 * description ：链式广告加载基类，实现顺序/混客加载链式逻辑
 * <p>
 */
public abstract class LoaderChain extends AbstractChainAdLoader {

    /**
     * 轮询进行中又收到更新请求时置位，本轮结束后补触发
     */
    protected final AtomicBoolean pendingRerun = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so every message below is handled on the main thread, even when a
     * worker thread posts it.
     */
    protected final Handler handler;
    // Handler常量：开始加载
    protected static final int MSG_START = 1;
    // Handler常量：上报 loader 结果
    protected static final int MSG_REPORT = 2;
    // Handler常量：启动一轮轮询更新
    protected static final int MSG_UPDATE = 3;
    // Handler参数：msg.what==MSG_REPORT 时，msg.arg1 为此值表示加载失败
    protected static final int REPORT_FLAG_FAILED = 2;
    /**
     * Set to a zero-price placeholder while loadAll waits for the auto-strategy config, and passed
     * to adWorker when no unit prices exist.
     */
    protected AdRequestManager.UnitConfig currentResult;
    // Handler常量：loader 超时
    protected static final int MSG_TIME_OUT = 4;
    protected boolean started;
    /** The source of the unit price of this chain (the position id). */
    protected String unitSource;
    /** The unit price configs of the chain's ad units, by position id. */
    protected Map<String, AdRequestManager.UnitConfig> unitConfigMap;

    /** Works out the unit price of each ad unit of the chain (its configured eCPM). */
    void prepareUnitConfigs() {
        // Built in a local map and assigned at the end, so unitConfigMap is replaced in one step
        // and never holds a half-filled map.
        Map<String, AdRequestManager.UnitConfig> map = new java.util.HashMap<>();
        if (loaders != null) {
            for (LoaderSlot slot : loaders) {
                if (slot.loader == null) {
                    continue;
                }
                // A slot with a config item uses its effective eCPM (third-party price, else
                // reveal price); otherwise the loader's own eCPM is used. The same value is passed
                // as both prices.
                double ecpm = slot.configItem != null ? effectiveEcpm(slot.configItem) : slot.loader.getEcpm();
                AdRequestManager.UnitConfig config = AdRequestManager.UnitConfig.create(
                        slot.loader.getSource() != null ? slot.loader.getSource().getSourceType() : null, ecpm, ecpm,
                        slot.loader.getPositionId());
                // Kept on the slot as well as in the map, so a slot can reach its own config
                // without a lookup.
                slot.unitResult = config;
                // Keyed by position id, so if two slots share a position id, the later slot's
                // config replaces the earlier one.
                map.put(slot.loader.getPositionId(), config);
            }
        }
        unitConfigMap = map;
    }

    /** Starts the next round of the waterfall (the loaders of the chosen price range); a chain without loaders hands on. */
    protected void dispatchLoaders() {
        // Sequential mode, or a chain with no loaders, uses the parent's dispatch. Otherwise a
        // round starts with no source text and no upgrade target (-1).
        if (shouldLoadSequentially()) {
            super.dispatchLoaders();
            return;
        }
        scheduleUpdate(null, -1);
    }
    protected final String permissionKey = StringDecoder.decode("") + positionKey;
    /**
     * Waterfall state of one loader. Slots with equal sortIndex form one price tier, and the list
     * is read as ordered by ascending sortIndex: the last slot's sortIndex is used as the highest
     * tier.
     */
    private static final class LoaderSlot {

        AdLoader loader;
        AutoStrategyHolder.AutoStrategyDetail adData;
        int sortIndex;

        /**
         * Set once notifyRange's source accepts the request. Atomic because it is written on the
         * worker thread and read on the main thread by tryPickBestLoaded.
         */
        private final AtomicBoolean requested = new AtomicBoolean(false);

        AdRequestManager.UnitConfig unitResult;
        PositionConfigBean.PositionConfigItem configItem;
    }

    /**
     * Set to null by release. The worker-thread methods copy it into a local first, so a release
     * during a round cannot null it in the middle of a loop.
     */
    protected List<LoaderSlot> loaders;
    // 当前轮询是否正在处理中（防重入）
    private final AtomicBoolean loading;
    // 是否已选定最终广告
    private final AtomicBoolean finished;
    // 已上报过结果的 session，避免重复上报
    protected final Set<String> sessionIds;
    // 按 loader 选择广告源
    private final AdSourceSelector strategyFactory;
    /**
     * Position configuration given at construction; nothing in this class reads it.
     */
    protected final PositionConfigBean positionConfig;


    public LoaderChain(AdLoadSession session, PositionConfigBean positionConfig) {
        super(session);
        this.positionConfig = positionConfig;
        loading = new AtomicBoolean(false);
        finished = new AtomicBoolean(false);
        sessionIds = new HashSet<>();
        // Dispatches start, report, update and timeout messages. Because they all run on one
        // thread, each message's handling is finished before the next one starts.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                int what = message.what;
                if (what == MSG_START) {
                    // Drops the previous round's loader results before a new start.
                    resultCache.clear();
                    if (shouldLoadSequentially()) {
                        StringDecoder.decode("");
                        dispatchLoaders();
                    } else {
                        loadLog.append(StringDecoder.decode(""));
                        scheduleUpdate(null, -1);
                        // In waterfall mode, records where the chain started.
                        chainState.headLoader = firstLoader;
                    }
                } else if (what == MSG_REPORT) {
                    // reportLoader puts REPORT_FLAG_FAILED in arg1 for a failure and 1 otherwise.
                    // arg2 carries the loader's ecpmIndex.
                    boolean failed = message.arg1 == REPORT_FLAG_FAILED;
                    // Only a failure forwards the ecpmIndex as an upgrade target. A success sends
                    // -1.
                    int upgradeTargetIndex = failed ? message.arg2 : -1;
                    String positionId = (String) message.obj;
                    // Once a winner is chosen, no further round starts. The report only triggers
                    // the request upload when shouldUploadRequest allows it.
                    if (finished.get()) {
                        new StringBuilder().append(StringDecoder.decode("")).append(positionId)
                                .append(StringDecoder.decode(""))
                                .append(StringDecoder.decode(failed ? "" : "")).toString();
                        StringDecoder.decode("");
                        if (shouldUploadRequest()) {
                            StringDecoder.decode("");
                            uploadRequestIfNeeded();
                        }
                        return;
                    }
                    // Posted as MSG_UPDATE rather than calling scheduleUpdate directly, so the
                    // next round starts after the current message and passes the released check.
                    obtainMessage(MSG_UPDATE, upgradeTargetIndex, 0, positionId).sendToTarget();
                } else if (what == MSG_UPDATE) {
                    String sourceMsg = (String) message.obj;
                    // After release no new round is scheduled.
                    if (!released) {
                        scheduleUpdate(sourceMsg, message.arg1);
                    }
                } else if (what == MSG_TIME_OUT) {
                    // A timed-out loader is handled on the main thread by the static
                    // onLoaderTimeout.
                    onLoaderTimeout(LoaderChain.this, (AdLoader) message.obj);
                }
            }
        };
        strategyFactory = new AdSourceSelector();
    }

    @Override
    protected void onReset() {
        // Setting finished makes scheduleUpdate's worker task and tryPickBestLoaded return early,
        // so a reset chain starts no new requests.
        finished.set(true);
    }

    @Override
    public void release() {
        if (handler != null) {
            // Removes pending start, report, update and timeout messages, so no handler callback
            // runs after release.
            handler.removeCallbacksAndMessages(null);
        }
        sessionIds.clear();
        // A null list makes pickWaterfallRange and notifyRange return at once, and makes
        // shouldLoadSequentially true.
        loaders = null;
        super.release();
    }

    @Override
    protected boolean shouldLoadSequentially() {
        // Waterfall mode needs at least one slot. With a null or empty list, the chain falls back
        // to loading in order.
        return super.shouldLoadSequentially() || (loaders == null || loaders.size() == 0);
    }



    static void onLoaderTimeout(LoaderChain o, AdLoader loader) {
        // Throws NullPointerException for a null chain before touching the loader.
        Objects.requireNonNull(o);
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        // Marks the loader as timed out, which counts it as done in isLoaderDone and tryFinish. It
        // is also skipped as an upgrade target in pickWaterfallRange.
        loader.onChannelTimeout();
        // Reported with failed false, so the report message carries no upgrade target. A later
        // real result for the same session is not reported again.
        o.reportLoader(loader, false);
        // A winner is looked for before tryFinish runs, so tryFinish can show that winner rather
        // than wait for the timed-out loader.
        o.tryPickBestLoaded(loader);
        StringDecoder.decode("");
        o.tryFinish();
    }

    @Override
    protected void uploadRequestIfNeeded() {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            AdLoader tmp = firstLoader;
            // Walks the linked loader list from firstLoader through getNextLoader. This walk
            // happens only when logging is enabled.
            while (tmp != null) {
                describeLoader(tmp);
                StringDecoder.decode("");
                tmp.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                tmp = tmp.getNextLoader();
            }
            if (currentLoader != null) {
                StringDecoder.decode("");
                currentLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                currentLoader.getEcpm();
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
        }
        super.uploadRequestIfNeeded();
    }

    /**
     * 启动一轮轮询更新（可重复调用）
     */
    protected void scheduleUpdate(final String sourceMsg, final int upgradeTargetIndex) {
        // The compare-and-set lets only one range computation run at a time. A caller that loses
        // sets pendingRerun instead of starting a second task.
        if (loading.compareAndSet(false, true)) {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(sourceMsg)) {
                String msg;
                if (upgradeTargetIndex > 0) {
                    msg = StringDecoder.decode("") + upgradeTargetIndex + StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // The range is picked and requests are sent off the main thread.
            ThreadUtils.runInGlobalWorkThread(() -> {
                try {
                    // A winner may have been chosen between posting and running, in which case the
                    // round is dropped.
                    if (finished.get()) {
                        if (LogUtils.isLogEnable()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode(upgradeTargetIndex > 0 ? "" : "");
                            StringDecoder.decode("");
                        }
                        return;
                    }
                    int[] range = pickWaterfallRange();
                    // Null means nothing is left to request up to the target, so no request is
                    // sent.
                    if (range == null) {
                        return;
                    }
                    notifyRange(range[0], range[1]);

                    StringDecoder.decode("");
                    StringDecoder.decode("");

                } finally {
                    // Cleared in finally, so an exception in the range methods cannot leave
                    // loading stuck at true and block every later round.
                    loading.compareAndSet(true, false);
                }

                // Checked only after loading is cleared, so the replayed MSG_UPDATE can win the
                // compare-and-set. Several calls that arrived during one round cause only one
                // rerun, because the compare-and-set also clears the flag.
                if (pendingRerun.compareAndSet(true, false) && !finished.get()) {
                    StringDecoder.decode("");
                    handler.obtainMessage(MSG_UPDATE, -1, 0, null).sendToTarget();
                }
            });
        } else {
            // 已有轮询中，完成后会补触发
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(sourceMsg)) {
                String msg;
                if (upgradeTargetIndex > 0) {
                    msg = StringDecoder.decode("") + upgradeTargetIndex + StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // The running round replays this request when it ends, unless a winner has been chosen
            // by then.
            pendingRerun.set(true);
        }
    }

    /**
     * 选定本轮范围（成功上探，否则前进一个 drop），返回 null 表示无需执行
     */
    @WorkerThread
    protected int[] pickWaterfallRange() {
        // Reads the field once, so a release during the scan cannot swap the list under it.
        List<LoaderSlot> loaders = this.loaders;
        if (loaders == null) {
            return null;
        }
        int[] result = new int[2];
        // 第一个加载成功且未超时的广告层级，-1 表示没有
        int upgradeTargetIndex = -1;
        // 本轮范围
        int startIndex = 0;
        int endIndex = 0;

        // Finds the first slot in list order that loaded successfully and has not timed out. Its
        // sortIndex becomes the upgrade target.
        for (LoaderSlot s : loaders) {
            // 第一个加载成功且未超时的广告
            if (s.loader.mHasLoadResult) {
                if (s.loader.loadSucceed && !s.loader.isChannelTimeout()) {
                    StringDecoder.decode("");
                    s.loader.getEcpm();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    upgradeTargetIndex = s.sortIndex;
                    break;
                }
            }
        }

        // 找到理想广告：第一个未请求或尚无结果的广告
        LoaderSlot idealLoaderSlot = null;
        // The ideal slot is the first one that was never requested or still has no result.
        for (LoaderSlot s : loaders) {
            if (!s.requested.get() || !s.loader.mHasLoadResult) {
                idealLoaderSlot = s;
                break;
            }
            // 已越过上探目标，停止查找
            if (upgradeTargetIndex > 0 && s.sortIndex > upgradeTargetIndex) {
                StringDecoder.decode("");
                break;
            }
        }
        // No ideal slot is found when every slot up to the target, or the whole list, is requested
        // and has a result. No range is returned then.
        if (idealLoaderSlot == null) {
            if (LogUtils.isLogEnable()) {
                final int e = upgradeTargetIndex == -1 ? loaders.get(loaders.size() - 1).sortIndex : upgradeTargetIndex;
                if (upgradeTargetIndex > 0) {
                    String targetMsg = StringDecoder.decode("") + e + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
            }
            return null;
        }
        // A target of sortIndex 0 fails this check and is treated as no target. Example: ideal
        // slot in tier 1 and a success in tier 4 give the range [1, 4], which requests the tiers
        // above the success.
        if (upgradeTargetIndex > 0) {
            result[0] = idealLoaderSlot.sortIndex;
            result[1] = upgradeTargetIndex;
            return result;
        }

        int idealSortIndex = idealLoaderSlot.sortIndex;
        startIndex = idealSortIndex;
        GlobalConfigBean param = AdCacheManager.getGlobalConfig();
        // Without a global config, three tiers past the ideal slot are added.
        int dropNum = (param != null) ? param.waterfallDropNum : 3;
        // Clamped to the last tier. Example: ideal tier 2 with dropNum 3 gives [2, 5], or [2, 4]
        // when the last sortIndex is 4.
        endIndex = Math.min(loaders.get(loaders.size() - 1).sortIndex, idealSortIndex + dropNum);

        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            idealLoaderSlot.loader.getPositionId();
            StringDecoder.decode("");
            idealLoaderSlot.loader.getEcpm();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        result[0] = startIndex;
        result[1] = endIndex;
        return result;
    }

    /**
     * 在给定范围内触发请求
     */
    protected void notifyRange(int startIndex, int endIndex) {
        // Reads the list once, for the same reason as pickWaterfallRange.
        List<LoaderSlot> loaders = this.loaders;
        if (loaders == null) {
            return;
        }
        for (LoaderSlot s : loaders) {
            // Both ends of the range are inclusive.
            if (s.sortIndex < startIndex || s.sortIndex > endIndex) {
                continue;
            }
            // 已触发过就跳过
            if (s.requested.get()) {
                if (LogUtils.isLogEnable()) {
                    describeLoader(s.loader);
                    StringDecoder.decode("");
                    s.loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                continue;
            }
            // Casts to AdSourceImpl, so a selector returning another ThrottledAdSource type would
            // throw ClassCastException.
            ThrottledAdSource source = strategyFactory.selectSource(s.loader);
            AdSourceImpl selector = (AdSourceImpl) source;
            // When the source refuses, the slot stays unrequested and a later round can try it
            // again.
            boolean bRequest = selector.tryRequest(s.loader);
            if (bRequest) {
                // The unit request count grows only for accepted requests.
                adWorker.addUnitRequestNum(adPositionId);
                s.requested.set(true);
                // The loader is the message object, so removeMessages(MSG_TIME_OUT, loader) in the
                // result callbacks cancels only this loader's timeout.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_TIME_OUT, s.loader), getCacheDelay());
                StringDecoder.decode("");
                s.loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                selector.getStatus();
                StringDecoder.decode("");

            } else {
                StringDecoder.decode("");
                s.loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                selector.getStatus();
                StringDecoder.decode("");
            }
        }

    }

    @Override
    protected void onLoaderLoaded(AdLoader loader) {
        // The timeout is cancelled first, so a loaded loader does not later also pass through
        // onLoaderTimeout.
        handler.removeMessages(MSG_TIME_OUT, loader);
        // The winner is looked for before the parent's handling, so finished is already set when
        // the parent processes the result.
        tryPickBestLoaded(loader);
        super.onLoaderLoaded(loader);
        // Reported last. The report message then either uploads the request, once finished, or
        // starts the next round.
        reportLoader(loader, false);
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        // Same order as onLoaderLoaded, with the report flagged as a failure so the next round
        // gets this loader's ecpmIndex as its target.
        handler.removeMessages(MSG_TIME_OUT, loader);
        tryPickBestLoaded(loader);
        super.onLoaderFailed(loader);
        reportLoader(loader, true);
    }

    protected void reportLoader(AdLoader loader, boolean failed) {
        // At most one report per source session id, for example when a loader times out and then
        // also returns a result.
        if (sessionIds.contains(loader.getSourceSessionId())) {
            return;
        }
        sessionIds.add(loader.getSourceSessionId());
        AdSourceImpl source = (AdSourceImpl) strategyFactory.selectSource(loader);
        // Passes the outcome to the loader's source, the same one notifyRange requested through.
        source.reportResult(loader, failed);
        handler.obtainMessage(MSG_REPORT, failed ? REPORT_FLAG_FAILED : 1, loader.ecpmIndex, loader.getPositionId()).sendToTarget();
    }

    @Override
    public void loadAll() {
        StringDecoder.decode("");
        // A new load clears the report history and all pending messages, including timeouts from
        // an earlier run.
        sessionIds.clear();
        handler.removeCallbacksAndMessages(null);

        boolean waitAutoConfig = false;
        // 是否需要AutoConfig
        boolean bAutoConfig = !hasObservers() && storageGranted == 1 && !cancelled;
        if (bAutoConfig) {
            StringDecoder.decode("");
            AutoConfigResultCallback callback = new AutoConfigResultCallback(this);

            AutoStrategyHolder holder = AdCacheManager.getAutoStrategy();
            // The config is requested only when none is cached and RequestController has no
            // request in flight. If none is cached but one is in flight, the callback gets false
            // at once.
            if (holder == null && !RequestController.getInstance().isRequesting()) {
                ChainedResultCallback resultCallback = new ChainedResultCallback(this, callback);
                CallbackWrapper wrapper = new CallbackWrapper<>(resultCallback);
                AdRequest request = new AdRequest<>(wrapper, 60, Boolean.FALSE);
                request.setResultHandler(new AdResultRunnable(request));
                RequestController.getInstance().submit(request);
                waitAutoConfig = true;
            } else {
                callback.onResult(holder != null);
            }
        }
        // While the config request is pending, a zero-price placeholder is set and nothing is
        // dispatched.
        if (waitAutoConfig) {
            currentResult = AdRequestManager.UnitConfig.create(unitSource, 0.0, 0.0, StringDecoder.decode(""));
            return;
        }
        Map<String, AdRequestManager.UnitConfig> resultMap = unitConfigMap;
        // A map counts as empty when it is null, has no entries, or holds only null values.
        boolean bEmpty = resultMap == null || resultMap.size() == 0;
        if (!bEmpty) {
            bEmpty = true;
            for (AdRequestManager.UnitConfig it : resultMap.values()) {
                if (it != null) {
                    bEmpty = false;
                    break;
                }
            }
        }
        if (bEmpty) {
            StringDecoder.decode("");
            if (adWorker != null) {
                // The placeholder or earlier result is handed to adWorker before dispatching.
                adWorker.updateUnitBeanByAutoConfig(adPositionId, currentResult);
            }
            dispatchLoaders();
            return;
        }
        // 异步加载，防止卡住UI线程
        ThreadUtils.runInGlobalWorkThread(new UnitConfigTask(this));
    }

    @Override
    protected boolean isHigherWeight(AdLoader newOne, AdLoader old) {
        // The higher ecpmIndex wins. For an equal ecpmIndex, the loader later in the slot list
        // wins, using 1-based positions.
        if (newOne.ecpmIndex == old.ecpmIndex) {
            int position = 0, indexNewOne = 0, indexOld = 0;
            for (LoaderSlot slot : loaders) {
                position++;
                if (slot.loader == newOne) {
                    indexNewOne = position;
                } else if (slot.loader == old) {
                    indexOld = position;
                }
                if (indexNewOne > 0 && indexOld > 0)
                    break;
            }
            // Example: new at position 3 and old at 1 gives true. A loader missing from the list
            // keeps position 0, so it loses to one that is found.
            return indexNewOne > indexOld;
        } else {
            return newOne.ecpmIndex > old.ecpmIndex;
        }
    }

    @Override
    protected void onChainStart() {}

    @Override
    public void setLoadAllMode(boolean bLoadAll) {

    }

    private boolean tryPickBestLoaded(AdLoader triggeredLoader) {
        if (triggeredLoader != null) {
            triggeredLoader.getPositionId();
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Returns true without scanning when there are no slots or a winner was already chosen.
        if (loaders == null || loaders.size() == 0
                || finished.get()) {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // 列表为空或已选定时直接返回true
            return true;
        }

        LoaderSlot winner = null;
        int lastSortIndex = 0;
        boolean first = true;
        // Scans any leading failed slots, whatever their tier, and then the first tier that has an
        // unrequested or pending slot. Example: A failed in tier 0, B pending in tier 1, C loaded
        // in tier 1 makes C the winner.
        for (LoaderSlot slot : loaders) {
            final int currentSortIndex = slot.sortIndex;
            if (!first) {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Leaving that tier ends the scan. A success in a lower tier waits while a higher
                // tier is still pending.
                if (lastSortIndex != currentSortIndex) {
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    break;
                }
            }

            if (slot.requested.get()) {
                if (slot.loader.mHasLoadResult) {
                    if (slot.loader.loadSucceed) {
                        if (LogUtils.isLogEnable()) {
                            describeLoader(slot.loader);
                            StringDecoder.decode("");
                            slot.loader.getPositionId();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        winner = slot;
                        break;
                    }
                    if (LogUtils.isLogEnable()) {
                        describeLoader(slot.loader);
                        StringDecoder.decode("");
                        slot.loader.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    // 加载失败的广告不开启同层比较
                    lastSortIndex = currentSortIndex;
                    continue;
                }
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    slot.loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    slot.loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
            lastSortIndex = currentSortIndex;
            first = false;
        }
        if (winner != null) {
            AdLoader loader = winner.loader;
            // Set before the skip walk, so later rounds and later calls stop at their finished
            // checks.
            finished.set(true);
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getEcpm();
            StringDecoder.decode("");
            AdLoader tmp = firstLoader;
            while (tmp != null) {
                // The next loader is read before marking, so the walk does not depend on what
                // marking changes.
                AdLoader next = tmp.getNextLoader();
                // 尚未发起加载的 loader 直接结束
                if (!tmp.hasCallLoad()) {
                    // Loaders never started are marked done, so tryFinish does not wait for them.
                    markLoaderSkipped(tmp, true);
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        tmp.getPositionId();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
                tmp = next;
            }
        }
        // True only when this call chose a winner. An earlier winner is covered by the early
        // return.
        return winner != null;
    }


    /**
     * 若 child 的 parentHasProcess 或 channelTimeout 为 true，认为结束，返回true
     */
    @Override
    protected boolean isLoaderDone(AdLoader child) {
        // A loader skipped by markLoaderSkipped or one that timed out counts as done without a
        // load result.
        return child.isParentHasProcess() || child.isChannelTimeout();
    }

    @Override
    protected boolean canFinish(AdLoader success) {
        // Finishing follows the tier rules of tryPickBestLoaded. A true result from a new winner
        // also sets finished.
        return tryPickBestLoaded(success);
    }


    private String describeLoader(AdLoader loader) {
        String ecpm = "";
        // The timeout part is added only for a timed-out loader.
        if (loader.isChannelTimeout()) {
            ecpm = StringDecoder.decode("");
        }

        String semble;
        // Five states: loaded, failed after being skipped, failed, called but pending, and never
        // called.
        if (loader.mHasLoadResult) {
            if (loader.loadSucceed) {
                semble = StringDecoder.decode("");
            } else if (loader.isParentHasProcess()) {
                semble = StringDecoder.decode("");
            } else {
                semble = StringDecoder.decode("");
            }
        } else {
            if (loader.hasCallLoad()) {
                semble = StringDecoder.decode("");
            } else {
                semble = StringDecoder.decode("");
            }
        }
        return ErrorFormatter.concat(ecpm, semble);
    }



    private static final class EcpmComparator implements Comparator {


        @Override
        public int compare(Object o1, Object o2) {
            return compareByEcpm((LoaderSlot) o1, (LoaderSlot) o2);
        }

        /**
         * ecpm 降序
         */
        public int compareByEcpm(LoaderSlot lhs, LoaderSlot rhs) {
            // Both sides use the config item's effective eCPM.
            double lv = effectiveEcpm(lhs.configItem);
            double rv = effectiveEcpm(rhs.configItem);
            if (lhs == rhs) {
                return 0;
            }
            // The higher effective eCPM sorts first.
            return lv > rv ? -1 : 1;
        }

    }

    protected static double effectiveEcpm(PositionConfigBean.PositionConfigItem it) {
        // A null third-party eCPM counts as 0. A third-party price of 0 falls back to the reveal
        // eCPM, so 0 and null behave alike.
        double thirdEcpm = (it.getThirdEcpm() == null) ? 0 : it.getThirdEcpm();
        return thirdEcpm == 0 ? it.getRevealEcpm() : thirdEcpm;
    }

    // ---- the chain's round state ----

    /** The session whose request statistics the chain fills (shadows the root's cache key). */
    protected String adPositionId = placementId;
    /** The cache key that the chain's ads are put under (shadows the root's request key). */
    protected String requestKey = cacheKey;
    /** The results of the chain's loaders in the current round. */
    protected final Map<AdLoader, Boolean> resultCache = new java.util.HashMap<>();
    /** Where the round started. */
    protected final ChainState chainState = new ChainState();
    /** A debug text of the chain. */
    protected String debugMessage;

    /**
     * Holds the first loader recorded at a waterfall start.
     */
    protected static final class ChainState {
        AdLoader headLoader;
    }

    /** Whether the chain reports its request event now (no group waits for it, or it is the last one). */
    protected boolean shouldUploadRequest() {
        // True when observers exist or no next group follows this chain.
        return hasObservers() || nextGroup == null;
    }

    /** A loader that was never started ends with the round. */
    protected void markLoaderSkipped(AdLoader loader, boolean skipped) {
        // A null loader is ignored.
        if (loader == null) {
            return;
        }
        if (skipped) {
            // Marking the parent as processed makes isLoaderDone and tryFinish treat the loader as
            // done.
            loader.markParentHasProcess();
        }
        // The skipped loader is stored as not loaded and recorded as a failed result.
        resultCache.put(loader, Boolean.FALSE);
        recordResult(loader, false);
    }

    /** Ends the round when a loader won it or every loader has its result. */
    void tryFinish() {
        // Returns at once once finishing has happened or after release, so finishing cannot run
        // twice.
        if (loadFinished || released) {
            return;
        }
        // A ready loader is looked for only after a winner has been chosen.
        AdLoader ready = finished.get() ? findReadyLoader() : null;
        if (ready != null) {
            // Set before showLoader, so a call made while showing returns early.
            loadFinished = true;
            // Removes only the timeouts, since the winner needs no more.
            handler.removeMessages(MSG_TIME_OUT);
            showLoader(ready);
            return;
        }
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            // Any loader without a result, timeout or skip mark keeps the chain waiting.
            if (!loader.mHasLoadResult && !loader.isChannelTimeout() && !loader.isParentHasProcess()) {
                return;
            }
        }
        loadFinished = true;
        // With every loader done and nothing shown, all pending messages are dropped before
        // handing on.
        handler.removeCallbacksAndMessages(null);
        if (nextGroup != null) {
            // The next group takes over first. Without one, observers get a result event; without
            // observers, a failure runs on the UI thread.
            nextGroup.loadAll();
        } else if (hasObservers()) {
            notifier.notifyObservers(new LoaderEvent(StringDecoder.decode(""), LoaderEvent.KIND_RESULT));
        } else {
            ThreadUtils.runInUIThread(new FailNotifyRunnable(this));
        }
    }

    /** The session the chain's unit statistics go to. */
    protected String sessionKey = placementId;
    /** Whether the chain's auto-strategy config arrived. */
    protected boolean configReady;

    /** Takes the platforms' prices into the chain's price tables. */
    void applyPlatformWeights(Map<String, Double> prices, AdLoaderStratifyGroup group) {
        // The prices and group are passed unchanged to processBidPrices.
        processBidPrices(prices, group);
    }

    /** Keeps a loader's result for the round (and, when it loaded, as handed on). */
    protected void saveLoader(AdLoader loader, boolean failed) {
        // A null loader is ignored.
        if (loader == null) {
            return;
        }
        // Stores true for a loaded loader. Only loaded loaders are recorded through recordLoader.
        resultCache.put(loader, !failed);
        if (!failed) {
            recordLoader(loader);
        }
    }
}
