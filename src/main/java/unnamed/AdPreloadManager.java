/*
 * Keeps ready-loaded ad loaders per ad product id and limits how many loads run at once. A load is
 * skipped when a fresh cached loader exists or a request for the same product id is already
 * running. Past five running requests it is queued; otherwise an AdWorker is started. Every
 * finished load, successful or failed, frees its slot, starts one queued request, then may reload
 * expired cache entries. The loaders, loadTimes, activeRequests and pendingRequests state is
 * shared by one instance from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理类
 */
public class AdPreloadManager {

    private static final String tag = StringDecoder.decode("");
    /**
     * An entry is written only after a successful load and never removed, so its freshness is
     * judged by loadTimes alone.
     */
    private ConcurrentMap<String /* adProductId*/, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Milliseconds at which the matching loader was cached; a missing entry makes isExpired report
     * expired.
     */
    private ConcurrentMap<String /* adProductId*/, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * The reference is volatile but the HashSet has no synchronization of its own, so scans and
     * edits of its contents go through lock.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Unbounded FIFO; nothing checks it for an existing entry, so one product id can be queued
     * more than once.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    // 默认缓存时间 45分钟
    private static long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Zero until the first refresh, so the first refreshExpiredLoaders call is held back only by
     * the active and pending checks.
     */
    private volatile long lastRefreshTime;

    private AdPreloadManager() {
    }

    private static volatile AdPreloadManager instance;

    /**
     * Double-checked locking: the volatile field makes the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from each creating one.
     */
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            try {
                synchronized (AdPreloadManager.class) {
                    if (instance == null) {
                        instance = new AdPreloadManager();
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        AdPreloadManager result = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * 外部预加广告
     */
    public void preload(Activity activity,
                        SceneAdRequest request) {
        load(activity, request, false);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 加载广告
     *
     * @param forceCache 是否强制使用缓存
     */
    public void load(Activity activity,
                     SceneAdRequest request, boolean forceCache) {

        // Without a live activity the request is dropped, not queued.
        if (activity == null || activity.getApplicationContext() == null) {

            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }


        String productId = request.getAdProductId();
        // With the default 45 minutes, a loader cached 30 minutes ago ends the call here; one
        // cached 45 minutes ago is loaded again.
        if (this.loaders.get(productId) != null && !isExpired(productId)) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The catch releases the read lock before rethrowing, and the normal path releases it
        // after the try, so the lock is freed exactly once either way.
        lock.readLock().lock();
        boolean contains = false;
        try {

            for (SceneAdRequest adRequest : activeRequests) {
                if (adRequest.getAdProductId()
                        .equals(request.getAdProductId())) {
                    // 当前是活跃的
                    contains = true;
                    break;
                }
            }

        } catch (Throwable e) {
            lock.readLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        lock.readLock().unlock();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (contains) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // With five loads running, a sixth request waits here until loadNextPending starts it
        // after one of them finishes.
        if (activeRequests.size() >= 5) {
            // 当前已经超过最大的限制
            // 将请求加入等待队列
            pendingRequests.add(request);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        StringDecoder.decode("");

        AdWorkerParams params = new AdWorkerParams();
        // Cache use is always enabled; only forceCache comes from the caller.
        params.setUseCache(true);
        params.setForceCache(forceCache);

        AdWorker adWorker = new AdWorker(activity, request, params);

        adWorker.setAdListener(new AdEventListener() {

            @Override
            public void onAdLoaded() {
                // Only a successful loader is kept, as its toCache() result, stamped with the
                // current time for isExpired.
                AdLoader loader = adWorker.getSucceedLoader();
                if (loader != null) {
                    loaders.put(productId, loader.toCache());
                    loadTimes.put(productId, System.currentTimeMillis());
                    StringDecoder.decode("");
                }

                // Success and failure end alike: free the active slot, start one queued request,
                // then try a refresh, which does nothing while anything is still active or
                // pending.
                StringDecoder.decode("");
                // 从活跃队列中移除当前广告
                removeRequestsByProductId(AdPreloadManager.this, productId);

                // 从等待队列中加载下一个广告
                loadNextPending();
                // 刷新已经过期的广告位
                refreshExpiredLoaders();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            // A failure leaves loaders and loadTimes unchanged, so the next load for this product
            // id starts a new worker.
            @Override
            public void onAdFailed(String msg) {
                // 从活跃队列中移除当前广告
                removeRequestsByProductId(AdPreloadManager.this, productId);
                // 从等待队列中加载下一个广告
                loadNextPending();
                StringDecoder.decode("");
                // 刷新已经过期的广告位
                StringDecoder.decode("");
                refreshExpiredLoaders();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        // The request is registered before adWorker.load() so that a callback, even one fired
        // during load(), finds it to remove.
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        lock.writeLock().unlock();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        adWorker.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void refreshExpiredLoaders() {
        long currentTime = System.currentTimeMillis();

        // Refresh runs only when idle: at least cacheTimeoutMillis since the last refresh, nothing
        // loading and nothing queued.
        if (currentTime - lastRefreshTime < cacheTimeoutMillis ||
                activeRequests.size() != 0 ||
                pendingRequests.size() != 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        StringDecoder.decode("");
        lastRefreshTime = currentTime;

        for (String productId : loaders.keySet()) {
            // Each stale entry is reloaded with its old loader's own request, passing through
            // load's cap of five; with no current activity it waits for a later refresh.
            if (loaders.get(productId) == null || isExpired(productId)) {
                Activity activity = AdCoreConfig.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(productId);
                    if (loader != null) {
                        load(activity, loader.getSceneAdRequest(), false);
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    private boolean isExpired(String productId) {
        Long time = loadTimes.get(productId);
        // Expiry is inclusive: with 45 minutes (2,700,000 ms), a loader stamped at time T is
        // expired from T + 2,700,000 on.
        boolean expired = time == null || (System.currentTimeMillis() - time) >= cacheTimeoutMillis;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return expired;
    }


    public void setCacheMinutes(int minutes) {
        // The timeout is static, so it also sets the refresh interval; 0 minutes makes an entry
        // expired as soon as it is checked.
        cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(minutes);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every active request with the product id is removed; matches are collected first because
     * removing from a HashSet while iterating it throws ConcurrentModificationException.
     */
    static void removeRequestsByProductId(
            AdPreloadManager adPreloadManager,
            String productId) {
        adPreloadManager.lock.writeLock().lock();
        try {
            List<SceneAdRequest> toBeRemoved = new ArrayList<>();
            for (SceneAdRequest adRequest : adPreloadManager.activeRequests) {
                if (adRequest.getAdProductId()
                        .equals(productId)) {
                    // 当前是活跃的
                    toBeRemoved.add(adRequest);
                }
            }
            adPreloadManager.activeRequests.removeAll(toBeRemoved);
        } catch (Throwable e) {
            adPreloadManager.lock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        adPreloadManager.lock.writeLock().unlock();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void loadNextPending() {
        // With no current activity nothing is polled, so the queue keeps its requests for a later
        // call.
        Activity activity = AdCoreConfig.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest adRequest = pendingRequests.poll();

            // A request with an empty product id is polled and dropped; one request is started per
            // call, matching the one slot just freed.
            if (adRequest != null && !TextUtils.isEmpty(adRequest.getAdProductId())) {
                load(activity, adRequest, false);
                for (int i = 0; i < 10; i++) {
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
