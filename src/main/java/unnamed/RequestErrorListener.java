/*
 * Adapts a Volley error callback to an ICommonRequestListener by passing the error's message to
 * onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 *  请求错误监听
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final String requestKey;
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        ICommonRequestListener listener = this.listener;
        String fallback = StringDecoder.decode("");
        // A null error falls back to a decoded default, while a non-null error without a message
        // passes null.
        String message = error != null ? error.getMessage() : fallback;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // listener must be non-null; it comes from the final field, which is set once in the
        // constructor.
        listener.onFail(message);
    }

    public RequestErrorListener(String requestKey, ICommonRequestListener listener) {
        this.requestKey = requestKey;
        this.listener = listener;
    }
}
