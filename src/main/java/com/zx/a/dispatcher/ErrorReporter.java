package com.zx.a.dispatcher;

/** Logs an SDK error with its context and, once the HTTP client is up, uploads it as an event. */
public class ErrorReporter {

    public static void report(final Throwable throwable, StringBuilder context) {
        final String where = context == null ? "" : context.toString();
        ZxLogger.error(where, throwable);
        if (RequestUtils.httpClient == null) return;
        try {
            ThreadPoolManager.InstanceHolder.instance.taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ReportRequest.send(where, String.valueOf(throwable));
                    } catch (Throwable t) {
                        ZxLogger.logThrowable(t);
                    }
                }
            });
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }
}
