package unnamed;

/**
 * One ad network as the loader chain throttles it: how many of its requests may run at once.
 */
public interface ThrottledAdSource {
}
