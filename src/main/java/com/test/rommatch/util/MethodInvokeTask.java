/*
 * Runnable wrapper that builds a MethodInvoker from the callback, method name and class given at
 * construction and runs it on the calling thread.
 */
package com.test.rommatch.util;

import unnamed.ResultCallback3;

public final class MethodInvokeTask implements Runnable {
    public final ResultCallback3 callback;
    public final String methodName;
    public final Class targetClass;

    @Override
    public final void run() {
        // Exceptions from the invoker are printed and swallowed, so none escapes run.
        try {
            new MethodInvoker(this.callback, this.methodName, this.targetClass).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MethodInvokeTask(ResultCallback3 resultCallback, String str, Class cls) {
        this.callback = resultCallback;
        this.methodName = str;
        this.targetClass = cls;
    }
}
