package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequest;

/**
 * Queue of the requests that wait for the auto-strategy tables: the first one starts the fetch, and
 * every waiting request gets true when the tables are stored, false when the fetch failed.
 */
public class AdRequestController {
    private static final AdRequestController INSTANCE = new AdRequestController();

    private final List<AdRequest<Boolean>> waiting = new ArrayList<>();
    private boolean requesting;

    public static AdRequestController getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isRequesting() {
        return requesting;
    }

    @SuppressWarnings("unchecked")
    public void submit(AdRequest request) {
        if (request == null) {
            return;
        }
        if (AdCacheManager.hasAdDataCache()) {
            request.onResult(Boolean.TRUE);
            return;
        }
        boolean start;
        synchronized (this) {
            waiting.add(request);
            start = !requesting;
            requesting = true;
        }
        request.start();
        if (start) {
            AutoStrategyManager.getInstance().fetchAutoStrategies(new ICommonRequestListener<AutoStrategyHolder>() {
                @Override
                public void onSuccess(AutoStrategyHolder holder) {
                    if (holder != null) {
                        AdCacheManager.saveAdData(holder);
                    }
                    finish(holder != null);
                }

                @Override
                public void onFail(String msg) {
                    finish(false);
                }
            });
        }
    }

    private void finish(boolean success) {
        List<AdRequest<Boolean>> done;
        synchronized (this) {
            done = new ArrayList<>(waiting);
            waiting.clear();
            requesting = false;
        }
        for (AdRequest<Boolean> request : done) {
            request.onResult(success);
        }
    }

    /** Drops a request that has its result. */
    public synchronized void handleResult(AdRequest request) {
        waiting.remove(request);
    }
}
