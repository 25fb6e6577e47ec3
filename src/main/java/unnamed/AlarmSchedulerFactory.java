package unnamed;

import android.content.Context;

/**
 * Makes the {@link AlarmScheduler} of an alarm action.
 */
public final class AlarmSchedulerFactory {
    private static volatile AlarmSchedulerFactory instance;
    private final Context context;

    private AlarmSchedulerFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AlarmSchedulerFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmSchedulerFactory.class) {
                if (instance == null) {
                    instance = new AlarmSchedulerFactory(context);
                }
            }
        }
        return instance;
    }

    public AlarmScheduler create(String action) {
        return new AlarmScheduler(context, action);
    }
}
