/*
 * Holds the shared executors used by the program: a two-thread scheduled pool and three
 * single-thread pools, each with an unbounded queue. Every thread factory names its threads and
 * installs an uncaught-exception handler that logs the throwable with the thread name through
 * ZxLogger. The single instance is created lazily by InstanceHolder the first time it is accessed.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * Shared by the scheduled pool's thread names. It starts at 1 and only increases, so a
     * replaced thread gets a new number.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);
    public ThreadPoolExecutor serialExecutor;
    public ScheduledThreadPoolExecutor scheduledExecutor;
    public ThreadPoolExecutor taskExecutor;
    public ThreadPoolExecutor callbackExecutor;

    public ThreadPoolManager() {
        // The scheduled pool keeps two core threads. For tasks it runs, exceptions are kept in
        // their futures, so they reach the handler below only if thrown outside the task.
        scheduledExecutor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                final Thread thread = new Thread(runnable);
                thread.setName(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(threadCounter.getAndIncrement()).toString());
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        ZxLogger.error(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), throwable);
                    }
                });
                return thread;
            }
        });
        // One core and one maximum thread with an unbounded queue: tasks run one at a time in
        // submission order and are never rejected while the pool is open. The keep-alive of 0 has
        // no effect because core equals maximum.
        serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        ZxLogger.error(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), throwable);
                    }
                });
                return thread;
            }
        });
        // Same single-thread, unbounded-queue shape as serialExecutor, but a separate thread; a
        // slow task here does not block the other pools.
        taskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        ZxLogger.error(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), throwable);
                    }
                });
                return thread;
            }
        });
        // A third independent single thread; callbacks queue behind each other but not behind
        // serialExecutor or taskExecutor work.
        callbackExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        ZxLogger.error(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), throwable);
                    }
                });
                return thread;
            }
        });
    }

    /**
     * The holder idiom creates the instance on first access in a thread-safe way. The pools start
     * their threads only when tasks arrive.
     */
    public static class InstanceHolder {
        public static final ThreadPoolManager instance = new ThreadPoolManager();
    }
}
