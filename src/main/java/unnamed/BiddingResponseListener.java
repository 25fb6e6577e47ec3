/*
 * Handles a Volley JSON response for a server-to-server bid. It copies the response fields into a
 * KuaiShouS2SBiddingBean response and passes that to the common request listener. Missing fields
 * fall back to defaults, so the response is built even from a partial body.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BiddingResponseListener implements Response.Listener {
    public final String tag;
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener listener = this.listener;
        // The cast is outside the try block, so a response that is not a JSONObject throws from
        // onResponse instead of reaching onFail.
        JSONObject json = (JSONObject) response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        json.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");

        try {
            // result and llsid default to -1 and text fields default to empty strings when a key
            // is missing.
            long result = json.optLong(StringDecoder.decode(""), -1L);
            String errorMsg = json.optString(StringDecoder.decode(""), "");
            long llsid = json.optLong(StringDecoder.decode(""), -1L);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(result).setErrorMsg(errorMsg).setLlsid(llsid)
                    .setEgid(json.optString(StringDecoder.decode(""), ""))
                    .setCookie(json.optString(StringDecoder.decode(""), ""))
                    .setImpAdInfo(json.optString(StringDecoder.decode(""), ""))
                    .setExtra(json.optString(StringDecoder.decode(""), ""));
            JSONArray adBids = json.optJSONArray(StringDecoder.decode(""));
            // Each non-null array entry becomes one AdBids entry. Null entries are skipped, and a
            // missing or empty array leaves the bid list empty.
            if (adBids != null && adBids.length() > 0) {
                for (int i = 0; i < adBids.length(); i++) {
                    JSONObject bid = adBids.optJSONObject(i);
                    if (bid != null) {
                        // Inside each bid, the creative id defaults to -1, both eCPM values
                        // default to 0, and the notice URLs default to empty strings.
                        builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(bid.optLong(StringDecoder.decode(""), -1L))
                                .setEcpm(bid.optLong(StringDecoder.decode(""), 0L))
                                .setBidEcpm(bid.optLong(StringDecoder.decode(""), 0L))
                                .setWinNoticeUrl(bid.optString(StringDecoder.decode(""), ""))
                                .setLossNoticeUrl(bid.optString(StringDecoder.decode(""), ""))
                                .build());
                    }
                }
            }

            // The request id is the llsid written as text, so a missing llsid gives "-1".
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid)
                    .setKsOriginResponse(builder.build()).build();
            listener.onSuccess(resp);
        } catch (Exception e) {
            // Any exception while building the response goes to onFail with its message, which may
            // be null.
            listener.onFail(e.getMessage());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public BiddingResponseListener(String tag, ICommonRequestListener listener) {
        this.tag = tag;
        this.listener = listener;
    }
}
