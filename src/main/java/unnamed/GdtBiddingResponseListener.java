/*
 * Turns a Volley JSON bidding reply into a GDTS2SBiddingBean.Resp. It copies the top-level string
 * fields, then walks the seat-bid array and each seat's bid array to build SeatBid and Bid
 * entries. The built Resp goes to the listener's onSuccess. If anything inside the try throws, the
 * listener's onFail gets the exception message instead. The stored config only supplies the device
 * width and height, used as fallbacks for each bid's size.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/* Turns the JSON bidding reply into a GDTS2SBiddingBean.Resp and hands it to the listener. */
public final class GdtBiddingResponseListener implements Response.Listener {
    public final String requestTag;
    /**
     * Only its device height and width are read, as defaults when a bid has no size of its own.
     */
    public final BidRequest config;
    /**
     * Gets onSuccess with the parsed Resp; it also gets onFail if parsing, or onSuccess itself,
     * throws inside the try.
     */
    public final ICommonRequestListener listener;

    public GdtBiddingResponseListener(String requestTag, BidRequest config, ICommonRequestListener listener) {
        this.requestTag = requestTag;
        this.config = config;
        this.listener = listener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object result) {
        BidRequest config = this.config;
        ICommonRequestListener listener = this.listener;
        // The cast sits outside the try, so a result that is not a JSONObject throws out of this
        // callback and never reaches onFail.
        JSONObject response = (JSONObject) result;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        try {
            // optString with a "" fallback means a missing top-level key yields an empty field,
            // not an error.
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                    .setId(response.optString(StringDecoder.decode(""), ""))
                    .setBidid(response.optString(StringDecoder.decode(""), ""))
                    .setCur(response.optString(StringDecoder.decode(""), ""))
                    .setToken(response.optString(StringDecoder.decode(""), ""))
                    .setNbr(response.optString(StringDecoder.decode(""), ""));
            JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(""));
            // A null or empty seat-bid array still yields a successful Resp that has no seat bids.
            if (seatBidArray != null && seatBidArray.length() > 0) {
                for (int i = 0; i < seatBidArray.length(); i++) {
                    JSONObject seatBidObject = seatBidArray.optJSONObject(i);
                    // optJSONObject returns null for non-object entries, so they are skipped
                    // silently.
                    if (seatBidObject != null) {
                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                .setSeat(seatBidObject.optString(StringDecoder.decode(""), ""));
                        JSONArray bidArray = seatBidObject.optJSONArray(StringDecoder.decode(""));
                        if (bidArray != null && bidArray.length() > 0) {
                            for (int j = 0; j < bidArray.length(); j++) {
                                JSONObject bidObject = bidArray.optJSONObject(j);
                                if (bidObject != null) {
                                    // The price is parsed from a string with a decoded fallback; a
                                    // non-numeric value throws NumberFormatException, which is
                                    // caught below and discards the whole response via onFail.
                                    seatBidBuilder.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                            .setPrice(Double.parseDouble(bidObject.optString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))))
                                            .setLurl(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setNurl(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setId(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setImpid(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setCid(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setCrid(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setBundle(bidObject.optString(StringDecoder.decode(""), ""))
                                            .setH(bidObject.optInt(StringDecoder.decode(""), config.device.height))
                                            .setW(bidObject.optInt(StringDecoder.decode(""), config.device.width)).build());
                                }
                            }
                        }
                        // A seat is added even when its bid array was missing or empty.
                        respBuilder.addSeatbid(seatBidBuilder.build());
                    }
                }
            }
            listener.onSuccess(respBuilder.build());
        } catch (Exception e) {
            // getMessage() can be null, for example for a bare NullPointerException, so onFail may
            // receive null.
            listener.onFail(e.getMessage());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
