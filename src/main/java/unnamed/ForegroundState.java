package unnamed;

/**
 * Whether the app has an Activity in the foreground, as the tool library's lifecycle callbacks
 * ({@link LifecycleHelper}) last saw it.
 */
public final class ForegroundState {

    private static volatile boolean foreground;

    private ForegroundState() {
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
