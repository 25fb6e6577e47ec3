package unnamed;

/**
 * How many requests of a network may run at once (from the global config).
 */
public interface SourcePolicy {
    int resolveLimit(String sourceKey);
}
