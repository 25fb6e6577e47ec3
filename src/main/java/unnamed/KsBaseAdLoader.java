/*
 * Base loader for Kuaishou ad sources, adding a server-to-server bidding step ahead of the actual
 * ad load. loadAfterInit either starts loading directly or first gets a bid token from KsAdSDK. It
 * then asks KuaiShouBiddingController for a bid and rewrites the first bid's price and win URL.
 * The result is stored as JSON in bidResponse before handing the price to onS2SPriceReady.
 * buildScene later attaches that stored response to the scene, so the bidding round must finish
 * before the scene for the real load is built. Win and loss are reported by filling placeholders
 * in the stat URLs and sending GET requests, and advertiser details are copied into the statistics
 * bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class  KsBaseAdLoader extends BiddingAdLoader {

    /**
     * JSON form of the adjusted S2S bid response. It is empty until a bidding round succeeds, and
     * buildScene only attaches it once it is non-empty.
     */
    protected String bidResponse;

    public KsBaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    public void onLoadFailed(String error, String errorMsg) {
        // Once the timeout has fired, late failures are dropped so the waterfall does not advance
        // a second time.
        if (isTimeOut) {
            return;
        }
        loadNext();

        loadFailStat(ErrorFormatter.format("", ErrorFormatter.fromString(error), errorMsg));
        // A failed load also sends the loss report, when a loss stat URL is set.
        reportLoss();
    }

    /**
     * 准备资源后才开始加载广告
     */
    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // 需要竞价
            String token = null;
            // A missing load manager leaves the token null, which takes the same 504 failure path
            // as an empty token.
            if (KsAdSDK.getLoadManager() != null) {
                // When a token is requested here, bidResponse is only non-empty if an earlier
                // round stored one.
                token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            }
            if (TextUtils.isEmpty(token)) {
                // sdk 无法获取竞价信息
                String error = String.valueOf(504);
                String errorMsg = com.quavafen.callshow.StringDecoder.decode("");
                // Every bidding failure path goes through the UI thread before calling
                // onLoadFailed.
                ThreadUtils.runInUIThread(() -> onLoadFailed(error, errorMsg));
                return;
            }
            KuaiShouBiddingController.getInstance().requestBidding(token, positionId, ip, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    // 请求成功
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = ((KuaiShouS2SBiddingBean.Resp) data).getKsOriginResponse();
                    String error = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    KuaiShouS2SBiddingBean.KsOriginResponse convertBuild = ksOriginResponse;// 最终结果

                    long result = ksOriginResponse.getResult();
                    // Only result 1 with at least one bid counts as a win. Any other result falls
                    // through to the failure at the end, keeping the response's own code and
                    // message.
                    if (result == 1L && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long currPriceCpm = adBids.getEcpm(); // 当前价格 分
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Fills the price placeholder in the win notice URL with the eCPM
                                // in fen. For example, an eCPM of 1234 puts 1234 into the URL.
                                winNoticeUrl = winNoticeUrl.replace(com.quavafen.callshow.StringDecoder.decode(""), String.valueOf(currPriceCpm));
                            }
                            try {
                                // 修改竞价信息
                                convertBuild = ksOriginResponse.toBuilder().setAdBids(
                                        0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(currPriceCpm).setWinNoticeUrl(winNoticeUrl).build()
                                ).build();
                                KsBaseAdLoader.this.bidResponse = JsonFormat.printToString(convertBuild);// 返回的广告数据
                                // 有竞价信息
                                Double price = adBids.getEcpm() / 100.0;// 竞价码单位 分转元
                                onS2SPriceReady(KsBaseAdLoader.this.bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                // 竞价检测异常
                                error = String.valueOf(512);
                                errorMsg = com.quavafen.callshow.StringDecoder.decode("");
                            }
                        }
                    }
                    // An empty code falls back to 512, and an empty message falls back to a
                    // decoded default.
                    String failError = TextUtils.isEmpty(error) ? String.valueOf(512) : error;
                    String failErrorMsg = TextUtils.isEmpty(errorMsg) ? com.quavafen.callshow.StringDecoder.decode("") : errorMsg;
                    ThreadUtils.runInUIThread(() -> onLoadFailed(failError, failErrorMsg));
                }

                @Override
                public void onFail(String errorMsg) {
                    // A failed bidding request itself is reported as 510, with the request's
                    // message.
                    String error = String.valueOf(510);
                    ThreadUtils.runInUIThread(() -> onLoadFailed(error, errorMsg));
                }
            });
        } else {
            // Without bidding, the subclass load starts right away and no token or S2S request is
            // made.
            onLoadStarted();
        }
    }

    /***
     * sdk 加载检测
     * @param task 执行的任务
     */
    protected void runIfSdkReady(Runnable task) {
        // The task runs on the caller's thread only when the SDK load manager exists. Otherwise
        // the waterfall moves on and a failure stat is recorded.
        if (KsAdSDK.getLoadManager() != null) {
            task.run();
        } else {
            loadNext();
            loadFailStat(com.quavafen.callshow.StringDecoder.decode(""));
        }
    }

    @Override
    protected void reportWin() {
        // Without a win stat URL nothing is sent.
        if (winStatTag == null) {
            return;
        }
        // Fills two placeholders: one with this loader's eCPM from getEcpmByProperty, the other
        // with the price that won.
        String reportUrl = winStatTag.replace(com.quavafen.callshow.StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                .replace(com.quavafen.callshow.StringDecoder.decode(""), String.valueOf(winPrice));

        GETNetRequest.requestBuilder(AdCoreConfig.getApplication())
                .Url(reportUrl)
                .Success(new ResponseOwnerListener(this))
                .Fail(new VolleyErrorListener(this))
                .build()
                .request();
    }

    /**
     * Copies a single entry from the SDK extras into the statistics bean's placement request id. A
     * null map or a missing entry leaves the bean unchanged.
     */
    protected void applyStatisticsExtras(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(com.quavafen.callshow.StringDecoder.decode(""));
            if (obj != null) {
                mStatisticsAdBean.setPlacementRequestId(obj.toString());
            }
        }
    }

    @Override
    protected void reportLoss() {
        if (lossStatTag == null) {
            return;
        }
        // Reads lossAdLoader without a null check, so it must be set whenever lossStatTag is.
        String sourceType = lossAdLoader.getSource().getSourceType();
        // Source id 1 is kept only when the source type matches one specific decoded value. Every
        // other type gets 2.
        int sourceAdnId = 1;
        if (!sourceType.equals(com.quavafen.callshow.StringDecoder.decode(""))) {
            sourceAdnId = 2;
        }
        String ecpmSource = com.quavafen.callshow.StringDecoder.decode("");
        // For source id 2, ecpmSource is chosen by matching the source type against three values,
        // with a default for the rest. For source id 1 it keeps its initial value.
        if (sourceAdnId == 2) {
            if (sourceType.equals(com.quavafen.callshow.StringDecoder.decode(""))) {
                ecpmSource = com.quavafen.callshow.StringDecoder.decode("");
            } else if (sourceType.equals(com.quavafen.callshow.StringDecoder.decode(""))) {
                ecpmSource = com.quavafen.callshow.StringDecoder.decode("");
            } else if (sourceType.equals(com.quavafen.callshow.StringDecoder.decode(""))) {
                ecpmSource = com.quavafen.callshow.StringDecoder.decode("");
            } else {
                ecpmSource = com.quavafen.callshow.StringDecoder.decode("");
            }
        }
        // Fills three placeholders with the loss price, the source id and the eCPM source.
        String reportUrl = lossStatTag.replace(com.quavafen.callshow.StringDecoder.decode(""), String.valueOf(lossPrice))
                .replace(com.quavafen.callshow.StringDecoder.decode(""), String.valueOf(sourceAdnId))
                .replace(com.quavafen.callshow.StringDecoder.decode(""), ecpmSource);


        GETNetRequest.requestBuilder(AdCoreConfig.getApplication())
                .Url(reportUrl)
                .Success(new ResponseOwnerListener(this))
                .Fail(new VolleyErrorListener(this))
                .build()
                .request();
    }

    protected KsScene.Builder buildScene() {
        // positionId must parse as a long, or NumberFormatException is thrown.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Passes the reward callback user id and extra data to the SDK through the scene's extra
        // data map.
        map.put(com.quavafen.callshow.StringDecoder.decode(""), makeRewardCallbackUserid());
        map.put(com.quavafen.callshow.StringDecoder.decode(""), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A ClassCastException or any other throwable from the lookup is printed and ends the
            // method with no statistics set.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            // When an app name is present, the app name, developer and package are recorded.
            // Otherwise only the product name is stored as the app name.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }

            // The description is set whenever adBaseInfo exists, whichever branch ran above.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

    }

}
