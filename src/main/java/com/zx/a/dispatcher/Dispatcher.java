package com.zx.a.dispatcher;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs asynchronous HTTP calls on a cached pool of named threads. */
public class Dispatcher {

    public ThreadPoolExecutor executorService;

    public synchronized ThreadPoolExecutor executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new NamedThreadFactory(this));
        }
        return executorService;
    }
}
