/*
 * Runs work on a shared thread pool, on a background HandlerThread that starts when first needed,
 * or on the main looper. The main and worker Handlers are created on first use under the class
 * lock and then reused. The executor is built once with double-checked locking. removeCallbacks,
 * postDelayed and runOnMainThread ignore null tasks, while the other entry points pass them on.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static ThreadPoolExecutor executor;
    private static Handler workerHandler;
    private static Handler mainHandler;

    private static HandlerThread workerThread;

    /**
     * Removes tasks only from the main handler, so it cancels work queued by postDelayed or
     * runOnMainThread but not work queued on the worker handler.
     */
    public static void removeCallbacks(Runnable task) {
        if(task == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        getMainHandler().removeCallbacks(task);
        for (int i = 0; i < 10; i++) {}

    }

    /**
     * The delay is counted from the moment of posting, and the task runs on the main looper.
     */
    public static void postDelayed(Runnable task, long dealyMillis) {
        if(task == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        getMainHandler().postDelayed(task, dealyMillis);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            try {
                synchronized (ThreadUtils.class) {
                    if (executor == null) {
                        // With an unbounded LinkedBlockingQueue the pool adds threads beyond the 5
                        // core threads only when the queue refuses a task, which never happens, so
                        // at most 5 threads run. The 30-second idle timeout only affects threads
                        // above the core count.
                        executor = new ThreadPoolExecutor(5, 128, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), new ThreadNameFactory());
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        executor.execute(runnable);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void postToWorker(Runnable runnable) {
        // A call from the main thread is queued on the worker thread. From any other thread the
        // task runs right away on the calling thread, which need not be the worker thread.
        if (isMainThread()) {
            getWorkerHandler().post(runnable);
        } else {
            runnable.run();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as not main.
        boolean bl = Looper.getMainLooper() == Looper.myLooper();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bl;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        for (int i = 0; i < 10; i++) {}
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        if(runnable == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (isMainThread()) {
            // On the main thread the task runs before this method returns. From other threads it
            // is only queued, and it runs later.
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static synchronized Handler getWorkerHandler() {
        if(workerHandler == null){
            // The thread is started before getLooper, which waits until the looper is ready. The
            // thread is never quit, so it stays alive for the life of the process.
            workerThread = new HandlerThread(StringDecoder.decode(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return workerHandler;
    }

    public static void postDelayedOnWorker(Runnable run, long delayMillis) {
        // The worker Handler is created here if no earlier call has done so. The task runs on the
        // worker thread after the delay, even when called from a background thread.
        getWorkerHandler().postDelayed(run, delayMillis);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
