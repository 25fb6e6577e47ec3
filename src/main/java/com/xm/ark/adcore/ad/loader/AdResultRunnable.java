/*
 * Runnable that hands its AdRequest to the AdController singleton's handleResult, so the result is
 * processed on whichever thread runs it.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdController;

import unnamed.AdRequest;

public final class AdResultRunnable implements Runnable {
    public final AdRequest owner;

    public AdResultRunnable(AdRequest request) {
        this.owner = request;
    }

    @Override
    public final void run() {
        AdRequest request = this.owner;
        AdController.getInstance().handleResult(request);
    }
}
