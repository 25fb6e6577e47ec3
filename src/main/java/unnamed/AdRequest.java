package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One waiting request for a result (such as "the auto-strategy tables are loaded"): the result goes to
 * the callback once; if none comes within the timeout, the fallback value goes instead.
 * As a Volley error listener (the two-listener form) it hands an error to the failure listener.
 */
public class AdRequest<T> implements Response.ErrorListener {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ResultCallback<T> callback;
    private final int timeoutSeconds;
    private final T fallback;
    private final Response.ErrorListener failed;
    private final AtomicBoolean done = new AtomicBoolean(false);
    private Runnable onTimeout;
    private Runnable resultHandler;
    private T result;
    private final Runnable timeoutTask = this::timeout;

    public AdRequest(ResultCallback<T> callback, int timeoutSeconds, T fallback) {
        this.callback = callback;
        this.timeoutSeconds = timeoutSeconds;
        this.fallback = fallback;
        this.failed = null;
    }

    public AdRequest(Response.Listener<?> success, Response.ErrorListener failed) {
        this.callback = null;
        this.timeoutSeconds = 0;
        this.fallback = null;
        this.failed = failed;
    }

    /** Starts the timeout; called by the controller that takes the request. */
    public void start() {
        if (timeoutSeconds > 0 && !done.get()) {
            HANDLER.postDelayed(timeoutTask, timeoutSeconds * 1000L);
        }
    }

    private void timeout() {
        if (done.get()) {
            return;
        }
        if (onTimeout != null) {
            Runnable task = onTimeout;
            onTimeout = null;
            task.run();
            HANDLER.postDelayed(() -> onResult(fallback), timeoutSeconds * 1000L);
        } else {
            onResult(fallback);
        }
    }

    public void onResult(T value) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        HANDLER.removeCallbacks(timeoutTask);
        result = value;
        if (callback != null) {
            callback.onResult(value);
        }
        if (resultHandler != null) {
            resultHandler.run();
        }
    }

    public boolean isDone() {
        return done.get();
    }

    public T getResult() {
        return result;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /** A task to run once when the timeout first passes (a retry); the fallback then follows after another timeout. */
    public void setOnTimeout(Runnable onTimeout) {
        this.onTimeout = onTimeout;
    }

    /** Runs after the result was delivered. */
    public void setResultHandler(Runnable resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (failed != null) {
            failed.onErrorResponse(error);
        }
    }
}
