package unnamed;

/**
 * Lock object class that the statistics reports synchronise on.
 */
public final class ReportLock {

    private ReportLock() {
    }
}
