package unnamed;

import com.xm.ark.sensorsdata.SensorsDataApi;

/**
 * Sends the analytics events that wait (at each run of the periodic alarm).
 */
public final class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        SensorsDataApi.getInstance().flushPendingEvents(true);
    }
}
