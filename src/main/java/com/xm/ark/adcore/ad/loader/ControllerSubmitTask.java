/*
 * Runnable that, when run, hands its one ad request to the shared AdRequestController instance, so
 * the submission can be queued on any executor or handler.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import unnamed.AdRequest;

public final class ControllerSubmitTask implements Runnable {

    public final AdRequest request;

    public ControllerSubmitTask(AdRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        AdRequest request = this.request;
        com.xm.ark.adcore.ad.controller.AdRequestController.getInstance()
            .submit(request);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
