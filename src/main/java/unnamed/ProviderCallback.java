package unnamed;

/**
 * Told when a provider finished starting.
 */
public interface ProviderCallback {

    void onResult(boolean success);
}
