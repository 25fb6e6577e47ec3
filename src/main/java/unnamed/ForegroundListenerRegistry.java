package unnamed;

/**
 * Keeps the listeners told when the app goes to the foreground (true) or the background (false).
 */
public interface ForegroundListenerRegistry {
    void addListener(ResultCallback listener);

    void removeListener(ResultCallback listener);
}
