/*
 * Response callback that checks its owning loader on each reply; the reply body is never read.
 */
package unnamed;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class GdtLossNoticeListener implements Response.Listener<String> {

    public GdtLossNoticeListener(GdtBiddingLoader gdtBiddingLoader) {
        this.owner = gdtBiddingLoader;
    }

    @Override
    public final void onResponse(String response) {
        GdtBiddingLoader gdtBiddingLoader = this.owner;
        // Throws NullPointerException on the first response if the listener was built with a null
        // owner.
        Objects.requireNonNull(gdtBiddingLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public final GdtBiddingLoader owner;
}
