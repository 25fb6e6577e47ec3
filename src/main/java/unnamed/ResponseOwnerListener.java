/*
 * Volley listener that receives a string response for a KsBaseAdLoader. It casts the response to
 * String and requires the loader to be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseOwnerListener implements Response.Listener {
    public final KsBaseAdLoader outer;

    @Override
    public final void onResponse(Object response) {
        KsBaseAdLoader outer = this.outer;
        String body = (String) response;
        // Throws NullPointerException if the listener was built without a loader.
        Objects.requireNonNull(outer);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public ResponseOwnerListener(KsBaseAdLoader outer) {
        this.outer = outer;
    }
}
