package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * Hands a result on to a raw {@link ResultCallback}, typed.
 */
public class CallbackWrapper<T> implements ResultCallback<T> {
    private final ResultCallback callback;

    public CallbackWrapper(ResultCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(T value) {
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
