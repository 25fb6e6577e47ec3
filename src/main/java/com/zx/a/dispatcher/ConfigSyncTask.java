package com.zx.a.dispatcher;

/** Runs the config sync on a background thread. */
public class ConfigSyncTask implements Runnable {
    @Override
    public void run() {
        try {
            ConfigSync.syncConfig();
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }
}
