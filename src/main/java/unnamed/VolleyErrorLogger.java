/*
 * Stateless Volley error listener, shared through INSTANCE behind a private constructor, that
 * builds a text from the failed request's network response whenever a request errors.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorLogger implements Response.ErrorListener {
    public static final VolleyErrorLogger INSTANCE = new VolleyErrorLogger();

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        ErrorFormatter.builder("").append(StringDecoder.decode("")).append(volleyError.networkResponse).toString();
    }

    private VolleyErrorLogger() {
    }
}
