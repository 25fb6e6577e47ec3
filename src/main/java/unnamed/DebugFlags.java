package unnamed;

/**
 * Whether the SDK runs in debug mode (set from the app's params at start).
 */
public final class DebugFlags {
    public static volatile boolean enabled;

    private DebugFlags() {
    }
}
