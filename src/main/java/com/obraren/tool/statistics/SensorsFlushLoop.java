/*
 * A single shared Runnable that tells the shared SensorsDataAPI instance to flush queued events
 * each time it runs.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushLoop implements Runnable {
    public static final SensorsFlushLoop INSTANCE = new SensorsFlushLoop();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private SensorsFlushLoop() {
    }
}
