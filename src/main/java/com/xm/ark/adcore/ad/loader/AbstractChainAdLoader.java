/*
 * Loads one group of ad loaders, which are linked through getNextLoader, and hands over to
 * nextGroup when the group yields nothing. loadAll either dispatches at once (chain mode) or
 * starts every loader and arms a main-thread timeout. Each loader's result returns through
 * onLoaderLoaded or onLoaderFailed into handleLoadResult. That method updates resultHolder and
 * currentLoader, then caches the ad (autoLoad), shows the first loader that canShowLoader accepts,
 * or falls back to tryShowPending. When notifier has observers, results, prices and request
 * reports go out as LoaderEvent objects instead of being acted on here. The flags loaded,
 * loadFinished and roundExhausted carry the round's state across these calls.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 管理组内广告源加载
 */
public abstract class AbstractChainAdLoader extends AdLoaderStratifyGroup {

    /*==========================================================================*/
    /* state         */
    /*==========================================================================*/

    protected AdLoader currentLoader;
    /**
     * first holds the chosen result loader and second the loader to continue from. It is final, so
     * getResultHolder can return either this pair or a later group's pair without copying.
     */
    protected final LoaderPair resultHolder = new LoaderPair();
    /**
     * Timeouts are posted on the main looper. removeCallbacksAndMessages(null) cancels every
     * pending one, both once a loader is shown and on release.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a loader is shown, or when dispatchLoaders ends at the last group. handleLoadResult
     * and tryShowPending check it so a later success is not shown a second time.
     */
    protected boolean loadFinished;
    /**
     * -1 means no price yet. loadAll sets it to the tail loader's ecpm, and dispatchLoaders sends
     * KIND_PRICE only when it is at least 0.
     */
    protected double bestEcpm = -1;
    protected AdObservable notifier;
    protected volatile boolean cancelled = false;

    public AbstractChainAdLoader(AdLoadSession session) {
        super(session);
        // These alias adWorker and placementId under the names that tasks and subclasses read.
        // They are copied here, so a later reassignment of adWorker is not reflected in
        // cacheManager.
        this.cacheManager = adWorker;
        this.cacheOption = placementId;
    }

    /*==========================================================================*/
    /* public ops         */
    /*==========================================================================*/

    @Override
    public AdLoader getAvailableLoader(boolean notRequest) {
        // Tries this group's succeeded loader first and only then recurses down the group chain.
        // It returns null only after every later group has also returned null.
        AdLoader adLoaderx = findSucceedLoader(notRequest);
        if (adLoaderx != null) {
            return adLoaderx;
        }
        if (nextGroup != null) {
            return nextGroup.getAvailableLoader(notRequest);
        }
        return null;
    }

    public AdLoader findSucceedLoader(boolean notRequest) {
        // Before the group has loaded, it never offers a loader, whatever notRequest says.
        if (loaded) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }

