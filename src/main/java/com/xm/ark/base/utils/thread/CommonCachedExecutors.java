package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared cached thread pool.
 */
public final class CommonCachedExecutors {

    private static volatile ExecutorService sExecutor;

    private CommonCachedExecutors() {
    }

    public static ExecutorService getInstance() {
        if (sExecutor == null) {
            synchronized (CommonCachedExecutors.class) {
                if (sExecutor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    ThreadFactory factory = r -> {
                        Thread t = new Thread(r, CommonCachedExecutors.class.getSimpleName() + "-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    };
                    sExecutor = Executors.newCachedThreadPool(factory);
                }
            }
        }
        return sExecutor;
    }

    public static void runInThread(Runnable runnable) {
        if (runnable != null) {
            getInstance().execute(runnable);
        }
    }
}
