package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;

/** Hands a parsed protobuf bid reply to the bid request's listener. */
public final class ProtobufSuccessListener<T> implements Response.Listener<T> {
    public final ICommonRequestListener<T> listener;

    public ProtobufSuccessListener(ICommonRequestListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(T response) {
        listener.onSuccess(response);
    }
}
