package unnamed;

/**
 * Holds the permission types that a repair pass still has to handle.
 */
public final class PermissionTaskManager {
    private static final PermissionTaskManager INSTANCE = new PermissionTaskManager();

    private final java.util.LinkedHashSet<Integer> pending = new java.util.LinkedHashSet<>();

    private PermissionTaskManager() {
    }

    public static PermissionTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(int type) {
        pending.add(type);
    }

    public synchronized void remove(int type) {
        pending.remove(type);
    }

    public synchronized boolean isPending(int type) {
        return pending.contains(type);
    }

    /** Forgets every pending type (the repair screen has closed). */
    public synchronized void reset() {
        pending.clear();
    }
}
