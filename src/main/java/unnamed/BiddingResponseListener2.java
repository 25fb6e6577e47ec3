package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/* Turns the JSON bidding reply into a GDTS2SBiddingBean.Resp and hands it to the listener. */
public final class BiddingResponseListener2 implements Response.Listener {
    public final String requestTag;
    public final BidRequest config;
    public final ICommonRequestListener listener;

    public BiddingResponseListener2(String requestTag, BidRequest config, ICommonRequestListener listener) {
        this.requestTag = requestTag;
        this.config = config;
        this.listener = listener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object result) {
        BidRequest config = this.config;
        ICommonRequestListener listener = this.listener;
        JSONObject response = (JSONObject) result;
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        response.toString();
        com.quavafen.callshow.oOO0000.oOO0000("");
        com.quavafen.callshow.oOO0000.oOO0000("");
        try {
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                    .setId(response.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                    .setBidid(response.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                    .setCur(response.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                    .setToken(response.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                    .setNbr(response.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""));
            JSONArray seatBidArray = response.optJSONArray(com.quavafen.callshow.oOO0000.oOO0000(""));
            if (seatBidArray != null && seatBidArray.length() > 0) {
                for (int i = 0; i < seatBidArray.length(); i++) {
                    JSONObject seatBidObject = seatBidArray.optJSONObject(i);
                    if (seatBidObject != null) {
                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                .setSeat(seatBidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""));
                        JSONArray bidArray = seatBidObject.optJSONArray(com.quavafen.callshow.oOO0000.oOO0000(""));
                        if (bidArray != null && bidArray.length() > 0) {
                            for (int j = 0; j < bidArray.length(); j++) {
                                JSONObject bidObject = bidArray.optJSONObject(j);
                                if (bidObject != null) {
                                    seatBidBuilder.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                            .setPrice(Double.parseDouble(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""),
                                                    com.quavafen.callshow.oOO0000.oOO0000(""))))
                                            .setLurl(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setNurl(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setId(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setImpid(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setCid(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setCrid(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setBundle(bidObject.optString(com.quavafen.callshow.oOO0000.oOO0000(""), ""))
                                            .setH(bidObject.optInt(com.quavafen.callshow.oOO0000.oOO0000(""), config.device.height))
                                            .setW(bidObject.optInt(com.quavafen.callshow.oOO0000.oOO0000(""), config.device.width)).build());
                                }
                            }
                        }
                        respBuilder.addSeatbid(seatBidBuilder.build());
                    }
                }
            }
            listener.onSuccess(respBuilder.build());
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
