/*
 * Runnable that starts an AdStratifyGroup by handing the group's own firstLoader to its
 * onLoaderReady; a null firstLoader is passed on unchanged.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

/**
 * 以广告组的首个加载器调用其 onLoaderReady
 */
public final class StartRunnable implements Runnable {
    public final AdStratifyGroup target;

    public StartRunnable(AdStratifyGroup target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AdStratifyGroup target = this.target;
        target.onLoaderReady(target.firstLoader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
