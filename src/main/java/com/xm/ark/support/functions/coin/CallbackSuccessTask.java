/*
 * Delivers a stored result to a CallBackListener's onSuccess when run, so the success call happens
 * on whatever thread later runs the task.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.xm.ark.support.functions.common.CallBackListener;

public final class CallbackSuccessTask implements Runnable {

    public final CallBackListener listener;

    public final Object result;

    public CallbackSuccessTask(CallBackListener callBackListener, Object obj) {
        this.listener = callBackListener;
        this.result = obj;
    }

    @Override
    public final void run() {
        CallBackListener callBackListener = this.listener;
        Object obj = this.result;
        // A null listener is allowed at construction; the task then does nothing, and a null
        // result is passed through unchanged.
        if (callBackListener != null) {
            callBackListener.onSuccess(obj);
        }
        if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
    }
}
