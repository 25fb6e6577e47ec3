/*
 * Adapts a Runnable to a Volley success listener for WxUserLoginResult, running the task on each
 * response.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class RunOnResponseListener implements Response.Listener<WxUserLoginResult> {

    public final Runnable task;

    public RunOnResponseListener(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void onResponse(WxUserLoginResult result) {
        Runnable runnable = this.task;
        // The login result is not read, so the task cannot see it; a null task throws here.
        runnable.run();
        if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
    }
}
