package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks that the permission states may have changed (the user came back from a settings page) and tells the
 * registered listeners once the states were read again.
 */
public final class PermissionStatusMonitor {
    private static final PermissionStatusMonitor INSTANCE = new PermissionStatusMonitor();

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean stale;
    private long lastUpdateTime;

    private PermissionStatusMonitor() {
    }

    public static PermissionStatusMonitor getInstance() {
        return INSTANCE;
    }

    /** Marks the states as possibly changed: a settings page is being opened. */
    public void updateStatus() {
        stale = true;
    }

    /** Marks the states as read again. */
    public void refreshStatus() {
        stale = false;
        lastUpdateTime = System.currentTimeMillis();
    }

    public boolean isStale() {
        return stale;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void addListener(Runnable listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the states changed. */
    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
