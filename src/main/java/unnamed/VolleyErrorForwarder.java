/*
 * Turns a Volley error callback into ICommonRequestListener.onFail and passes on only the error's
 * message, which may be null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorForwarder implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public VolleyErrorForwarder(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        listener.onFail(error.getMessage());
    }
}
