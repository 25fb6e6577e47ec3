/*
 * Deduplicates ad requests that share a virtual ad position id. The first worker registered for an
 * id becomes the host that loads, and later workers queue behind it instead of loading themselves.
 * A listener attached to the host either shares its successful loader with the queued workers or
 * forwards its failure to them, and then drops the id from the map. The map of queues is the state
 * all of this shares, reached through the singleton from getInstance. failPending fails and drops
 * a queue from outside that listener.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ErrorFormatter;

class AdCacheManager {
    /**
     * Maps each virtual ad position id to the workers on it, with the host entry added first to an
     * empty list. CopyOnWriteArrayList lets the callbacks iterate a snapshot while entries are
     * being removed.
     */
    private final Map<String, CopyOnWriteArrayList<QueuedWorker>> cache = new ConcurrentHashMap<>();

    /**
     * Removes the given worker's entry from the queue under its own vAdPosId and returns the
     * remaining live list. It returns null when the id is null or unknown, or when its queue is
     * null or empty. The removal works with a fresh wrapper because QueuedWorker equality compares
     * only the wrapped worker.
     */
    private List<AdCacheManager.QueuedWorker> detachWorkers(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (this.cache.containsKey(vAdPosId)) {
            CopyOnWriteArrayList<AdCacheManager.QueuedWorker> list = this.cache.get(vAdPosId);
            if (list == null || list.isEmpty()) {
                if (12 / 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
            QueuedWorker o = new QueuedWorker();
            o.worker = worker;
            list.remove(o);
            if (12 / 10 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return list;
        }
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

    /**
     * Lazy-holder singleton: the instance is created when InstanceHolder is first initialized,
     * which the JVM does once.
     */
    public static AdCacheManager getInstance() {
        AdCacheManager instance = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Returns false only when the worker already holds a succeeded loader whose show has not been
     * transferred and which came from cache or from a shared vAdPosId request. Any other case
     * needs a new load, including a null vAdPosId.
     */
    public boolean needsFreshLoad(AdWorker worker) {
        StringDecoder.decode("");
        String str = this + StringDecoder.decode("");
        if (worker.getVAdPosId() == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        AdLoader succeedLoader = worker.getSucceedLoader();
        if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
            if (succeedLoader.isCache()) {
                StringDecoder.decode("");
                String str2 = succeedLoader + StringDecoder.decode("");
                if (12 / 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            if (succeedLoader.isVADPosIdRequest()) {
                StringDecoder.decode("");
                String str3 = succeedLoader + StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Returns true only when the worker was appended behind an existing host and should wait for
     * the shared result. False means it is not queued as a waiter: the id is empty, it becomes the
     * host, or it matches an entry that is the same instance or the requester.
     */
    public boolean registerWorker(String str, AdWorker worker) {
        if (TextUtils.isEmpty(str)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        CopyOnWriteArrayList<QueuedWorker> copyOnWriteArrayList;
        if (this.cache.containsKey(str)) {
            copyOnWriteArrayList = this.cache.get(str);
            if (copyOnWriteArrayList == null) {
                copyOnWriteArrayList = new CopyOnWriteArrayList<>();
            }
        } else {
            copyOnWriteArrayList = new CopyOnWriteArrayList<>();
            this.cache.put(str, copyOnWriteArrayList);
        }
        QueuedWorker queuedWorker = new QueuedWorker();
        queuedWorker.worker = worker;
        if (copyOnWriteArrayList.isEmpty()) {
            // The first worker for this position does the request; later ones wait for its result.
            queuedWorker.requested = true;
            // The listener is attached to the host alone, so only the host's result is passed on
            // to the queue.
            worker.addAdListener(new WorkerListener(worker) {
                @Override
                public void onAdFailed(String str) {
                    // The host's own entry is removed first, so the loop below reaches only the
                    // workers waiting behind it.
                    List<QueuedWorker> detachWorkers = detachWorkers(worker);
                    if (detachWorkers == null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    for (QueuedWorker queuedWorker : detachWorkers) {
                        queuedWorker.worker.getADListener().onAdFailed(str);
                    }
                    // Dropping the id lets the next registration for it start over with a new
                    // host.
                    cache.remove(worker.getVAdPosId());
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdLoaded() {
                    List<QueuedWorker> detachWorkers = detachWorkers(worker);
                    if (detachWorkers == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    AdLoader succeedLoader = worker.getSucceedLoader();
                    if (succeedLoader != null) {
                        // One loader is shared: each waiter adds to its quote count and loads from
                        // it, so three waiters raise the count by three.
                        succeedLoader.setVADPosIdRequest();
                        for (QueuedWorker queuedWorker : detachWorkers) {
                            succeedLoader.addCacheQuoteCount();
                            queuedWorker.worker.loadVAdPosIdRequest(succeedLoader);
                        }
                        cache.remove(worker.getVAdPosId());
                    } else {
                        // A load reported without a succeeded loader has nothing to share, so
                        // waiters are failed the same way as on a real failure.
                        onAdFailed(StringDecoder.decode(""));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // Flags the worker itself as the host request before its entry, with requested set,
            // joins the queue.
            worker.setLoadVAdPosIdHostRequest();
            copyOnWriteArrayList.add(queuedWorker);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // contains and indexOf match by worker equality, so they find an entry for an equal worker
        // even though queuedWorker is a new wrapper.
        if (copyOnWriteArrayList.contains(queuedWorker)) {
            QueuedWorker queuedWorker2 = (QueuedWorker) copyOnWriteArrayList.get(copyOnWriteArrayList.indexOf(queuedWorker));
            if (queuedWorker2.worker == worker) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            } else if (queuedWorker2.requested) {
                if (67108864L > ErrorFormatter.getCode("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        // Reached when no equal entry exists, or the equal one is a different instance that is not
        // the requester, so this worker waits for the host.
        copyOnWriteArrayList.add(queuedWorker);
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * Fails each other worker queued under this worker's id and removes the id even when none
     * remain; a null id does nothing.
     */
    public void failPending(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId != null) {
            List<QueuedWorker> detachWorkers = detachWorkers(worker);
            if (detachWorkers != null) {
                for (QueuedWorker queuedWorker : detachWorkers) {
                    queuedWorker.worker.getADListener().onAdFailed(StringDecoder.decode(""));
                }
            }
            this.cache.remove(vAdPosId);
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static class InstanceHolder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();

        private InstanceHolder() {
        }
    }

    /**
     * Queue entry pairing a worker with whether it is the one making the request; equals and
     * hashCode use only the worker, which the list lookups rely on.
     */
    private static class QueuedWorker {
        private boolean requested;
        private AdWorker worker;

        private QueuedWorker() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QueuedWorker)) {
                return false;
            }
            return this.worker.equals(((QueuedWorker) obj).worker);
        }

        @Override
        public int hashCode() {
            return this.worker.hashCode();
        }
    }

    /**
     * Holds the worker whose events it observes; the anonymous subclass in registerWorker supplies
     * the callbacks.
     */
    private static class WorkerListener extends AdEventListener {
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }
}
