/*
 * Volley listener for a BiddingAdLoader request that casts the response to String and requires a
 * non-null target.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseHandler implements Response.Listener {

    public final BiddingAdLoader target;

    @Override
    public final void onResponse(Object result) {
        BiddingAdLoader target = this.target;
        String response = (String) result;
        Objects.requireNonNull(target);
        StringDecoder.decode("");
    }

    public ResponseHandler(BiddingAdLoader target) {
        this.target = target;
    }
}
