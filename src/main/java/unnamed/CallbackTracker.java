package unnamed;

/**
 * Counts failures to build a statistics batch (read by the debug tools).
 */
final class CallbackTracker {

    private static int sFailures;

    private CallbackTracker() {
    }

    static synchronized void track() {
        sFailures++;
    }

    static synchronized int count() {
        return sFailures;
    }
}
