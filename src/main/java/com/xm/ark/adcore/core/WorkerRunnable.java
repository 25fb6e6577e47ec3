/*
 * Wraps an AdWorker as a Runnable whose run triggers that worker's maximum-waiting-time handling,
 * so the trigger can be scheduled like any task.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

public final class WorkerRunnable implements Runnable {
    public final AdWorker worker;

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.maxWaitingTimeTrigger();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public WorkerRunnable(AdWorker worker) {
        this.worker = worker;
    }
}