            if (!notRequest) {
                return null;
            }
            //没有广告源缓存时，直接发起未加载广告源请求
            AdLoader pendingLoader = pickPendingLoader(false);
            if (pendingLoader != null) {
                StringDecoder.decode("");
                pendingLoader.getPositionId();
                loaded = true;
                recordLoader(pendingLoader);
                return findSucceedLoader(notRequest);
            }
        }
        return null;
    }

    @Override
    protected void onLoaderFailed(AdLoader adLoader) {
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getEcpm();
        logBuilder.append(StringDecoder.decode("")).append(adLoader.getPriorityS()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));

        // Success and failure share handleLoadResult, which branches on loadSucceed. The request
        // report runs afterwards so it sees the updated loaded state and ready loaders.
        handleLoadResult(adLoader);

        uploadRequestIfNeeded();
    }

    @Override
    protected void onLoaderLoaded(AdLoader adLoader) {
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        logBuilder.append(StringDecoder.decode("")).append(adLoader.getPriorityS()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));

        handleLoadResult(adLoader);

        uploadRequestIfNeeded();

    }

    /**
     * 开始加载所有广告源
     */
    @Override
    public void loadAll() {

        // Each round starts with an empty handed-on list and re-arms the once-per-round serial
        // fallback in tryShowPending.
        loadedList.clear();
        roundExhausted = false;

        // Chain mode does not load its own loaders here. dispatchLoaders goes straight to the
        // price event and then to the next group or the final notification.
        if (isChainMode()) {
            dispatchLoaders();
            return;
        }

        AdLoader adLoader = firstLoader;
        // Starts every loader in order without waiting for any result, and counts each start as a
        // unit request.
        while (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getIndex();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getSource().getSourceType();
            StringDecoder.decode("");
            logBuilder.append(StringDecoder.decode("")).append(storageGranted).append(StringDecoder.decode(""));

            adLoader.load();

            adWorker.addUnitRequestNum(adUnit);

            AdLoader nextLoader = adLoader.getNextLoader();
            // The tail loader's ecpm becomes the group's price, which dispatchLoaders later
            // reports.
            if (nextLoader == null) {
                bestEcpm = adLoader.getEcpm();
            }
            adLoader = nextLoader;
        }
        // The timeout task runs after getCacheDelay unless a shown loader cancels it first.
        scheduleTimeout();

        // Before any result arrives, the group continues from its own first loader.
        resultHolder.second = firstLoader;
    }

    @Override
    protected LoaderPair getResult() {
        return getResultHolder();
    }

    protected LoaderPair getResultHolder() {
        // With no result of its own, the group asks the next chain group recursively and uses that
        // pair only if it has a result. Otherwise it returns its own pair, whose first may be
        // null.
        if (resultHolder.first == null && nextGroup != null && nextGroup instanceof AbstractChainAdLoader) {
            //向后传递，后一个组填位
            LoaderPair nextPair = ((AbstractChainAdLoader) nextGroup).getResultHolder();
            if (nextPair.first != null) {
                return nextPair;
            }
        }
        return resultHolder;
    }

    @Override
    public void release() {

        // Pending timeout tasks are cancelled first, so no delayed task runs against a released
        // group.
        mainHandler.removeCallbacksAndMessages(null);

        if (notifier != null) {
            notifier.deleteObservers();
        }

        super.release();
    }

    /**
     * 显示广告源。作为被观察者，发送回调。
     *
     * @param adLoader 广告源
     */
    protected void showLoader(AdLoader adLoader) {

        // With observers, a KIND_RESULT event carrying owner = this lets the observer decide.
        // Without them, the group prepares its ready loader itself, posts the debug callback on
        // the UI thread and refreshes the cache pool.
        if (hasObservers()) {
            LoaderEvent event = new LoaderEvent(StringDecoder.decode(""), LoaderEvent.KIND_RESULT);
            event.owner = this;
            notifier.notifyObservers(event);
        } else {
            prepareLoader(findReadyLoader());
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new LoadedDebugCallbackTask(this));
            if (adWorker != null) {
                //更新剩余缓存
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * 广告上报请求
     */
    @Override
    protected void uploadRequestIfNeeded() {
        // Observers take over reporting. In serial mode only the last group uploads. Otherwise a
        // prefetchable group that has not loaded uploads only if it is last. With autoLoad, the
        // group uploads when a ready loader exists or when it is last. Any other prefetchable case
        // also uploads. Example: not prefetchable and autoLoad false means nothing is uploaded.
        if (hasObservers()) {
            LoaderEvent event = new LoaderEvent(StringDecoder.decode(""), LoaderEvent.KIND_REQUEST);
            notifier.notifyObservers(event);
            return;
        }
        if (isSerialMode()) {
            if (nextGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adUnit);
            }
        } else {
            if (isPrefetchable() && !loaded) {
                if (nextGroup == null) {
                    //最后一个节点为组时，最后一次请求类型
                    adWorker.uploadAdUnitRequestEvent(adUnit);
                }
                return;
            }
            if (autoLoad) {
                if (findReadyLoader() != null) {
                    //有可用缓存时，统计暂当加载成功
                    adWorker.uploadAdUnitRequestEvent(adUnit);
                    return;
                }
                if (nextGroup == null) {
                    //最后一个节点为组时，最后一次请求类型
                    adWorker.uploadAdUnitRequestEvent(adUnit);
                    return;
                }
            }
            if (isPrefetchable()) {
                adWorker.uploadAdUnitRequestEvent(adUnit);
            }
        }

    }

    /*==========================================================================*/
    /* may be override         */
    /*==========================================================================*/

    protected boolean isHigherWeight(AdLoader current, AdLoader pending) {
        // The comparison is strict, so on equal weights handleLoadResult keeps the loader it
        // already chose.
        return current.getWeightL() > pending.getWeightL();
    }

    protected boolean hasObservers() {
        return notifier != null && notifier.countObservers() > 0;
    }

    protected void dispatchLoaders() {
        if (hasObservers()) {
            if (bestEcpm >= 0) {
                LoaderEvent event = new LoaderEvent(StringDecoder.decode(""), LoaderEvent.KIND_PRICE);
                event.ecpm = bestEcpm;
                notifier.notifyObservers(event);
            }
        }

        if (nextGroup != null) {
            StringDecoder.decode("");
            // The log is cleared before the next group starts, so that group's log holds only its
            // own entries.
            logBuilder.setLength(0);
            nextGroup.loadAll();
        } else {
            StringDecoder.decode("");
            if (hasObservers()) {
                LoaderEvent event = new LoaderEvent(StringDecoder.decode(""), LoaderEvent.KIND_RESULT);
                notifier.notifyObservers(event);
            } else {
                //拿不到缓存时，走广告源加载完毕流程通知
                if (prepareLoader(null)) {
                    loaded = true;
                }
                AdLoader readyLoader = findReadyLoader();
                if (readyLoader != null) {
                    showingLoader = true;
                    loaded = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new ChainAdLoadedNotifier(this, readyLoader));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new FailNotifyRunnable(this));
                }
                if (adWorker != null) {
                    //更新剩余缓存
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            // Only the last group marks the load finished here. Earlier groups leave that to the
            // group they handed over to.
            loadFinished = true;
        }
    }

    protected void onReset() {
        //empty
    }

    protected void scheduleTimeout() {
        // A new task is posted on each call. All of them are cancelled together by
        // removeCallbacksAndMessages(null).
        mainHandler.postDelayed(new CacheOrGroupLoadTask(this), getCacheDelay());
    }

    protected void tryShowPending() {
        // A kept candidate is shown only if nothing was shown yet and it is still showable. The
        // timeout is cancelled before showing, and the method returns without scheduleNext.
        if (currentLoader != null && !loadFinished && canShowLoader(currentLoader)) {

            mainHandler.removeCallbacksAndMessages(null);
            loaded = true;

            StringDecoder.decode("");
            currentLoader.getIndex();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            recordLoader(currentLoader);

            showLoader(currentLoader);

            loadFinished = true;
            return;
        }

        //串行模式下没有可用广告源时，重置状态后重新加载
        if (isSerialMode() && currentLoader == null && hasPendingLoader()) {
            // the other loaders of the layer are still loading: their results decide
            return;
        }
        // roundExhausted makes this reset run once per round, because only loadAll clears it
        // again. The reset clears the result; without autoLoad, dispatchLoaders then hands over or
        // reports the failure. scheduleNext still runs afterwards.
        if (isSerialMode() && currentLoader == null && !roundExhausted) {
            // once per round: the next layer takes over, or the caller hears of the failure
            roundExhausted = true;
            mainHandler.removeCallbacksAndMessages(null);
            loaded = false;
            onReset();
            resetState(true);

            if(!autoLoad) {
                StringDecoder.decode("");
                dispatchLoaders();
            }
        }
        scheduleNext();
    }

    /**
     * 记录加载结果
     */
    protected void handleLoadResult(AdLoader adLoader) {
        // In chain mode, only fresh (non-cache) successes are recorded and cached here. Failures
        // need nothing more.
        if (isChainMode()) {
            StringDecoder.decode("");
            if (adLoader.loadSucceed) {
                if (!adLoader.isCache()) {
                    recordResult(adLoader, true);
                    adWorker.autoPutCache(cacheKey, adLoader);
                    if (adWorker != null && adWorker.hasUploadUnit(adUnit)) {
                        //更新剩余缓存
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }
        AdLoader next = firstLoader;
        //前序广告源有加载结果
        while (next != null && next.mHasLoadResult) {
            if (resultHolder.first != null) {
                if (resultHolder.first.loadSucceed || next.isChannelTimeout()) {
                    //上一广告源已成功或发生过超时情况，则不再更换
                } else {
                    resultHolder.first = next;
                }
            } else {
                //第一位设置结果
                resultHolder.first = next;
            }
            next = next.getNextLoader();
        }

        // second becomes currentLoader if there is one. Otherwise it becomes first's next loader
        // or, when first is the group's tail, the next group's first loader.
        if (resultHolder.first != null) {
            if (currentLoader != null) {
                resultHolder.second = currentLoader;
            } else {
                if (resultHolder.first.getNextLoader() != null) {
                    //非最后位广告源
                    resultHolder.second = resultHolder.first.getNextLoader();
                } else {
                    //最后位广告源，检查是否有往后传递的结果
                    if (nextGroup != null) {
                        if (nextGroup.firstLoader != null) {
                            resultHolder.second = nextGroup.firstLoader;
                        }
                    }
                }

            }
        }
        logBuilder.append(StringDecoder.decode(""))
                .append(adLoader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(adLoader.getWeightL())
                .append(StringDecoder.decode(""));


        if (adLoader.loadSucceed) {
            //广告加载成功,

            adWorker.addAdLoadedSuccessCount(adUnit);

            // Under autoLoad a success is cached and announced but never shown, and loading moves
            // on through scheduleNext.
            if (autoLoad) {
                //自动加载模式下，立即缓存结果，不显示
                StringDecoder.decode("");
                adLoader.getIndex();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                logBuilder.append(StringDecoder.decode(""));

                //记录获取结果
                recordResult(adLoader, true);
                adWorker.autoPutCache(cacheKey, adLoader);

                logBuilder.append(StringDecoder.decode(""));
                notifyLoaded(adLoader);

                loadedFlag = true;
                loadedList.add(adLoader);


                if (adWorker != null && adWorker.hasUploadUnit(adUnit)) {
                    //更新剩余缓存
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }

                scheduleNext();
            } else {

                boolean canShowLoader = canShowLoader(adLoader);
                // The first showable success before the group finishes is shown at once. The
                // timeout is cancelled so the timeout task cannot run afterwards.
                if (!loadFinished && canShowLoader) {
                    mainHandler.removeCallbacksAndMessages(null);
                    loaded = true;

                    logBuilder.append(StringDecoder.decode(""));

                    //记录获取结果
                    recordResult(adLoader, true);
                    adWorker.autoPutCache(cacheKey, adLoader);

                    recordLoader(adLoader);
                    StringDecoder.decode("");
                    adLoader.getIndex();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    currentLoader = adLoader;
                    showLoader(adLoader);
                    loadFinished = true;
                } else {
                    // A success that cannot be shown now is kept as a candidate for
                    // tryShowPending, preferring higher weight. Example: current weight 3 and new
                    // weight 5 means the new loader replaces it; at 5 against 5 the current one
                    // stays.
                    if (currentLoader == null || isHigherWeight(adLoader, currentLoader)) {
                        //取可用，权重高的缓存
                        currentLoader = adLoader;
                    }
                    StringDecoder.decode("");
                    adLoader.getIndex();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();

                    logBuilder.append(StringDecoder.decode(""));

                    //记录获取结果
                    recordResult(adLoader, true);
                    adWorker.autoPutCache(cacheKey, adLoader);
                }
            }
        } else {
            StringDecoder.decode("");
            adLoader.getIndex();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionId();

            // Under autoLoad a failure ends here. Otherwise tryShowPending decides whether to show
            // a kept candidate, wait for others or hand over.
            if (autoLoad) {
                StringDecoder.decode("");
                return;
            }
            //广告加载失败
            tryShowPending();
        }
    }


    // ---- the chain's state under the names that its tasks and subclasses read ----

    /** Whether the chain's loaders all failed in this round (and it handed on). */
    protected boolean roundExhausted;
    /** Whether the chain's load round started. */
    protected boolean loadStarted;
    /** The worker whose caches the chain reads (the same as {@link #adWorker}). */
    protected com.xm.ark.adcore.core.AdWorker cacheManager;
    /** The placement (session) that the chain's cached ads are taken for. */
    protected String cacheOption;
    /** Whether the chain may show any of several cached ads (not only a higher-priced one). */
    protected boolean useMultiCache;

    /** Takes a loaded loader as the chain's result. */
    protected void setSucceedLoader(AdLoader loader) {
        // A null loader clears the selection but leaves loaded and hasLoadedAd as they were.
        resultHolder.first = loader;
        selectLoader(loader);
        if (loader != null) {
            loaded = true;
            hasLoadedAd = true;
        }
    }

    /** A loaded loader that the chain did not hand on yet. */
    protected AdLoader pickPendingLoader(boolean includeShown) {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            // Returns the first loader in chain order that succeeded and is not yet in loadedList.
            // Loaders already transferred for showing are skipped unless includeShown is true.
            if (loader.loadSucceed && (includeShown || !loader.isHasTransferShow()) && !loadedList.contains(loader)) {
                return loader;
            }
        }
        return null;
    }

    /** Forgets the chain's round: its result and the loaders it handed on. */
    protected void resetState(boolean clearResult) {
        loadedList.clear();
        currentLoader = null;
        loadFinished = false;
        showingLoader = false;
        // With false, the round's state is cleared but the chosen result loader is kept.
        if (clearResult) {
            resultHolder.first = null;
            selectLoader(null);
        }
    }

    /** A cached loader of the position that may stand in for the shown one. */
    protected AdLoader findAlternateLoader(boolean highEcpmPool, boolean countRequest) {
        return LoaderSelector.getCachedLoader(requestId, adWorker, null, countRequest, highEcpmPool);
    }

    /** A cached loader whose price beats the given one, or null. */
    protected AdLoader findHigherEcpmLoader(AdLoader current, boolean hasImpressionLimit) {
        AdLoader cached = LoaderSelector.getCachedLoader(requestId, adWorker, current, true, hasImpressionLimit);
        // Rejects the same instance and requires a strictly higher ecpm. Example: current 10.0 and
        // cached 10.0 gives null. With a null current, any cached loader is accepted.
        if (cached != null && cached != current && (current == null || cached.getEcpm() > current.getEcpm())) {
            return cached;
        }
        return null;
    }

    /** Whether a loader of the chain started loading and has no result yet. */
    protected boolean hasPendingLoader() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            // Timed-out loaders are not counted as pending, so tryShowPending does not wait for
            // them.
            if (loader.hasCallLoad() && !loader.mHasLoadResult && !loader.isChannelTimeout()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected LoaderPair getLoaderPair() {
        // Returns the same pair as getResult, including the fallback to a later group's pair.
        return getResultHolder();
    }
}
