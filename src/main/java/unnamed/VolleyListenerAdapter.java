/*
 * Volley success listener for a GdtBiddingLoader; on each response it requires the target to be
 * non-null and throws NullPointerException otherwise.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyListenerAdapter implements Response.Listener<String> {
    public final GdtBiddingLoader target;

    public VolleyListenerAdapter(GdtBiddingLoader target) {
        this.target = target;
    }

    @Override
    public final void onResponse(String response) {
        Objects.requireNonNull(target);
        StringDecoder.decode("");
    }
}
