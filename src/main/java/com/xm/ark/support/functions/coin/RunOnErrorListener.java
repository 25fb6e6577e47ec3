/*
 * Adapts a Runnable to Volley's error callback so every failure triggers the same task.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunOnErrorListener implements Response.ErrorListener {

    public final Runnable task;

    public RunOnErrorListener(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError itself is ignored; a null task throws NullPointerException here.
        this.task.run();
        if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
    }
}
