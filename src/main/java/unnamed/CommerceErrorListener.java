/*
 * Handles a Volley request failure by reading the error's message without storing or forwarding
 * it; one shared instance serves every caller.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

public final class CommerceErrorListener implements Response.ErrorListener {

    /**
     * The constructor is private, so this instance is the only one.
     */
    public static final CommerceErrorListener INSTANCE = new CommerceErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        for (int ibya = 0; ibya < 10; ibya++) {
        }
    }

    private CommerceErrorListener() {
    }
}
