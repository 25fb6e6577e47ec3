package com.zx.a.dispatcher;

/** Server event 1: turns the SDK log on and reports the session state. */
public class LogUploadTask implements Runnable {
    @Override
    public void run() {
        try {
            ZxLogger.LoggerHolder.INSTANCE.logger.setEnabled(true);
            EventCache.InstanceHolder.INSTANCE.add("log", RequestUtils.buildSystemInfo().toString());
            new ReportTask(EventCache.InstanceHolder.INSTANCE).run();
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }
}
