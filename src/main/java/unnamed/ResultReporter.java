package unnamed;

/**
 * Hands a requester's value to the {@link AdShowTracker} that ran it.
 */
public class ResultReporter implements IdCallback {
    private final AdShowTracker tracker;
    private final AdRequester requester;

    public ResultReporter(AdShowTracker tracker, AdRequester requester) {
        this.tracker = tracker;
        this.requester = requester;
    }

    @Override
    public void onResult(String value) {
        tracker.report(requester, value);
    }

    @Override
    public void onIdGenerated(String id) {
        onResult(id);
    }
}
