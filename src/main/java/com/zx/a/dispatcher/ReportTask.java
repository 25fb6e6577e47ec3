package com.zx.a.dispatcher;

/** Uploads the cached events one by one; an event that fails goes back to the cache. */
public class ReportTask implements Runnable {

    public final EventCache cache;

    public ReportTask(EventCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        String[] event;
        while ((event = cache.poll()) != null) {
            try {
                ReportRequest.send(event[0], event[1]);
            } catch (Throwable t) {
                cache.add(event[0], event[1]);
                ZxLogger.logThrowable(t);
                return;
            }
        }
    }
}
