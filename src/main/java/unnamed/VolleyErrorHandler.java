/*
 * A Volley error listener tied to a BiddingAdLoader. On an error response it requires owner to be
 * non-null and throws NullPointerException otherwise.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final BiddingAdLoader owner;

    public VolleyErrorHandler(BiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
