package unnamed;

/**
 * Receives the result of a config lookup: a map wrapped in a MainThreadPoster, empty when nothing matched.
 */
public interface ConfigCallback extends ResultCallback3<MainThreadPoster> {
}
