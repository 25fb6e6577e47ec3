package unnamed;

/**
 * A throttled network with its concurrency limit.
 */
public abstract class AbstractAdSource implements ThrottledAdSource {
    protected final String sourceType;
    /** The most requests that may run at once; below 1 means no limit. */
    public int limit = 1;

    protected AbstractAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
