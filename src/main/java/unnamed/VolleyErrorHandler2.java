package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorHandler2 implements Response.ErrorListener {
    public final BiddingAdLoader responseHandler;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    public VolleyErrorHandler2(BiddingAdLoader biddingAdLoader) {
        this.responseHandler = biddingAdLoader;
    }
}
