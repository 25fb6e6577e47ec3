package com.zx.a.dispatcher;

/** Server event 3: uploads the app and device statistics. */
public class StatsTask implements Runnable {
    @Override
    public void run() {
        try {
            EventCache.InstanceHolder.INSTANCE.add("stats", RequestUtils.buildAppInfo().toString());
            new ReportTask(EventCache.InstanceHolder.INSTANCE).run();
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }
}
