/*
 * A deprecated singleton created lazily with double-checked locking on a volatile field. The
 * constructor does not use its context, and nothing else in the class does either, so the first
 * caller's context is not retained.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

@Deprecated
public class VideoAdFloatController {


    /**
     * Must stay volatile so the unsynchronized check in getIns never sees a half-built object.
     */
    private static volatile VideoAdFloatController sIns;

    /**
     * The context matters only on the call that creates the instance. Later calls ignore it.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            try {
                synchronized (VideoAdFloatController.class) {
                    if (sIns == null) {
                        sIns = new VideoAdFloatController(context);
                    }
                }
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // A failed construction is rethrown. sIns stays null, so the next call tries
                // again.
                throw e;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sIns;
    }

    private VideoAdFloatController(Context context) {
    }

    public void showTip(String tip) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void hideTip() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
