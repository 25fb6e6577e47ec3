package com.obraren.tool.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs work once the user comes back to the app from a system page (a permission setting): the
 * work waits until the app is in the foreground again.
 */
public final class PermissionRequestHelper {

    private static final List<Runnable> PENDING = new ArrayList<>();
    private static boolean foreground = true;

    private PermissionRequestHelper() {
    }

    /** Runs {@code onReturn} the next time the app comes to the foreground. */
    public static synchronized void runOnReturn(Runnable onReturn) {
        if (onReturn != null) {
            PENDING.add(onReturn);
        }
    }

    public static void onForegroundChanged(boolean isForeground) {
        List<Runnable> run = null;
        synchronized (PermissionRequestHelper.class) {
            boolean returned = isForeground && !foreground;
            foreground = isForeground;
            if (returned && !PENDING.isEmpty()) {
                run = new ArrayList<>(PENDING);
                PENDING.clear();
            }
        }
        if (run != null) {
            for (Runnable r : run) {
                r.run();
            }
        }
    }

    public static synchronized boolean isForeground() {
        return foreground;
    }
}
