/*
 * A single shared Runnable that flushes the shared SensorsDataAPI instance's queued events each
 * time it runs.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushTask implements Runnable {
    public static final SensorsFlushTask INSTANCE = new SensorsFlushTask();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private SensorsFlushTask() {
    }
}
