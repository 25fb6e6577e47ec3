/*
 * Handles a server-to-server bid response and passes either a price or a failure to the
 * BiddingAdLoader held by the request holder. The response's ad markup is stored as the loader's
 * bid token first. The bid succeeds only when the status matches a decoded success code and the
 * token is not empty. Success reports the price and the JSON-serialized win and loss notice URL
 * lists on the current thread. Every failure path is posted to the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Objects;

public final class BiddingResultTask implements Runnable {
    public final BiddingAdLoader.BiddingRequestHolder bidListener;
    public final CSJS2SBiddingBean.Resp bidResponse;

    @Override
    public final void run() {
        BiddingAdLoader.BiddingRequestHolder bidListener = this.bidListener;
        CSJS2SBiddingBean.Resp bidResponse = this.bidResponse;
        Objects.requireNonNull(bidListener);
        String respCode = String.valueOf(bidResponse.getStatusCode());
        // Empty status text is replaced by "512", the decimal string of 0x200.
        if (TextUtils.isEmpty(respCode)) {
            respCode = String.valueOf(0x200);
        }

        bidListener.biddingLoader.bidToken = bidResponse.getAdm();
        String reason;
        if (StringDecoder.decode("").equals(respCode) && !TextUtils.isEmpty(bidListener.biddingLoader.bidToken)) {
            try {
                // The price goes through its string form, so a null price ("null") or a
                // non-numeric price throws here and ends in the catch.
                Double price = Double.parseDouble(String.valueOf(bidResponse.getPrice()));
                String winNoticeUrl = JSON.toJSONString(bidResponse.getWinNoticeUrlList());
                String lossNoticeUrl = JSON.toJSONString(bidResponse.getLossNoticeUrlList());
                bidListener.biddingLoader.onS2SPriceReady(bidListener.biddingLoader.bidToken, price, winNoticeUrl, lossNoticeUrl);
            } catch (Exception e) {
                // Any exception from parsing, serializing or the price callback becomes a failure
                // with code "512". It carries the response description, or a decoded default when
                // the description is empty.
                respCode = String.valueOf(0x200);
                reason = bidResponse.getDesc();
                BiddingAdLoader biddingAdLoader = bidListener.biddingLoader;
                if (TextUtils.isEmpty(reason)) {
                    reason = StringDecoder.decode("");
                }

                Objects.requireNonNull(biddingAdLoader);
                // These copies are needed because the lambda may capture only effectively final
                // locals, and respCode and reason are reassigned.
                String finalRespCode = respCode;
                String finalReason = reason;
                ThreadUtils.runInUIThread(() -> {
                    biddingAdLoader.onBiddingFailed(finalRespCode, finalReason);
                });
            }

            return;
        }

        // Reached when the status is not the success code or the token is empty, and the original
        // status code is passed on unchanged.
        reason = bidResponse.getDesc();
        BiddingAdLoader biddingAdLoader = bidListener.biddingLoader;
        if (TextUtils.isEmpty(reason)) {
            reason = StringDecoder.decode("");
        }

        Objects.requireNonNull(biddingAdLoader);
        String finalRespCode = respCode;
        String finalReason = reason;
        ThreadUtils.runInUIThread(() -> {
            biddingAdLoader.onBiddingFailed(finalRespCode, finalReason);
        });
    }

    public BiddingResultTask(BiddingAdLoader.BiddingRequestHolder bidListener, CSJS2SBiddingBean.Resp bidResponse) {
        this.bidListener = bidListener;
        this.bidResponse = bidResponse;
    }
}
