/*
 * Volley error listener that holds the BiddingAdLoader it was built with; a failed request only
 * runs a string decode and leaves that loader untouched.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class LossNoticeErrorHandler implements Response.ErrorListener {
    public final BiddingAdLoader responseHandler;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    public LossNoticeErrorHandler(BiddingAdLoader biddingAdLoader) {
        this.responseHandler = biddingAdLoader;
    }
}
