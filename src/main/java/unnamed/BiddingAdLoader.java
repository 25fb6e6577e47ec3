package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the CSJ (Pangle) loaders: builds the CSJ request (AdSlot) and the TTAdNative that sends it, takes part
 * in server-side bidding (the SDK's bid token goes to the bid server, the winning ad markup comes back as
 * {@link #bidToken}) and sends the win and loss notices of the bid.
 */
public abstract class BiddingAdLoader extends com.xm.ark.adcore.ad.loader.BiddingAdLoader {
    /** Media-extra key under which CSJ gives the request id of a loaded ad. */
    private static final String KEY_REQUEST_ID = "request_id";

    /** The ad markup of a won S2S bid; a request that carries it loads exactly that ad. */
    public String bidToken;
    /** Asks CSJ for an ad whose rendering the app controls. */
    protected boolean supportRenderControl;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    /** The bid token of this request, from {@code TTAdManager.getBiddingToken} with the loader's own slot. */
    protected abstract String getBiddingId();

    /** The SDK's ad object of a loaded ad, for those loaders that keep one. */
    protected Object getAdInstance() {
        return null;
    }

    @Override
    protected void loadAfterInit() {
        if (!isBiddingMode() || !isBiddingModeS2s()) {
            onLoadStarted();
            return;
        }
        String token = getBiddingId();
        if (TextUtils.isEmpty(token)) {
            onBiddingFailed(String.valueOf(504), StringDecoder.decode(""));
            return;
        }
        BiddingRequestHolder holder = new BiddingRequestHolder(this);
        CsjBidRequester.getInstance().requestBid(token, getSource().getSourceType(), positionId, ip,
                new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                        new BiddingResultTask(holder, resp).run();
                    }

                    @Override
                    public void onFail(String message) {
                        ThreadUtils.runInUIThread(() -> onBiddingFailed(String.valueOf(510), message));
                    }
                });
    }

    /** The S2S bid gave no ad: this source fails and the next one loads. */
    public void onBiddingFailed(String code, String message) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + message);
    }

    protected TTAdNative createTtAdNative() {
        return TTAdSdk.getAdManager().createAdNative(application);
    }

    /** The request most CSJ loaders send: this position, one ad, the reward data and the bid if there is one. */
    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(expressWidthDp(), 0)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        setPrimeAdConfig(builder);
        return builder.build();
    }

    /** Tells CSJ the first CSJ position of this request's waterfall and the request's sequence number. */
    protected void setPrimeAdConfig(AdSlot.Builder builder) {
        if (!TextUtils.isEmpty(targetCSJPrimeId)) {
            builder.setPrimeRit(targetCSJPrimeId);
            builder.setAdloadSeq(randomCsjSeqId);
        }
    }

    /** Keeps the request id CSJ gives a loaded ad for the statistics. */
    protected void applyRequestIds(Map<String, Object> mediaExtraInfo) {
        if (mediaExtraInfo != null) {
            Object requestId = mediaExtraInfo.get(KEY_REQUEST_ID);
            if (requestId != null) {
                mStatisticsAdBean.setCsjRequestId(requestId.toString());
            }
        }
    }

    private float expressWidthDp() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        int widthPx = container != null && container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        return widthPx / metrics.density;
    }

    @Override
    protected void reportWin() {
        sendNotices(winStatTag, new VolleyErrorHandler(this));
    }

    @Override
    protected void reportLoss() {
        sendNotices(lossStatTag, new LossNoticeErrorHandler(this));
    }

    /** The notice addresses of a bid come as a JSON list; each one gets a GET. */
    private void sendNotices(String addresses, Response.ErrorListener errorListener) {
        if (TextUtils.isEmpty(addresses)) {
            return;
        }
        List<String> urls;
        try {
            urls = JSON.parseArray(addresses, String.class);
        } catch (Exception e) {
            urls = Collections.singletonList(addresses);
        }
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                GETNetRequest.requestBuilder(AdCoreConfig.getApplication())
                        .Url(url)
                        .Success(new ResponseHandler(this))
                        .Fail(errorListener)
                        .build()
                        .request();
            }
        }
    }

    /** Carries the loader through the S2S bid request to {@link BiddingResultTask}. */
    public static final class BiddingRequestHolder {
        public final BiddingAdLoader biddingLoader;

        public BiddingRequestHolder(BiddingAdLoader biddingLoader) {
            this.biddingLoader = biddingLoader;
        }
    }
}
