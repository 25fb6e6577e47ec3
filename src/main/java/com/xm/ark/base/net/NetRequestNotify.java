/*
 * Delivers ICommonRequestListener callbacks through ThreadUtils.runInUIThread. A null listener is
 * silently skipped.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * @description 网络请求返回类
 */
public class NetRequestNotify {

    /**
     * Takes the raw listener type so any listener can receive a failure message regardless of its
     * result type.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onFail(msg);
                }
            });
        }
    }

    /**
     * The value is captured in a final local and passed unchanged to onSuccess inside the posted
     * Runnable.
     */
    public static <T> void success(final ICommonRequestListener<T> requestListener, final T t) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(t);
                }
            });
        }
    }
}
