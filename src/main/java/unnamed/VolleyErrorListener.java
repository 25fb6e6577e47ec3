/*
 * Volley error callback tied to a KsBaseAdLoader; on an error it checks only that the loader
 * reference is non-null and does not read the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final KsBaseAdLoader request;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // A null loader given at construction surfaces here as a NullPointerException on the first
        // error.
        Objects.requireNonNull(request);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener(KsBaseAdLoader ksBaseAdLoader) {
        request = ksBaseAdLoader;
    }
}
