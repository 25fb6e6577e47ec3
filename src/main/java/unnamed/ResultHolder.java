package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * Keeps the last result and hands it to a callback.
 */
public class ResultHolder<T> implements ResultCallback<T> {
    private final ResultCallback<T> callback;
    private volatile T value;

    public ResultHolder(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(T value) {
        this.value = value;
        if (callback != null) {
            callback.onResult(value);
        }
    }

    public T getValue() {
        return value;
    }
}
