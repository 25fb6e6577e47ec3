package unnamed;

import org.json.JSONObject;

/**
 * Joins a statistics net controller to the offline cache: events are stored first, uploaded in
 * batches, and marked uploaded when the batch's request went through.
 */
public final class UploadListener implements FlushListener {

    /** A batch is sent once this many events wait. */
    static final int BATCH_SIZE = 1;

    private final StatEventHandler handler;
    private volatile int state = 1;

    public UploadListener(StatCacheController controller) {
        handler = new StatEventHandler(controller, this);
    }

    public void save(String eventName, JSONObject json) {
        handler.recordEvent(eventName, json);
        handler.requestUpload(BATCH_SIZE);
    }

    /** Uploads what waits, whatever its count, and clears rows already sent or expired. */
    public void flush() {
        handler.requestFlush();
        handler.requestUpload(1);
    }

    /** Gets the body of a batch that went through; its rows are marked uploaded. */
    public void handleResponse(JSONObject requestJson) {
        handler.postJsonEvent(requestJson);
        notifyState(3);
    }

    @Override
    public void notifyState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
