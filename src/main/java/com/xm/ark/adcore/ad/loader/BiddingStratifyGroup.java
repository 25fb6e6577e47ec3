/*
 * Runs one layer of ad loaders as a price auction. startLoading starts every loader in the
 * firstLoader chain, and each result comes back through onLoaderLoaded or onLoaderResult into
 * handleS2sLoaderResult or handleLoaderResult, chosen by useS2sFlow. The decision then runs on the
 * UI thread in refreshCache or refreshOnUi. It weighs the best local loader against the upstream
 * currentLoader, the parent group's loader pair or the last price event, then selects, applies and
 * announces a winner. Server-to-server loaders send a price first and load material afterwards,
 * with the waits timed through s2sHandler and mainHandler. Setting refreshing closes a round, and
 * onLoaderFinished clears it so the group decides again.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * 基于竞价的分层加载逻辑
 */
public abstract class BiddingStratifyGroup
        extends AdLoaderStratifyGroup implements Observer {

    /**
     * Set through setListener and used without a null check by startLoading (canLoad,
     * createTimeoutTask), handleLoaderResult (onClose) and handleS2sLoaderResult (onShowFailed,
     * release), so it must be set before loading starts.
     */
    private AdLoaderCallback loadCallback;
    /** Whether a server-to-server price starts from 0 (the configured eCPM is not kept). */
    boolean resetS2sEcpm;
    /** Whether the group waits for every server-to-server price before it compares them. */
    boolean waitAllPrices;
    /** The loaders whose server-to-server price arrived. */
    final List<AdLoader> s2sPriceLoaders = new ArrayList<>();

    /** Keeps a loader whose server-to-server price arrived, until all prices are there. */
    void addS2sPriceLoader(AdLoader loader) {
        // Null and already-held loaders are skipped, so the list holds each loader at most once;
        // contains is a linear scan over the list.
        if (loader != null && !s2sPriceLoaders.contains(loader)) {
            s2sPriceLoaders.add(loader);
        }
    }

    /** A loader's server-to-server price arrived: it takes part in the bid at once. */
    void onS2sPriceLoaded(AdLoader loader) {
        // After recording the price, the loader goes through the same result path as any other
        // loader, request upload included.
        addS2sPriceLoader(loader);
        onLoaderLoaded(loader);
    }

    /**
     * The result loader of the upstream chain, taken in update when a result event with an owner
     * arrives. refreshCache and refreshOnUi treat its price as the one a local winner must reach,
     * and select it when no local loader does.
     */
    protected AdLoader currentLoader;

    public void setListener(AdLoaderCallback listener) {
        this.loadCallback = listener;
    }

    /**
     * Appends the loader's position and weight to logBuffer, routes the result to the S2S or
     * classic handler, then retries the request upload, because a new result can be the last one
     * tryUploadRequest is waiting for. Unlike onLoaderResult it does not call
     * fixBidAutoStatistics.
     */
    @Override
    protected void onLoaderLoaded(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        if (useS2sFlow) {
            handleS2sLoaderResult(loader);
        } else {
            handleLoaderResult(loader);
        }

        tryUploadRequest();
    }

    /**
     * A loader counts as settled when it has a load result, or when it is an S2S loader whose
     * material wait timed out (bidStatusMap holds TRUE). The walk stops at the first unsettled
     * loader and looks at no more than 25. Example: chain A (has result), B (S2S, status TRUE), C
     * (no result) gives false at C.
     */
    protected boolean areAllLoadersReady() {
        AdLoader cursor = firstLoader;
        int safety = 25;
        boolean allDone = true;

        while (cursor != null && safety > 0) {
            Boolean status = bidStatusMap.get(cursor);
            boolean done = cursor.isBiddingModeS2s() && Boolean.TRUE.equals(status);
            if (!cursor.mHasLoadResult && !done) {
                allDone = false;
                break;
            }
            cursor = cursor.getNextLoader();
            safety--;
        }

        // The cap runs out only when no loader broke the loop, so allDone is still true here; with
        // logging on, the same true is returned early.
        if (safety == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
            return true;
        }
        return allDone;
    }

    /**
     * Accepts two kinds of success: an S2S bidding loader that got its price and has not reported
     * a load failure, even before its material loads, and any loader with a successful load
     * result. findBestSucceedLoader uses this wider test, while findBestLoader also demands a real
     * load.
     */
    protected boolean isLoaderSucceed(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()
                && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        if (loader.mHasLoadResult && loader.loadSucceed) {
            return true;
        }
        return false;
    }

    /**
     * 尝试上报广告请求事件
     */
    @Override
    protected void tryUploadRequest() {
        // S2S flow: upload once every loader has settled (not checked in multilevel mode), and
        // either there is no upstream cache to wait for or the upstream chain loader has listeners
        // or finished loading.
        if (useS2sFlow) {
            StringDecoder.decode("");
            boolean allLoadersReady = true;
            if (!multilevelMode) {
                allLoadersReady = areAllLoadersReady();
            }

            // No parent group, or an upstream result event that came without an owner, means there
            // is nothing upstream to wait for.
            boolean upstreamCacheCompleted = this.parentGroup == null;
            if (this.hasUpstream && stratifyInfo == null) {
                upstreamCacheCompleted = true;
            }

            boolean downstreamRequestOpened = stratifyInfo != null &&
                    (stratifyInfo.hasObservers() || stratifyInfo.loadFinished);

            boolean conditionForRequest = upstreamCacheCompleted || downstreamRequestOpened;

            StringDecoder.decode("");
            StringDecoder.decode("");

            if (allLoadersReady && conditionForRequest) {
                adWorker.uploadAdUnitRequestEvent(unitRequestInfo);
                StringDecoder.decode("");
            }
        } else {
            // Classic flow: with an upstream owner stored, wait until the result event arrived and
            // the owner still has observers; without one, wait unless a result event arrived or
            // the group is multilevel.
            if (stratifyInfo != null) {
                if (!hasUpstream) {
                    StringDecoder.decode("");
                    return;
                }
                if (!stratifyInfo.hasObservers()) {
                    StringDecoder.decode("");
                    return;
                }
            } else if (!hasUpstream && !multilevelMode) {
                StringDecoder.decode("");
                return;
            }

            // While an S2S winner's material is pending, upload at once if the round has already
            // closed with a result; otherwise wait until onLoaderFinished sets loaderFinished.
            if (biddingPending) {
                if (refreshing && getResultLoader() != null) {
                    StringDecoder.decode("");
                    adWorker.uploadAdUnitRequestEvent(unitRequestInfo);
                    return;
                }

                if (!loaderFinished) {
                    StringDecoder.decode("");
                    return;
                }
            }

            // hasObservers returns hasUpstream, so outside multilevel mode the final upload needs
            // the upstream result event.
            if (multilevelMode || hasObservers()) {
                StringDecoder.decode("");
                adWorker.uploadAdUnitRequestEvent(unitRequestInfo);
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Holds the whole-group timeout posted by startLoading and the material waits posted in
     * refreshOnUi. removeCallbacksAndMessages(null) cancels all of them together, which is why
     * each path that settles the round calls it first.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the what == 1 message that handleS2sLoaderResult schedules for each S2S loader when
     * its material load starts. When it arrives the wait has run out, so the loader's status
     * becomes TRUE and areAllLoadersReady stops waiting for it. handleS2sLoaderResult removes the
     * message if the material result comes in first.
     */
    protected final Handler s2sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                bidStatusMap.put(loader, Boolean.TRUE);
                String groupTag = BiddingStratifyGroup.this.groupTag;
                String logPrefix = BiddingStratifyGroup.this.logPrefix;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    };

    /**
     * Set by onLoaderFinished once the wait on a single winner ended; refreshOnUi then ignores
     * local winners, and tryUploadRequest stops holding back the upload.
     */
    private boolean loaderFinished;

    /**
     * True once a round has published its result or started waiting on one winner's material.
     * While it is set, refreshCache only refreshes the cache pool, refreshOnUi only returns the
     * upstream loader to its pool, and onPriceChanged ignores prices; onLoaderFinished clears it.
     */
    protected boolean refreshing;

    /**
     * Set by the material wait timeouts in refreshOnUi. handleLoaderResult then only queues a late
     * S2S success, and refreshOnUi runs even without an upstream result.
     */
    protected boolean delayExpired;

    /**
     * In multilevel mode, results go to onMultilevelResult, and the waits on settled loaders and
     * on the upstream event are skipped.
     */
    protected boolean multilevelMode;

    /**
     * Set by update: true when the result event had no owner or the owner had no result loader,
     * meaning there is no upstream ad to compare with. The decision then runs loadFallback instead
     * of selecting currentLoader.
     */
    protected boolean fallbackEnabled;
    /**
     * Material state of each S2S loader: absent before its material load starts, FALSE while it
     * loads, TRUE after the s2sHandler timeout fired. The entry is removed when the material
     * result arrives.
     */
    private final Map<AdLoader, Boolean> bidStatusMap = new HashMap<>();
    /**
     * Set only by a result event in update, and returned by hasObservers.
     */
    protected boolean hasUpstream;

    /**
     * The S2S winner whose material refreshOnUi started loading; handleLoaderResult checks its
     * next result first, to publish it or to end the wait.
     */
    private AdLoader s2sWaitingLoader;
    /**
     * Set when the chosen winner is an S2S loader, so publishing may have to wait for its
     * material.
     */
    private boolean biddingPending;
    /**
     * An S2S loader whose material refreshOnUi started loading in fill-high-ecpm-pool mode while
     * the upstream ad won; if it loads, it only goes into the cache pool.
     */
    private AdLoader pendingLoader;
    /**
     * Makes the loss notices and summary selection in refreshOnUi run only once per group.
     */
    private boolean bidLoaderHandled = false;
    /**
     * The owner of the last result event; tryUploadRequest reads its observers and loadFinished.
     */
    protected AbstractChainAdLoader stratifyInfo;

    /**
     * refreshOnUi compares against this group's loader pair when no upstream result has arrived,
     * and destroy destroys it as well.
     */
    protected AdLoaderStratifyGroup parentGroup;

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    /**
     * Called with the chosen bidding or multilevel loader and the upstream currentLoader, before
     * the choice is applied.
     */
    protected abstract void notifyBidding(AdLoader loader, AdLoader currentEcpmWinner);

    public BiddingStratifyGroup(AdLoadSession baseInfo) {
        super(baseInfo);
        // Copies inherited session values into the fields that the load strategies read, which are
        // declared at the end of the class. These are one-time assignments, so later reassignments
        // of the inherited fields are not mirrored.
        this.positionId = requestId;
        this.requestKey = requestId;
        this.requestSign = sourceTag;
        this.sessionId = placementId;
        this.groupTag = placementId;
        this.unitId = placementId;
        this.appContext = context;
    }

    /**
     * 处理加载结果逻辑
     *
     * @param loader 当前加载的广告加载器
     */
    protected void handleLoaderResult(AdLoader loader) {
        // A stopped group ignores late results.
        if (isStopped()) {
            return;
        }

        // First case: the result of the S2S winner that refreshOnUi is waiting on.
        AdLoader targetLoader = s2sWaitingLoader;
        // 判断是否是特定的等待加载器
        boolean isTargetLoader = (targetLoader != null)
                && loader == targetLoader;
        if (isTargetLoader) {
            // 如果等待已超时
            if (delayExpired) {
                // After the wait has timed out the round has already moved on, so a successful
                // material load is only queued in loaderQueue.
                StringDecoder.decode("");

                // 如果加载器是竞价模式且S2S竞价模式开启且加载成功，则添加到加载队列中
                if (isTargetLoader && loader.isBiddingMode()
                        && loader.isBiddingModeS2s()
                        && loader.loadSucceed) {
                    loaderQueue.add(loader);
                }
                return;
            }

            // 如果加载器是竞价模式且S2S竞价模式开启
            if (isTargetLoader && loader.isBiddingMode()
                    && loader.isBiddingModeS2s()) {
                // Cancels the material timeout, and any group timeout, before deciding, so the
                // timeout cannot finish the round a second time.
                mainHandler.removeCallbacksAndMessages(null);
                // 如果广告加载成功，则处理竞价
                if (loader.loadSucceed) {
                    // The winner's material loaded: settle its price, send the bidding notice,
                    // apply and announce the result, then close the round and refresh the cache
                    // pool.
                    winPrice(loader);
                    notifyBidding(loader, currentLoader);
                    AdLoader bestLoader = getResultLoader();
                    if (bestLoader != null) {
                        StringDecoder.decode("");
                        bestLoader.getSceneAdId();
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                        StringDecoder.decode("");
                        bestLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    applyLoader(bestLoader);

                    bestLoader = getResultLoader();
                    if (bestLoader != null) {
                        StringDecoder.decode("");
                        bestLoader.getSceneAdId();
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                        StringDecoder.decode("");
                        bestLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");

                    // 回调加载完成
                    ThreadUtils.runInUIThread(
                            new AdPositionLoadedNotifier(this, loader)
                    );

                    refreshing = true;

                    // 刷新缓存
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cachePoolKey);
                    }
                    return;
                }
                // 加载失败，则结束等待
                StringDecoder.decode("");
                s2sWaitingLoader.getPositionId();
                StringDecoder.decode("");
                s2sWaitingLoader.getPositionId();
                // Material failed: onLoaderFinished records the loader, clears refreshing and
                // resultReady and reruns the decision with loaderFinished set. The method then
                // goes on to the checks below.
                onLoaderFinished(s2sWaitingLoader);
            }
        }

        // Second case: the loader started in fill-high-ecpm-pool mode. A success only caches it
        // and clears pendingLoader; a failure is left to the timeout posted with it. In both cases
        // nothing further runs.
        AdLoader pending = pendingLoader;
        boolean isPending = pending != null;
        if (isPending && loader == pending) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                addToCachePool(cachePoolKey, loader);
                pendingLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // In multilevel mode, an S2S loader that has its price but no load result gets its finish
        // and price times stamped and reported through AdStatisticsReporter; then
        // onMultilevelResult takes over.
        if (multilevelMode) {
            if (loader.isBiddingModeS2s()
                    && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !loader.mHasLoadResult) {
                long finishRequestTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishRequestTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestTime);
                }

                StringDecoder.decode("");
                AdStatisticsReporter.reportS2SAdLoad(loader.getStatisticsAdBean(), 511,
                        StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            onMultilevelResult();
        } else {
            // A success (a real load or an S2S price) makes the best successful loader the current
            // selection; the decision itself runs only after the upstream has reported.
            boolean loaderSucceed = isLoaderSucceed(loader);
            if (loaderSucceed) {
                if (loader.loadSucceed) {
                    winPrice(loader);
                }
                // findBestSucceedLoader also accepts S2S loaders that only have a price, so the
                // selection can be a loader whose material has not loaded.
                AdLoader best = findBestSucceedLoader();
                if (best != null) {
                    StringDecoder.decode("");
                    logBuffer.append(StringDecoder.decode(""));
                    recordLoaderResult(best, false);
                    selectLoader(best);
                }
                if (hasObservers()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (best != null) {
                        resultReady = true;
                        best.getPositionId();
                        StringDecoder.decode("");
                        best.getSource().getSourceType();
                    }
                    postRefresh();
                } else {
                    StringDecoder.decode("");
                }
            } else {
                // Failure: if the upstream has reported and another loader already succeeded, the
                // decision runs now.
                if (hasObservers() && findBestSucceedLoader() != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                    resultReady = true;
                    postRefresh();
                } else {
                    // Otherwise, check whether the whole chain failed. A loader keeps the round
                    // open if it has an S2S price, has no result yet, or loaded; the && group
                    // binds before the ||. Example: A failed and B is still loading gives settled
                    // false at B. Only when no loader keeps it open is the load finished and the
                    // callback closed.
                    AdLoader cursor = firstLoader;
                    boolean settled = true;
                    while (cursor != null) {
                        if (cursor.isBiddingMode()
                                && cursor.isBiddingModeS2s()
                                && cursor.isBiddingStatusS2sGetPriceSuccess()
                                || !cursor.mHasLoadResult || cursor.loadSucceed) {
                            settled = false;
                            break;
                        }
                        cursor = cursor.getNextLoader();
                    }
                    if (settled) {
                        mainHandler.removeCallbacksAndMessages(null);
                        StringDecoder.decode("");
                        finishLoad(true);
                        loadCallback.onClose();
                    }
                }
            }
        }
    }

    @Override
    public void startLoading() {
        // Clears the late successes queued in an earlier round before asking the callback whether
        // loading is allowed.
        loaderQueue.clear();
        if (!loadCallback.canLoad()) {
            return;
        }
        AdLoader cursor = firstLoader;
        StringDecoder.decode("");
        StringDecoder.decode(
                useS2sFlow ? "" : ""
        );
        // Starts every loader in the chain without waiting for any of them, counting one unit
        // request per loader.
        while (cursor != null) {
            StringDecoder.decode(cursor.isMultilevelMode() ? ""
                    : cursor.isBiddingModeS2s() ? "" : cursor.isBiddingMode() ? "" : "");
            StringDecoder.decode("");
            cursor.getIndex();
            StringDecoder.decode("");
            cursor.getPositionId();
            StringDecoder.decode("");
            cursor.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            cursor.load();
            adWorker.addUnitRequestNum(
                    unitRequestInfo
            );
            cursor = cursor.getNextLoader();
        }
        // The callback's timeout task fires after getCacheDelay unless a decision path cancels
        // mainHandler's callbacks first.
        mainHandler.postDelayed(
                loadCallback.createTimeoutTask(), getCacheDelay()
        );
    }

    public void postRefresh() {
        // Runs refreshOnUi on the UI thread, the same looper both Handlers use.
        ThreadUtils.runInUIThread(this::refreshOnUi, false);
    }

    /**
     * 在当前加载器中寻找最优广告加载器
     * 此方法通过比较不同加载器的加载结果和出价，选择出价最高且加载成功的广告加载器
     *
     * @return 返回出价最高且加载成功的AdLoader，如果所有加载器都未成功，则返回null
     */
    protected AdLoader findBestLoader() {
        // Only loaders with a real successful load and a non-null price count. A new best must be
        // strictly higher, so ties keep the earlier loader: prices 3.0, 5.0, 5.0 pick the second.
        // At most 25 loaders are walked.
        AdLoader cursor = firstLoader;
        AdLoader best = null;
        int safety = 25;

        // 遍历加载器链表，最多遍历25个
        while (cursor != null && safety > 0) {
            safety--;
            boolean isComplete = isLoaderSucceed(cursor);

            if (isComplete && cursor.mHasLoadResult && cursor.loadSucceed) {
                // 当前加载器是更优的选择
                if (cursor.curADSourceEcpmPrice != null && (best == null
                        || cursor.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) {
                    best = cursor;
                }

            }

            // 移动到下一个加载器
            cursor = cursor.getNextLoader();
        }

        if (safety == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }

        // 返回找到的最优加载器，如果没有符合条件的加载器，则返回null
        return best;
    }

    /**
     * Finds the strongest rival to current for win notices. An S2S bidding loader with a price is
     * returned at once if nothing was found yet, or if it beats the best so far; loaded loaders
     * with a price are otherwise tracked by strictly higher price. Example: A loaded at 2.0, then
     * B (S2S) at 3.0, returns B; with B at 1.0 the walk goes on.
     */
    private AdLoader findBestBiddingLoader(AdLoader current) {
        AdLoader cursor = firstLoader;
        if (cursor == null) return null;
        AdLoader best = null;

        while (cursor != null) {
            if (cursor != current) {
                boolean isComplete = cursor.isBiddingMode() && cursor.isBiddingModeS2s();
                if (isComplete) {
                    // S2S竞价的加载器有出价即直接返回
                    if (best == null) {
                        if (cursor.curADSourceEcpmPrice != null) {
                            return cursor;
                        }
                    } else if (cursor.curADSourceEcpmPrice != null) {
                        if (cursor.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                            return cursor;
                        }
                    }
                }
                isComplete = cursor.mHasLoadResult && cursor.loadSucceed;
                if (isComplete) {
                    if (best == null) {
                        if (cursor.curADSourceEcpmPrice != null) {
                            best = cursor;
                        }
                    }
                    if (cursor.curADSourceEcpmPrice != null) {
                        if (cursor.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                            best = cursor;
                        }
                    }
                }
            }
            cursor = cursor.getNextLoader();
        }
        return best;
    }

    /**
     * Same strictly-higher rule, but over isLoaderSucceed, so an S2S loader with only a price can
     * win. The walk has no 25-loader cap, and a loader with a null price never becomes best.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader cursor = firstLoader;
        if (cursor == null) return null;
        AdLoader best = null;

        while (cursor != null) {
            boolean isComplete = isLoaderSucceed(cursor);
            if (isComplete) {
                if (best == null) {
                    if (cursor.curADSourceEcpmPrice != null) {
                        best = cursor;
                    }
                }
                if (cursor.curADSourceEcpmPrice != null) {
                    if (cursor.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                        best = cursor;
                    }
                }
            }
            cursor = cursor.getNextLoader();
        }
        return best;
    }

    protected boolean hasSucceedLoader() {
        return findBestSucceedLoader() != null;
    }

    /**
     * Also destroys the parent group and drops every pending timeout and material wait on both
     * handlers, so none of them runs against a destroyed group.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (parentGroup != null) {
            parentGroup.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        s2sHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取成功加载的AdLoader
     * 此方法不仅查找成功的加载器，还会考虑S2S（Server to Server）竞价的情况
     *
     * @return AdLoader返回成功加载的AdLoader，如果没有则返回null
     */
    public AdLoader getSucceedLoaderIncludingS2s() {
        // Null until a decision has set resultReady; the choice itself is left to the chain head.
        AdLoader bestLoader = resultReady && firstLoader != null
                ? firstLoader.getSucceedLoaderConsiderS2S() : null;
        return bestLoader;

    }


    /**
     * 获取成功加载的AdLoader，没有时可按需选出一个加载器
     *
     * @param requestAdLoaderIfNotExist 没有加载器时是否选出新的加载器
     * @return 成功加载的AdLoader，没有则返回null
     */
    @Override
    public AdLoader getLoaderOrRequest(boolean requestAdLoaderIfNotExist) {
        // Null until resultReady. With a non-empty chain, the head's successful loader is returned
        // even when it is null, so the lookup below runs only for an empty chain.
        if (!resultReady) {
            return null;
        }

        AdLoader cachedResult = firstLoader;

        if (cachedResult != null) {
            return cachedResult.getSucceedLoader();
        }

        if (!requestAdLoaderIfNotExist) {
            return null;
        }
        AdLoader bestLoader = findLoader(false);
        if (bestLoader != null) {
            StringDecoder.decode("");
            bestLoader.getPositionId();

            selectLoader(bestLoader);
            return getResultLoader();
        }
        return null;

    }

    /**
     * Price from the last price event; -1 means none has arrived. refreshCache without an upstream
     * result selects only when the best loaded price reaches it.
     */
    private double lastEcpm = -1.0;

    /**
     * 处理价格事件
     * 根据不同的状态和条件，决定是否直接选中当前最优的广告加载器
     *
     * @param event 价格事件，包含新的ecpm
     */
    public void onPriceChanged(LoaderEvent event) {
        // The price is stored before any check, so an ignored event still sets the bar that
        // refreshCache uses later.
        final double ecpm = event.ecpm;
        this.lastEcpm = ecpm;

        // 如果正在刷新，跳过此次处理
        if (refreshing) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // 如果是多级模式，跳过此次处理
        if (multilevelMode) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // 还有加载器未返回结果时跳过此次处理
        if (!areAllLoadersReady()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // 找到价格最高的广告加载器，如果没有加载成功的，也跳过此次处理
        final AdLoader loader = findBestLoader();
        if (loader == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // 最佳加载器的价格不低于新的价格且新的价格有效时，直接选中该加载器并发布结果
        if (loader.getEcpmByProperty() >= ecpm && ecpm >= 0) {
            // Example: a best loader at 4.2 with an event of 3.5 is selected and published; an
            // event of 5.0 only leaves lastEcpm at 5.0. A negative price never publishes.
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getEcpmByProperty();
            StringDecoder.decode("");
            selectLoader(loader);
            publishBestLoader();
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        loader.getEcpmByProperty();
        StringDecoder.decode("");
    }


    protected boolean requestStarted = false;

    /**
     * 加载备用广告
     */
    protected void loadFallback() {
        // 上报广告单元的请求事件
        tryUploadRequest();

        // With no local winner applied, getResultLoader decides the notice: a result is announced
        // as the fallback and sets fallbackUsed, while no result posts the failure notifier.
        applyLoader(null);

        AdLoader targetLoader = getResultLoader();

        if (targetLoader != null) {
            fallbackUsed = true;
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(
                    new FallbackLoadedNotifier(this, targetLoader)
            );
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdFailedNotifier(this));
        }

        // Closes the round in both cases, so later decision triggers only refresh the cache pool.
        refreshing = true;
        // 刷新缓存池
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cachePoolKey);
        }
    }

    /**
     * Ends a round for refreshCache and onPriceChanged: a bidding notice for a bidding or
     * multilevel winner, the request upload before the choice is applied, then applyLoader, the
     * loaded notice, refreshing set and a cache pool refresh.
     */
    private void publishBestLoader() {
        AdLoader targetLoader = getResultLoader();

        if (targetLoader != null) {
            if (targetLoader.isBiddingMode() || targetLoader.isMultilevelMode()) {
                notifyBidding(targetLoader, currentLoader);
            }

            String logMsg = StringDecoder.decode("")
                    + targetLoader.getSceneAdId()
                    + StringDecoder.decode("")
                    + targetLoader.getPositionId()
                    + StringDecoder.decode("")
                    + targetLoader.getEcpmByProperty() + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        tryUploadRequest();
        applyLoader(targetLoader);

        targetLoader = getResultLoader();
        if (targetLoader != null) {
            String logMsg = StringDecoder.decode("")
                    + targetLoader.getSceneAdId()
                    + StringDecoder.decode("")
                    + targetLoader.getPositionId()
                    + StringDecoder.decode("")
                    + targetLoader.getEcpmByProperty() + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(
                new AdLoadedNotifier(this)
        );
        refreshing = true;
        // 刷新缓存
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cachePoolKey);
        }

        AdLoader bestNormalLoader = getResultLoader();
        if (bestNormalLoader != null) {
            bestNormalLoader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Ends the wait on one loader, whether its result arrived or the timeout fired. It records the
     * loader as final, reopens the round by clearing refreshing and resultReady, and sets
     * loaderFinished so that the rerun in refreshOnUi no longer looks for a local winner.
     */
    private void onLoaderFinished(AdLoader loader) {
        if (loader != null) {
            logBuffer.append(StringDecoder.decode(""));
            recordLoaderResult(loader, true);
        }
        refreshing = false;
        resultReady = false;
        loaderFinished = true;
        if (useS2sFlow) {
            postUpdate();
        } else {
            postRefresh();
        }
    }

    /**
     * Runs refreshCache, the S2S flow's decision, on the UI thread.
     */
    public void postUpdate() {
        ThreadUtils.runInUIThread(this::refreshCache, false);
    }

    /**
     * While the round is closed, only the cache pool is refreshed.
     */
    public void refreshCache() {
        if (refreshing) {
            StringDecoder.decode("");
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cachePoolKey);
            }
            return;
        }
        // Outside multilevel mode, the decision waits for the upstream result event.
        if (!multilevelMode && !hasObservers()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        AdLoader succeed = findBestSucceedLoader();
        AdLoader best = findBestLoader();
        if (best == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            best.getPositionId();
            StringDecoder.decode("");
            best.getEcpmByProperty();
        }

        // 达到上报价格时直接选中最优加载器
        boolean priceReached;
        // 上游加载器价格更高时选中上游加载器
        boolean upstreamWins;
        // Without an upstream result only a price event can decide: the best loaded loader wins if
        // its price reaches lastEcpm. Example: lastEcpm 3.0 and best 3.5 gives priceReached; best
        // 2.0, or no event yet, returns.
        if (!hasUpstream) {
            StringDecoder.decode("");
            if (lastEcpm >= 0.0 && best != null && best.getEcpmByProperty() >= lastEcpm) {
                ErrorFormatter.format("",
                        "",
                        "");
                priceReached = true;
            } else {
                priceReached = false;
            }
            if (!priceReached) {
                StringDecoder.decode("");
                return;
            }
            upstreamWins = false;
        } else {
            boolean hasSucceed = succeed != null;
            // The upstream wins outright when a local success exists, there is an upstream ad
            // (fallback off), and its price is strictly higher. Example: upstream 6.0 against a
            // local 5.0 selects the upstream loader.
            upstreamWins = hasSucceed && !fallbackEnabled
                    && this.currentLoader.getEcpm() > succeed.getEcpmByProperty();
            if (upstreamWins) {
                StringDecoder.decode("");
                this.currentLoader.getEcpm();
                StringDecoder.decode("");
                succeed.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (!hasSucceed) {
                StringDecoder.decode("");
            }
            priceReached = false;
        }

        if (upstreamWins) {
            StringDecoder.decode("");
            this.currentLoader.getEcpm();
            StringDecoder.decode("");
            succeed.getEcpmByProperty();
            StringDecoder.decode("");
            resultReady = true;
            AdLoaderStratifyGroup group = this.currentLoader.getParentAdLoaderStratifyGroup();
            if (group != null) {
                logBuffer.append(StringDecoder.decode(""));
                group.recordLoaderResult(this.currentLoader, false);
            }
            selectLoader(this.currentLoader);
        } else if (priceReached) {
            if (best.isBiddingMode() && best.isBiddingModeS2s()) {
                biddingPending = true;
            }
            selectLoader(best);
        } else {
            // From here the upstream has reported, because the path without it returns unless the
            // price was reached. Outside multilevel mode every loader must settle first.
            if (!areAllLoadersReady() && !multilevelMode) {
                StringDecoder.decode("");
                return;
            }
            if (best != null) {
                StringDecoder.decode("");
                // With no upstream ad to compare, the best local loader wins without a price
                // check.
                if (this.hasUpstream && fallbackEnabled) {
                    StringDecoder.decode("");
                    if (best.isBiddingMode() && best.isBiddingModeS2s()) {
                        biddingPending = true;
                    }
                    selectLoader(best);
                } else {
                    StringDecoder.decode("");
                    best.getEcpmByProperty();
                    StringDecoder.decode("");
                    this.currentLoader.getEcpmByProperty();
                    // Ties go to the local loader: best 4.0 against an upstream 4.0 selects best.
                    if (best.getEcpmByProperty() >= this.currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (best.isBiddingMode() && best.isBiddingModeS2s()) {
                            biddingPending = true;
                        }
                        selectLoader(best);
                    } else {
                        StringDecoder.decode("");
                        resultReady = true;
                        AdLoader current = this.currentLoader;
                        if (current != null) {
                            AdLoaderStratifyGroup group = current.getParentAdLoaderStratifyGroup();
                            if (group != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                group.recordLoaderResult(this.currentLoader, false);
                            }
                        }
                        selectLoader(this.currentLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // No local loaded loader: run the fallback when there is no upstream ad; otherwise
                // select the upstream loader.
                if (fallbackEnabled) {
                    loadFallback();
                    return;
                }
                StringDecoder.decode("");
                resultReady = true;
                AdLoader current = this.currentLoader;
                if (current != null) {
                    AdLoaderStratifyGroup group = current.getParentAdLoaderStratifyGroup();
                    if (group != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        group.recordLoaderResult(this.currentLoader, false);
                    }
                }
                selectLoader(this.currentLoader);
            }
        }
        // For a pending S2S winner, resultReady reflects whether any loader truly loaded, and an
        // S2S BiddingAdLoader summary becomes the loader handleLoaderResult watches. Unlike
        // refreshOnUi, this path does not start its material load.
        if (biddingPending) {
            resultReady = findBestLoader() != null;
            AdLoader summary = getSucceedLoaderIncludingS2s();
            if (summary instanceof BiddingAdLoader && summary.isBiddingMode() && summary.isBiddingModeS2s()) {
                s2sWaitingLoader = summary;
            }
        }
        publishBestLoader();
    }

    /**
     * Classic flow decision. When refreshing is set the round is closed and only the last branch
     * runs, returning the upstream loader to its own cache pool.
     */
    public void refreshOnUi() {

        boolean isSuccess = false;
        if (!refreshing) {
            // Waits unless the group is multilevel, a material timeout already fired, or the
            // upstream has reported.
            if (!multilevelMode && !delayExpired && !hasObservers()) {
                StringDecoder.decode("");
                return;
            }

            StringDecoder.decode("");

            // After onLoaderFinished no local winner is considered, so the decision falls to the
            // upstream loader or the fallback.
            AdLoader succeed = loaderFinished ? null : findBestSucceedLoader();
            if (succeed != null) {
                StringDecoder.decode("");
                succeed.getPositionId();
                StringDecoder.decode("");
                succeed.getEcpmByProperty();
            } else {
                StringDecoder.decode("");
            }

            AdLoader bestAfterCompare = null;
            // Without an upstream result, the parent group's pair is the reference. The local
            // winner goes on when its price reaches pair.first; when pair.first has not loaded and
            // either pair.second is null or the price reaches it; or, with no pair.first, when it
            // reaches pair.second. Example: first 5.0 not loaded, second 3.0, local 4.0 goes on
            // against second. Otherwise, or with no parent, the method returns and waits.
            if (!hasUpstream) {
                StringDecoder.decode("");
                if (succeed != null) {
                    AdLoaderStratifyGroup parent = this.parentGroup;
                    if (parent != null) {
                        LoaderPair pair = parent.getLoaderPair();
                        AdLoader topPriceFree = pair.first;
                        AdLoader bestPrice = pair.second;
                        double currentPrice = succeed.getEcpm();
                        if (topPriceFree != null) {
                            double topPrice = topPriceFree.getEcpm();
                            StringDecoder.decode("");
                            topPriceFree.getPositionId();
                            StringDecoder.decode("");

                            if (currentPrice >= topPrice) {
                                StringDecoder.decode("");
                                bestAfterCompare = topPriceFree;
                                isSuccess = true;
                            } else if (!topPriceFree.loadSucceed) {
                                if (bestPrice == null) {
                                    StringDecoder.decode("");
                                    isSuccess = true;
                                } else {
                                    double bestAfterComparePrice = bestPrice.getEcpm();
                                    StringDecoder.decode("");
                                    bestPrice.getPositionId();
                                    StringDecoder.decode("");

                                    if (currentPrice >= bestAfterComparePrice) {
                                        StringDecoder.decode("");
                                        bestAfterCompare = bestPrice;
                                        isSuccess = true;
                                    }
                                }
                            }
                        } else if (bestPrice != null) {
                            double bestAfterComparePrice = bestPrice.getEcpm();
                            StringDecoder.decode("");
                            bestPrice.getPositionId();
                            StringDecoder.decode("");

                            if (currentPrice >= bestAfterComparePrice) {
                                StringDecoder.decode("");
                                bestAfterCompare = bestPrice;
                                isSuccess = true;
                            }
                        }
                    }
                }
                if (!isSuccess) {
                    return;
                }
            }

            if (succeed != null) {
                StringDecoder.decode("");
                // Outside fill-high-ecpm-pool mode bidding is always on; in that mode it is on
                // only when no limit is set or the winner reaches the limit.
                boolean biddingEnable = !adWorker.isFillHighEcpmPoolMode();
                boolean fillHighEcpmPoolMode = adWorker.isFillHighEcpmPoolMode();

                Double bidLimitEcpmWhenFillHighEcpmPoolMode = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
                if (fillHighEcpmPoolMode) {
                    // Below the limit, the winner itself and every bidding loader after it in the
                    // chain get a loss notice (S2S ones always, others only if loaded). The load
                    // then finishes and the upstream loader is selected; biddingEnable stays
                    // false, so no local winner is chosen below.
                    if (bidLimitEcpmWhenFillHighEcpmPoolMode != null
                            && succeed.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                        StringBuilder log = new StringBuilder();
                        ErrorFormatter.appendFormatted(log, logPrefix, "");
                        ErrorFormatter.appendFormatted(log, succeed.positionId, "");
                        log.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                                .append(StringDecoder.decode("")).toString();

                        for (AdLoader cursor = succeed; cursor != null; cursor = cursor.getNextLoader()) {
                            if (cursor.isBiddingMode()) {
                                // 竞价失败上报仅竞价时上报
                                if (cursor.isBiddingModeS2s()) {
                                    cursor.biddingECPMLoss(succeed);
                                } else if (cursor.mHasLoadResult && cursor.loadSucceed) {
                                    cursor.biddingECPMLoss(succeed);
                                }
                            }
                        }
                        finishLoad(false);
                        resultReady = true;
                        biddingPending = false;
                        AdLoader current = this.currentLoader;
                        if (current != null) {
                            AdLoaderStratifyGroup g = current.getParentAdLoaderStratifyGroup();
                            if (g != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                g.recordLoaderResult(this.currentLoader, false);
                            }
                            selectLoader(this.currentLoader);
                        }
                    } else {
                        StringBuilder log = new StringBuilder();
                        ErrorFormatter.appendFormatted(log, logPrefix,
                                "");
                        log.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                        biddingEnable = true;
                    }
                }
                if (biddingEnable) {
                    // Here !isSuccess means the upstream has reported, because the path without it
                    // returned. With fallback off, currentLoader holds the upstream ad to beat.
                    if (!isSuccess && (!hasUpstream || !fallbackEnabled)) {
                        StringDecoder.decode("");
                        succeed.getEcpmByProperty();
                        StringDecoder.decode("");
                        this.currentLoader.getEcpmByProperty();
                        if (succeed.getEcpmByProperty() >= this.currentLoader.getEcpmByProperty()) {
                            StringDecoder.decode("");
                            // The win notice names the price that was beaten: the strongest local
                            // rival if it outbids the upstream ad, otherwise the upstream ad.
                            // Example: local 5, upstream 3, rival 4 names the rival; with the
                            // rival at 2 it names the upstream.
                            AdLoader rival = findBestBiddingLoader(succeed);
                            AdLoader current = this.currentLoader;
                            // 设置胜出加载器的竞价结果
                            succeed.biddingECPMWin(rival == null
                                    || !(rival.getEcpmByProperty() > this.currentLoader.getEcpmByProperty())
                                    ? current : rival);

                            // 判断是否为竞价模式并且S2S（服务器到服务器）竞价已开启
                            if (succeed.isBiddingMode() && succeed.isBiddingModeS2s()) {
                                // 标记为待竞价状态
                                biddingPending = true;
                            }

                            selectLoader(succeed);
                        } else {
                            StringDecoder.decode("");
                            // The upstream ad wins. In fill-high-ecpm-pool mode a local loader at
                            // or above the limit is still kept: an unloaded S2S one starts its
                            // material load with a timeout and waits in pendingLoader, and a
                            // loaded non-S2S one is cached and priced.
                            resultReady = true;

                            // 填高价池模式下，出价达到限制值时直接处理该加载器
                            if (adWorker.isFillHighEcpmPoolMode() && adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null) {

                                if (succeed.getEcpm() >= adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                                    StringBuilder log = new StringBuilder();
                                    ErrorFormatter.appendFormatted(log, logPrefix,
                                            "");
                                    log.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();

                                    logBuffer.append(StringDecoder.decode(""));
                                    recordLoaderResult(succeed, false);

                                    succeed.biddingECPMWin(null);

                                    // S2S协议
                                    if (succeed.isBiddingModeS2s()) {
                                        if (!succeed.loadSucceed) {
                                            refreshing = true;
                                            pendingLoader = succeed;
                                            mainHandler.postDelayed(() -> {
                                                delayExpired = true;
                                                StringDecoder.decode("");
                                                onLoaderFinished(succeed);
                                            }, getCacheDelay());

                                            ((BiddingAdLoader) succeed).startLoad();
                                        }
                                    } else {
                                        if (succeed.loadSucceed) {
                                            StringDecoder.decode("");
                                            addToCachePool(cachePoolKey, succeed);
                                            winPrice(succeed);
                                        }
                                    }
                                }
                            }

                            AdLoader current = this.currentLoader;
                            if (current != null) {
                                AdLoaderStratifyGroup g = current.getParentAdLoaderStratifyGroup();
                                if (g != null) {
                                    logBuffer.append(StringDecoder.decode(""));
                                    g.recordLoaderResult(this.currentLoader, false);
                                }
                            }
                            selectLoader(this.currentLoader);
                        }
                    } else {
                        // The reference came from the parent's pair, or the upstream had no ad.
                        // The win notice names bestAfterCompare only when it has a result and
                        // either there is no rival or it outbids the rival; otherwise it names the
                        // rival, which may be null. Example: bestAfterCompare loaded at 4 with a
                        // rival at 5 names the rival.
                        if (isSuccess) {
                            StringDecoder.decode("");
                        }
                        if (hasUpstream && fallbackEnabled) {
                            StringDecoder.decode("");
                        }
                        AdLoader rival = findBestBiddingLoader(succeed);
                        succeed.biddingECPMWin(bestAfterCompare == null || !bestAfterCompare.mHasLoadResult
                                || rival != null && !(bestAfterCompare.getEcpmByProperty() > rival.getEcpmByProperty())
                                ? rival : bestAfterCompare);
                        if (succeed.isBiddingMode() && succeed.isBiddingModeS2s()) {
                            biddingPending = true;
                        }
                        selectLoader(succeed);
                    }
                }
            } else {
                // No local success: the fallback when there is no upstream ad, otherwise the
                // upstream loader.
                StringDecoder.decode("");

                // 加载兜底广告
                if (fallbackEnabled) {
                    loadFallback();
                    return;
                }
                StringDecoder.decode("");
                resultReady = true;
                AdLoader current = this.currentLoader;
                if (current != null) {
                    AdLoaderStratifyGroup g = current.getParentAdLoaderStratifyGroup();
                    if (g != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        g.recordLoaderResult(this.currentLoader, false);
                    }
                }

                selectLoader(this.currentLoader);
            }

            // Once per group, the chain head's summary winner is selected and every other bidding
            // loader gets a loss notice; finishLoad(false) runs before the selection.
            if (!bidLoaderHandled) {
                StringDecoder.decode("");
                if (firstLoader != null) {
                    AdLoader summary = getSucceedLoaderIncludingS2s();
                    if (summary != null) {
                        AdLoader cursor = firstLoader;
                        while (cursor != null) {
                            if (cursor != summary && cursor.isBiddingMode()) {
                                if (cursor.isBiddingModeS2s()) {
                                    cursor.biddingECPMLoss(summary);
                                } else if (cursor.mHasLoadResult && cursor.loadSucceed) {
                                    cursor.biddingECPMLoss(summary);
                                }
                            }
                            cursor = cursor.getNextLoader();
                        }
                        finishLoad(false);
                        selectLoader(summary);
                        StringDecoder.decode("");
                        bidLoaderHandled = true;
                    }
                }
            }

            // An S2S winner without material: start loading it, time the wait on mainHandler and
            // return. handleLoaderResult publishes it if the load succeeds; its failure, or the
            // timeout, ends the wait through onLoaderFinished.
            if (biddingPending) {
                StringDecoder.decode("");
                AdLoader summary = getSucceedLoaderIncludingS2s();
                if (summary == null) {
                    if (!resultReady) {
                        StringDecoder.decode("");
                    }

                }
                if (summary instanceof BiddingAdLoader && (summary.isBiddingMode()) && summary.isBiddingModeS2s()) {
                    if (!summary.loadSucceed) {
                        StringDecoder.decode("");
                        s2sWaitingLoader = summary;
                        refreshing = true;
                        mainHandler.postDelayed(() -> {
                            delayExpired = true;
                            StringDecoder.decode("");
                            onLoaderFinished(s2sWaitingLoader);
                        }, getCacheDelay());
                        ((BiddingAdLoader) s2sWaitingLoader).startLoad();
                        s2sWaitingLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                        return;
                    }
                }
            }

            // Final steps: a bidding notice, the request upload, applyLoader, the loaded callback,
            // then refreshing set to close the round and a cache pool refresh.
            AdLoader resultLoader = getResultLoader();
            if (resultLoader != null && (resultLoader.isBiddingMode() || resultLoader.isMultilevelMode())) {
                notifyBidding(resultLoader, this.currentLoader);
            }

            tryUploadRequest();

            if (resultLoader != null) {
                String logMsg = StringDecoder.decode("")
                        + resultLoader.getSceneAdId()
                        + StringDecoder.decode("")
                        + resultLoader.getPositionId()
                        + StringDecoder.decode("")
                        + resultLoader.getEcpmByProperty()
                        + StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");

            applyLoader(resultLoader);

            resultLoader = getResultLoader();
            if (resultLoader != null) {
                String logMsg = StringDecoder.decode("")
                        + resultLoader.getSceneAdId()
                        + StringDecoder.decode("")
                        + resultLoader.getPositionId()
                        + StringDecoder.decode("")
                        + resultLoader.getEcpmByProperty()
                        + StringDecoder.decode("");
            }
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new LoadedCallbackTask(this));
            refreshing = true;
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cachePoolKey);
            }
        } else {
            // Round already closed: if the upstream loader did not become this group's result, it
            // goes back into its own group's cache pool and that worker's pool is refreshed.
            if (this.currentLoader != null) {
                AdLoader loader = getResultLoader();

                if (loader == null || loader != this.currentLoader) {
                    AdLoaderStratifyGroup group = this.currentLoader.getParentAdLoaderStratifyGroup();
                    if (group != null) {
                        group.addToCachePool(cachePoolKey, this.currentLoader);
                        if (this.currentLoader.getTargetWorker() != null) {
                            this.currentLoader.getTargetWorker().refreshCacheToAdCachePool(cachePoolKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same routing as onLoaderLoaded, plus loader.fixBidAutoStatistics(true) after the upload
     * attempt.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderResult(AdLoader loader) {

        String msg = String.format(StringDecoder.decode(""), logPrefix, Integer.valueOf(loader.getIndex()),
                loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        if (useS2sFlow) {
            handleS2sLoaderResult(loader);
        } else {
            handleLoaderResult(loader);
        }

        tryUploadRequest();
        loader.fixBidAutoStatistics(true);
    }

    /**
     * 处理S2s加载结果
     * <p>
     * 此方法主要用于处理广告加载的结果，根据加载器的不同状态和条件，
     * 采取不同的处理策略，包括更新出价状态、刷新缓存、启动加载流程等。
     *
     * @param loader 广告加载器对象，包含了加载广告的各种状态和信息
     */
    protected void handleS2sLoaderResult(AdLoader loader) {
        // A stopped group ignores late results.
        if (isStopped()) {
            return;
        }
        // 获取竞标状态
        Boolean statusObject = bidStatusMap.get(loader);
        boolean loaderSucceed = loader.loadSucceed;

        // 如果广告加载成功
        if (loaderSucceed) {
            // A loaded loader arriving after its material timeout (status TRUE), or any bidding or
            // multilevel loader in multilevel mode, is only recorded as final and added to the
            // cache pool; the round is not decided again.
            boolean succeedS2sMode = loader.isBiddingModeS2s()
                    && Boolean.TRUE.equals(statusObject);
            boolean succeedCommonMode = (loader.isBiddingMode() || loader.isMultilevelMode())
                    && multilevelMode;

            if (succeedS2sMode) {
                bidStatusMap.remove(loader);
                succeedCommonMode = true;
            }
            if (succeedCommonMode) {
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                recordLoaderResult(loader, true);
                // 添加到缓存池中
                addToCachePool(cachePoolKey, loader);
                if (refreshing && adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cachePoolKey);
                }
                return;
            }
        }

        // Timing is stamped only before the loader's material load started, which is when it has
        // no bidStatusMap entry.
        if (multilevelMode) {
            // 如果是多级模式，且价格拉取成功，则更新状态并上报
            if (loader.isBiddingModeS2s()
                    && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !bidStatusMap.containsKey(loader)) {
                long finishRequestTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(finishRequestTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestTime);
                }

                StringDecoder.decode("");
                AdStatisticsReporter.reportS2SAdLoad(loader.getStatisticsAdBean(), 511,
                        StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            onMultilevelResult();
            return;
        }

        // 填高价池模式下，出价低于限制值的竞价广告视为加载失败
        if (adWorker.isFillHighEcpmPoolMode() && loader.isBiddingMode()) {
            // In fill-high-ecpm-pool mode, a bidding loader priced under the limit is marked as a
            // finished failure, so the checks below treat it as a failed load. Example: limit 10.0
            // and price 8.0 count as failed.
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (bidLimitEcpmWhenFillHighEcpmPoolMode != null
                    && loader.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                // 标记广告已完成加载，失败
                loader.mHasLoadResult = true;
                loader.loadSucceed = false;
                loader.hasCallBackADLoadORADFailed = true;
            }
        }

        // Once the upstream has reported, each result cancels the group timeouts and calls
        // onShowFailed on the callback.
        if (hasObservers()) {
            mainHandler.removeCallbacksAndMessages(null);
            loadCallback.onShowFailed();
        }
        // S2S竞价拿到价格但素材尚未加载时，开始加载素材并设置超时
        if (statusObject == null
                && loader instanceof BiddingAdLoader
                && loader.isBiddingMode() && loader.isBiddingModeS2s()
                && !loader.loadSucceed && !loader.hasCallBackADLoadORADFailed) {

            // 初始化状态为未超时
            bidStatusMap.put(loader, Boolean.FALSE);

            // 发送超时消息
            Message msg = Message.obtain(s2sHandler, 1, loader);
            // First report of an S2S bidding loader, with a price but no material: its status is
            // now FALSE, the s2sHandler timeout is scheduled and the material load starts. The
            // later result returns here with a non-null status.
            s2sHandler.sendMessageDelayed(msg, getCacheDelay());

            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            // 开始加载广告
            ((BiddingAdLoader) loader).startLoad();

            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());

        } else {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            // Any other report ends the material wait: the loader's timeout message is cancelled
            // and its status dropped.
            s2sHandler.removeMessages(1, loader);

            bidStatusMap.remove(loader);

            // A success is priced, recorded, cached and announced. The best truly loaded loader
            // then becomes this group's selection unless the round is closed. When every loader
            // has settled, the decision runs through postUpdate.
            if (isLoaderSucceed(loader)) {
                if (loader.loadSucceed) {
                    winPrice(loader);
                    logBuffer.append(StringDecoder.decode(""));
                    recordLoaderResult(loader, false);
                    // 添加到缓存池中
                    addToCachePool(cachePoolKey, loader);

                    logBuffer.append(StringDecoder.decode(""));
                    notifyLoaded(loader);
                }
                AdLoader intermediateLoader = findBestLoader();
                if (intermediateLoader != null) {
                    intermediateLoader.setParentAdLoaderStratifyGroup(this);

                    StringDecoder.decode("");
                    intermediateLoader.getPositionId();
                    StringDecoder.decode("");
                    intermediateLoader.getEcpmByProperty();

                    if (!refreshing) {
                        logBuffer.append(StringDecoder.decode(""));
                        recordLoaderResult(intermediateLoader, false);
                        selectLoader(intermediateLoader);
                    }
                }
                // 如果所有加载器都完成，处理加载结果
                if (areAllLoadersReady()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (intermediateLoader != null) {
                        resultReady = true;
                        String logMsg = logPrefix + intermediateLoader.getPositionId()
                                + StringDecoder.decode("")
                                + intermediateLoader.getSource().getSourceType()
                                + StringDecoder.decode("")
                                + intermediateLoader.getParentAdLoaderStratifyGroup();
                    }
                    postUpdate();
                } else {
                    StringDecoder.decode("");
                }
            } else {
                // After a failure, the decision runs at once if every loader settled and one
                // loaded. Otherwise, if the first 25 loaders all failed, the callback releases the
                // group.
                if (areAllLoadersReady() && findBestLoader() != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                    resultReady = true;
                    postUpdate();
                } else {
                    // 检查是否所有的加载器都已加载失败
                    boolean allFinished = true;
                    AdLoader walkTarget = this.firstLoader;
                    int index = 25;
                    while (walkTarget != null && index > 0) {
                        if (!walkTarget.mHasLoadResult || walkTarget.loadSucceed) {
                            allFinished = false;
                            break;
                        }
                        index--;
                        walkTarget = walkTarget.getNextLoader();
                    }

                    if (index == 0 && LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        new Throwable();
                    }
                    // If all loaders have finished without success, release the group
                    if (allFinished) {
                        mainHandler.removeCallbacksAndMessages(null);
                        StringDecoder.decode("");
                        loadCallback.release();
                    }
                }
            }
        }
    }

    protected boolean hasUpstreamEvent() {
        return hasUpstream;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only LoaderEvent objects are handled; anything else is ignored.
        if (!(o instanceof LoaderEvent)) {
            return;
        }
        LoaderEvent event = (LoaderEvent) o;
        String type = event.tag;
        // A request event reruns the decision for the current flow and retries the upload.
        if (event.kind == LoaderEvent.KIND_REQUEST) {
            StringDecoder.decode("");
            if (useS2sFlow) {
                postUpdate();
            } else {
                postRefresh();
            }
            tryUploadRequest();
        } else if (event.kind == LoaderEvent.KIND_RESULT) {
            // A result event appends the upstream group's log to this one, stores its owner and
            // marks the upstream as reported. currentLoader becomes the owner's result loader, and
            // fallbackEnabled is true exactly when there is none; with a null owner currentLoader
            // keeps its earlier value. Since hasObservers returns hasUpstream here, the decision
            // is then posted.
            AdLoaderStratifyGroup group = event.owner;
            StringBuffer groupLog;
            if (group != null) {
                groupLog = group.logBuffer;
            } else {
                groupLog = null;
            }
            if (groupLog != null) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logBuffer.append(groupLog);
                this.logBuffer.append(StringDecoder.decode(""));
            }
            AbstractChainAdLoader upstream = event.owner;
            stratifyInfo = upstream;
            hasUpstream = true;
            if (upstream == null) {
                fallbackEnabled = true;
            } else {
                fallbackEnabled = (currentLoader = upstream.getResultLoader()) == null;
            }
            if (hasObservers()) {
                if (useS2sFlow) {
                    postUpdate();
                } else {
                    postRefresh();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (event.kind == LoaderEvent.KIND_PRICE) {
            // A price event is handled by onPriceChanged on the UI thread.
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> onPriceChanged(event));
        }
    }

    // ---- the group's state under the names that its load strategies read ----

    /** The position id of the group's requests. */
    protected String positionId;
    /** The position id the group's config requests name (shadows the root's request key). */
    protected String requestKey;
    /** The product id (sign) of the group's config requests. */
    protected String requestSign;
    /** The request session of the group. */
    protected String sessionId;
    /** The ad unit (session) whose request statistics the group fills. */
    protected String unitId;
    protected Context appContext;
    /** The auto-strategy config of the group's unit, once known. */
    protected Object adConfig;
    /** Set when a new config round starts: the current loader and the config are taken again. */
    protected boolean currentLoaderFlag;
    protected boolean configResetFlag;
    /** Whether the group's timeout task ran. */
    protected boolean timeoutTaskExecuted;
    /** Whether the group waits for the prices of several levels (it then updates instead of refreshing). */
    protected boolean useMultilevel;
    protected boolean stratifyMode;
    /** Whether the group was let go (its time is over). */
    protected boolean isRelease;
    /** Whether a group before this one may take over. */
    protected boolean hasParent;
    /** Whether this group is the first of its chain. */
    protected boolean rootGroup;
    /** Whether the group's result came from the fallback. */
    protected boolean fallbackUsed;

    /**
     * True makes later decision runs only refresh the cache pool; false reopens the round.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public AdLoader getAvailableLoader() {
        return getAvailableLoader(true);
    }

    /** Whether the group outlived its worker or was let go. */
    public boolean isExpired() {
        // Unlike isTimeout, also true when the worker is missing or destroyed.
        return isRelease || released || adWorker == null || adWorker.isDestroy();
    }

    public void setReleased(boolean released) {
        this.isRelease = released;
    }

    /** Whether the group's time ran out before it could load. */
    public boolean isTimeout() {
        return isRelease || released;
    }

    /** The loaded loader with the highest price. */
    public AdLoader getBestLoader() {
        return findBestLoader();
    }

    public boolean hasLoadedLoader() {
        return hasSucceedLoader();
    }

    /** The first loader of the group that bids. */
    public AdLoader findBiddingLoader() {
        // Returns the first match in chain order, not the highest priced; a multilevel loader also
        // counts.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.isBiddingMode() || loader.isMultilevelMode()) {
                return loader;
            }
        }
        return null;
    }

    /** Marks the group as asking for a loader (it refreshes its result when one loads). */
    public void requestLoader(boolean request) {
        setRefreshing(request);
    }

    /** Ends the group's round with its fallback (a cached ad or a failure). */
    public void loadGroup() {
        // Runs loadFallback directly, including its request upload and the closing of the round.
        loadFallback();
    }

    /** Hands the collected prices to the price tables of the group and its chain. */
    public void dispatchBidResults(Map<String, Double> prices, AdLoaderStratifyGroup parent) {
        processBidPrices(prices, parent);
    }

    /** Whether no loader of the group can load any more. */
    public boolean isExhausted() {
        // True only for an empty chain; a chain whose loaders all failed is not counted.
        return firstLoader == null;
    }

    /** The loaded loader with the highest price; else, when allowed, a cached one. */
    protected AdLoader findLoader(boolean allowCache) {
        AdLoader best = findBestLoader();
        if (best == null && allowCache) {
            best = getCacheLoader(true);
        }
        return best;
    }

    /** Whether the group may decide: no chain loads before it, or the chain reported its result. */
    @Override
    protected boolean hasObservers() {
        // Because this returns hasUpstream, every hasObservers check in the group means that the
        // upstream result event has arrived.
        return hasUpstream;
    }
}
