/*
 * Sends a server-side bidding request for one ad slot and hands the result to an
 * ICommonRequestListener of CSJS2SBiddingBean.Resp. Callers use one shared instance from
 * getInstance, which is built lazily through a holder class on the application context. requestBid
 * picks one of two paths from the frequency flag in AdConfigManager. One is a direct protobuf
 * request whose response already has the Resp type. The other is requestBidding, which sends a
 * BidRequest and converts the BidResponse into a Resp before calling the listener; both paths
 * report failures through CommonRequestErrorListener.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * 三方平台竞价对接请求
 *
 */
public final class CsjBidRequester extends BaseNetController {

    @Override
    protected String getFunName() {
        return null;
    }

    static class RequesterOptions {

    }

    /**
     * 单例
     */
    private static final class SingletonHolder {

        /**
         * Created on the first call to getInstance, because the holder class is only initialised
         * then; the options argument is null and the constructor never reads it.
         */
        private static final CsjBidRequester INSTANCE = new CsjBidRequester(null);
    }

    /**
     * 构造体
     */
    CsjBidRequester(RequesterOptions options) {
        // Passes the application context from AdCoreConfig to the base controller, which is where
        // the mContext used by both request builders comes from.
        super(AdCoreConfig.getApplication());
    }

    /**
     * 获取单例
     */
    public static CsjBidRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 发送竞价请求
     *
     * @param token    token
     * @param srcName  srcName
     * @param slotId   slotId
     * @param clientIp clientIp
     */
    public void requestBid(String token, String srcName, String slotId, String clientIp,
        ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        // The flag decides the route, and only the custom path below puts clientIp into the
        // request.
        if (AdConfigManager.getInstance().isFrequencyEnabled()) {
            requestBidding(token, srcName, slotId, clientIp, listener);
        } else {
            // The slot id is the product id, srcName and slotId joined with decoded segments
            // between them. A null token is turned into a non-null string first, because protobuf
            // setters reject null.
            ProtobufNetRequest<CSJS2SBiddingBean.Resp> request =
                ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(
                        CSJS2SBiddingBean.Req.newBuilder()
                            // token
                            .setToken(ProtobufUtils.toNonNullString(token))
                            // 广告位id
                            .addAdsLots(StringDecoder.decode("") + AdCoreConfig.getProductId()
                                + StringDecoder.decode("") + srcName
                                + StringDecoder.decode("") + slotId)
                            .build())
                    // 接口地址
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""),
                        StringDecoder.decode(""))).Method(1)
                    .Success(new ProtobufSuccessListener<>(listener)).Fail(new CommonRequestErrorListener(listener)).build();
            // Starts the request; the result reaches the caller only through the success or fail
            // listener wrapped around it above.
            request.request();
        }
    }

    /**
     * 发送竞价请求
     *
     * @param token    token
     * @param srcName  srcName
     * @param slotId   slotId
     * @param clientIp clientIp
     * @param listener 回调
     */
    private void requestBidding(String token, String srcName, String slotId, String clientIp,
        ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        // Each call gets a fresh request id from AdStatisticsReporter.newSessionId, and the slot
        // id is built the same way as in requestBid. The token goes into the sdkToken field rather
        // than a token field.
        ProtobufNetRequest<CSJS2SBiddingCustomBean.BidResponse> request =
            ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .customResponse().RequestProtobuf(
                    CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(
                            ProtobufUtils.toNonNullString(AdStatisticsReporter.newSessionId()))
                        .setAdxName(StringDecoder.decode(""))
                        .setIp(ProtobufUtils.toNonNullString(clientIp))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                            .setId(StringDecoder.decode("") + AdCoreConfig.getProductId()
                                + StringDecoder.decode("") + srcName
                                + StringDecoder.decode("") + slotId)
                            .build())
                        .setSdkToken(ProtobufUtils.toNonNullString(token))
                        .build())
                // 接口地址
                .Url(StringDecoder.decode("")).Method(1)
                .Success(csjBidResponse -> {
                    // Adapts the BidResponse to the Resp type the listener expects, so callers see
                    // one response type on both paths; status code, reason and description are
                    // always copied.
                    CSJS2SBiddingBean.Resp.Builder respBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                        .setStatusCode(csjBidResponse.getStatusCode())
                        .setReason(csjBidResponse.getReason())
                        .setDesc(csjBidResponse.getDesc());
                    // With no ads the Resp carries only the status fields and no price.
                    if (csjBidResponse.getAdsCount() > 0) {
                        // Only the first ad is read, and its price is divided by 100, so a value
                        // of 1250 becomes 12.5.
                        respBuilder.setPrice(csjBidResponse.getAds(0).getPrice() / 100D);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative =
                            csjBidResponse.getAds(0).getCreative();
                        // The ad markup and notice URLs are copied only when the creative has at
                        // least one win or loss notice URL; otherwise adm stays unset even if the
                        // creative has one.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            respBuilder.setAdm(creative.getAdm());
                            for (String url : creative.getWinNoticeUrlList()) {
                                respBuilder.addWinNoticeUrl(url);
                            }
                            for (String url : creative.getLossNoticeUrlList()) {
                                respBuilder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    // This is reached even when the ad list is empty, so onSuccess can receive a
                    // Resp without a price.
                    listener.onSuccess(respBuilder.build());
                }).Fail(new CommonRequestErrorListener(listener)).build();
        request.request();
    }
}
