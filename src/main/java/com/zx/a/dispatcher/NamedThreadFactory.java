/*
 * Creates threads named with a decoded prefix followed by a counter that starts at 0 and rises by
 * one per thread, and gives each thread a handler that does nothing with uncaught exceptions.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Atomic so that threads created concurrently still get distinct numbers: the first thread
     * gets 0, the second 1.
     */
    public AtomicInteger threadCounter = new AtomicInteger(0);

    public NamedThreadFactory(Dispatcher dispatcher) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);

        thread.setName(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(threadCounter.getAndIncrement()).toString());
        // 忽略线程内未捕获的异常
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
            }
        });

        return thread;
    }

}
