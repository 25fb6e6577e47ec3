/*
 * Collects the best eCPM per ad network across a bidding group's loader chain and reports it once.
 * The timeout task, isLoaded on an exhausted group and the first onShowFailed all call
 * computeEcpmMap; its first call submits an AdRequest to AdController, or answers at once when ad
 * data is cached. The answer applies the map on a worker thread, then onClose on the UI thread
 * resumes the parent group or reloads or refreshes this one.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.manager.AdRequestManager;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdRequest;
import unnamed.ResultHolder;

class MultiLevelLoadHandler implements AdLoaderCallback {

    private final BiddingStratifyGroup loaderState;
    /**
     * Set by the first computeEcpmMap that wins compareAndSet, so later calls still build the map
     * but submit nothing.
     */
    private final AtomicBoolean started;
    private final String positionKey;
    private final String unitId;

    public MultiLevelLoadHandler(BiddingStratifyGroup state) {
        this.loaderState = state;
        started = new AtomicBoolean(false);
        positionKey = state.positionKey;
        unitId = state.groupTag;
    }

    private void postBidResults(Map<String, Double> ecpmMap, Boolean result) {
        StringDecoder.decode("");
        ThreadUtils.runInGlobalWorkThread(() -> {
            applyEcpmResults(ecpmMap);
        });
    }

    public void computeEcpmMap() {
        Map<String, Double> ecpmMap = new HashMap<>();
        AdLoader current = loaderState.firstLoader;
        while (true) {
            if (current == null) break;
            // Only bidding or multilevel loaders enter the map; others are skipped but the walk
            // continues past them.
            if (current.isBiddingMode() || current.isMultilevelMode()) {
                String network = current.getSource().getSourceType();
                // -1 stands for a loader with no price yet: it neither got an S2S price nor
                // loaded.
                double ecpm = -1;
                if (current.isBiddingStatusS2sGetPriceSuccess() || current.loadSucceed) {
                    ecpm = current.getEcpmByProperty();
                }
                // Keeps the highest eCPM per network: with loaders A at 3.0 and B at -1 for the
                // same network, the map ends at 3.0 in either order.
                if (!ecpmMap.containsKey(network)) {
                    ecpmMap.put(network, ecpm);
                } else {
                    Double limitEcpm = ecpmMap.get(network);
                    if (limitEcpm == null) {
                        limitEcpm = -1.0;
                    }
                    if (ecpm > limitEcpm) {
                        ecpmMap.put(network, ecpm);
                    }
                }
            }
            current = current.getNextLoader();
        }

        // Only the first call reports the collected bid prices
        if (started.compareAndSet(false, true)) {
            ResultCallback<Boolean> callback = b -> {
                postBidResults(ecpmMap, b);
            };
            ResultHolder<Boolean> holder = new ResultHolder<>(callback);
            AdRequest<Boolean> request = new AdRequest<>(holder, 60, false);
            // With cached ad data the callback runs at once with true, skipping the controller.
            if (AdCacheManager.hasAdDataCache()) {
                request.onResult(true);
            } else {
                ControllerSubmitTask task = new ControllerSubmitTask(request);
                request.setOnTimeout(task);
                AdController.getInstance().submit(request);
            }
        }
    }

    @Override
    public void release() {
        // A group with no bidding loader requests one before loadGroup starts.
        loaderState.loaderAvailable = loaderState.findBiddingLoader() != null;
        if (!loaderState.loaderAvailable) {
            loaderState.requestLoader(true);
        }
        loaderState.loadGroup();
    }

    @Override
    public Runnable createTimeoutTask() {
        return () -> {
            loaderState.multilevelMode = true;
            StringDecoder.decode("");
            computeEcpmMap();
        };
    }

    @Override
    public void onClose() {
        // A child group hands control back to its parent; only the root group clears
        // loaderAvailable and then reloads itself or posts a refresh.
        AdLoaderStratifyGroup parentGroup = loaderState.parentGroup;
        if (parentGroup != null) {
            parentGroup.startLoading();
        } else {
            StringDecoder.decode("");
            loaderState.loaderAvailable = false;
            if (loaderState.fallbackEnabled) {
                loaderState.loadGroup();
            } else {
                loaderState.postRefresh();
            }
        }
    }

    public void applyEcpmResults(Map<String, Double> map) {
        boolean hasAutoConfig = AdRequestManager.isUnitAutoConfig(loaderState.adConfig);
        if (loaderState.worker != null) {
            loaderState.worker.updateUnitHasAutoConfig(loaderState.unitId, hasAutoConfig);
        }
        // Dispatch runs on the worker thread; onClose is then posted to the UI thread so the
        // parent load or refresh starts there.
        loaderState.dispatchBidResults(map, loaderState.parentGroup);
        ThreadUtils.runInUIThread(() -> {
            onClose();
        });
    }

    @Override
    public boolean isLoaded() {
        if (loaderState.parentGroup == null) {
            loaderState.rootGroup = true;
            loaderState.hasUpstream = true;
        } else {
            StringDecoder.decode("");
        }

        // An exhausted group reports its prices and answers false; otherwise isLoaded answers
        // true.
        if (loaderState.isExhausted()) {
            StringDecoder.decode("");
            computeEcpmMap();
            return false;
        }
        return true;
    }

    @Override
    public void onShowFailed() {
        if (!loaderState.requestStarted) {
            loaderState.requestStarted = true;
            StringDecoder.decode("");
            computeEcpmMap();
        }
    }
}
