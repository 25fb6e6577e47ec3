package unnamed;

/**
 * A result callback that also takes a newly made request id.
 */
public interface IdCallback extends AdRequester.ResultCallback {
    void onIdGenerated(String id);
}
