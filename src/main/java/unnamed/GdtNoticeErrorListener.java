/*
 * Volley error callback for a GDT bidding notice request; it only checks that its stored loader is
 * non-null and never examines the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class GdtNoticeErrorListener implements Response.ErrorListener {

    public final GdtBiddingLoader loader;

    public GdtNoticeErrorListener(GdtBiddingLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(loader);
        StringDecoder.decode("");
    }
}
