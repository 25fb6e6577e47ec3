package unnamed;

import android.content.Context;

/**
 * Sends the statistics events waiting in the offline cache at once.
 */
final class SessionTracker {

    private final Context context;

    SessionTracker(Context context) {
        this.context = context;
    }

    void flush() {
        StatisticsUploader.getInstance(context).flush();
    }
}
