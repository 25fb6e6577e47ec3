/*
 * Singleton Runnable whose run reads a daily-stats constant and queries
 * ForegroundState.isForeground, returning nothing and changing no state here.
 */
package unnamed;

import com.rn.device.utils.DailyStatsTask;

public final class DelayedInitTask implements Runnable {

    public static final DelayedInitTask INSTANCE = new DelayedInitTask();

    @Override
    public final void run() {

            int i = DailyStatsTask.INITIAL_COUNT;
            // 仅读取状态，结果未使用
            ForegroundState.isForeground();

    }

    private DelayedInitTask() {}
}
