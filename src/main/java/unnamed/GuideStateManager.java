package unnamed;

/**
 * Tracks whether an automatic permission guide is running, so that a second one does not start.
 */
public final class GuideStateManager {
    private static final GuideStateManager INSTANCE = new GuideStateManager();

    private boolean running;

    private GuideStateManager() {
    }

    public static GuideStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** The guide has finished: it may be started again. */
    public synchronized void reset() {
        running = false;
    }

    /** The screen that owns the guide is gone. */
    public synchronized void release() {
        running = false;
    }
}
