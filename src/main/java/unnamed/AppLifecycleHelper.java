package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts the started activities of the SDK's app, so that the SDK can tell whether the app is seen.
 */
public final class AppLifecycleHelper {
    private static volatile boolean initialized;
    private static int startedCount;

    private AppLifecycleHelper() {
    }

    public static synchronized void init(Context context) {
        if (initialized || !(context instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (AppLifecycleHelper.class) {
                    startedCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (AppLifecycleHelper.class) {
                    startedCount = Math.max(0, startedCount - 1);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Whether an activity of the app is started (the app is in the foreground). */
    public static synchronized boolean isAppVisible() {
        return startedCount > 0;
    }
}
