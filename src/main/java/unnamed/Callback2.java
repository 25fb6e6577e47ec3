package unnamed;

/**
 * Two-method callback that reports either a successful or a failed outcome.
 */
public interface Callback2 {
    void onSuccess();
    void onFailure();
}
