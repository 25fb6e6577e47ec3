/*
 * Base class for GDT bidding ad loaders that gets a price before or during loading and sends win
 * and loss notices. When property is 5 and the configured bid type is 1 (server-to-server),
 * loadAfterInit gets a buyer id from the SDK and asks BidRequestController for a bid. A successful
 * bid passes its token, price and notice URLs to onS2SPriceReady; otherwise the loader starts a
 * normal load. Subclasses implement notifyBiddingWin and notifyBiddingLoss for non-S2S bidding,
 * while reportWin and sendBidRequest fill placeholders in the win and loss tag URLs and send them
 * as GET requests. The Activity is held weakly, and whether one is found decides if caching is
 * supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMapper;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通竞价广告
 * <p>
 * 基类，用于封装广点通的竞价广告的一些通用实现
 */
public abstract class GdtBiddingLoader extends BiddingAdLoader {

    /** The GDT page theme of the ad; without one the SDK uses its default. */
    protected String theme;
    /**
     * Placeholders replaced inside winStatTag and lossStatTag: the price placeholder by both
     * reportWin and sendBidRequest, the source and flag placeholders only by sendBidRequest.
     */
    private static final String pricePlaceholder = StringDecoder.decode("");
    private static final String sourcePlaceholder = StringDecoder.decode("");
    private static final String flagPlaceholder = StringDecoder.decode("");

    /**
     * Bid type, read once from AdConfigManager when the loader is built; 1 selects
     * server-to-server bidding, and any other value takes the non-S2S paths.
     */
    protected final int biddingMode;
    /**
     * Held weakly so the loader does not keep an Activity alive; getActivity looks it up again
     * when the referent has been collected.
     */
    protected WeakReference<Activity> activityRef;

    public GdtBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams workerParams, String scenesCode) {
        super(context, source, positionConfigItem, listener, workerParams, scenesCode);
        biddingMode = AdConfigManager.getInstance().getBidType();
        // Looks up and stores the Activity during construction so that later isSupportCache and
        // subclass calls can reuse the stored reference.
        getActivity();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeMapper.getAdSourceType(this);
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only while an Activity can be found, either through the stored
        // reference or through a fresh lookup.
        return getActivity() != null;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 with bid type 1 takes the S2S path; every other case clears the S2S
        // price id and eCPM and starts loading directly.
        switch (property) {
            case 5:
                if (biddingMode == 1) {

                    // With an empty buyer id no bid request is sent; the failure is recorded and
                    // the next loader is tried instead of this one.
                    String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                    if (TextUtils.isEmpty(buyerId)) {
                        loadFailStat(StringDecoder.decode(""));
                        loadNext();
                        return;
                    }

                    // The source is cast to GDTSource to read the app id, so this path needs a GDT
                    // source.
                    String appId = ((GDTSource) getSource()).getAppId();
                    String adPosId = positionId;
                    // Both the success path and the failure path post their handling to the UI
                    // thread before they act on the loader.
                    BidRequestController.getInstance().requestBid(appId, adPosId, buyerId, ip, new ICommonRequestListener() {

                        @Override
                        public void onSuccess(Object data) {
                            GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) data;
                            ThreadUtils.runInUIThread(() -> {
                                String seatbidId = resp.getToken();
                                List<GDTS2SBiddingBean.SeatBid> seatBidsList = resp.getSeatbidList();
                                // Only the first bid of the first seat bid is read; an empty list
                                // at either level falls through to the failure report below.
                                if (!seatBidsList.isEmpty()) {
                                    GDTS2SBiddingBean.SeatBid seatBid = seatBidsList.get(0);
                                    List<GDTS2SBiddingBean.Bid> bidsList = seatBid.getBidList();
                                    if (!bidsList.isEmpty()) {
                                        GDTS2SBiddingBean.Bid bid = bidsList.get(0);
                                        if (String.valueOf(bid.getPrice()) != null) {
                                            try {
                                                // The price is divided by 100, so a bid price of
                                                // 1250 gives an eCPM of 12.5; returning after
                                                // onS2SPriceReady stops the failure report below
                                                // from also running.
                                                double ecpmDoublePrice = bid.getPrice() / 100d;
                                                onS2SPriceReady(seatbidId, ecpmDoublePrice, bid.getNurl(), bid.getLurl());
                                                return;
                                            } catch (Exception ignored) {

                                            }
                                        }

                                    }
                                }
                                // Code 512 stays when the response has no usable bid and an empty
                                // nbr; a non-empty nbr replaces it.
                                String errCode = String.valueOf(512); // default
                                String errMsg = StringDecoder.decode("");

                                // errMsg is rebuilt only when nbr matches one of the listed codes;
                                // an unmatched nbr is reported with the default message.
                                if (!TextUtils.isEmpty(resp.getNbr())) {
                                    errCode = resp.getNbr();

                                    if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {

                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    } else if (StringDecoder.decode("").equals(errCode)) {
                                        errMsg = ErrorFormatter.format("", ErrorFormatter.encode(errMsg));
                                    }
                                }

                                // Reached by every success response that did not return a price,
                                // including one whose price handling threw an exception.
                                reportFailure(errCode, errMsg);
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            // A failed request reports code 510, which keeps it apart from the 512
                            // default used for a response without a usable bid.
                            reportFailure(String.valueOf(510), message);
                        }

                        private void reportFailure(String errorCode, String message) {
                            // BidFailureRunnable carries this loader, the code and the message
                            // onto the UI thread, the same thread the success path uses.
                            ThreadUtils.runInUIThread(new BidFailureRunnable(GdtBiddingLoader.this, errorCode, message));
                        }
                    });
                } else {
                    s2sPriceId = null;
                    s2sEcpm = null;
                    onLoadStarted();
                }
                break;
            default:
                s2sPriceId = null;
                s2sEcpm = null;
                onLoadStarted();
        }
    }

    /**
     * Sets this source's eCPM from one of three inputs. For property 5 with bid type 1 it uses the
     * stored S2S eCPM, if one exists. For property 5 with another bid type it divides the integer
     * price by 100, so 800 gives 8.0, and -1 means no price. For other properties it parses
     * priceStr as a double, and a string that cannot be parsed leaves the eCPM unchanged.
     */
    protected void reportEcpmPrice(int price, String priceStr) {
        if (property == 5) {
            if (biddingMode == 1) {
                if (s2sEcpm != null) {
                    setCurADSourceEcpmPrice(s2sEcpm);
                }
            } else {
                if (price != -1) {
                    setCurADSourceEcpmPrice(price / 100d);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceStr));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 从广告主信息中提取应用及素材信息，写入统计数据
     */
    @Override
    protected void setAdvertisersEvent() {
        // Copies app and material fields from the advertiser information into adInfo, some of them
        // from a nested JSON string, and the finally block then writes them into
        // mStatisticsAdBean. If parsing fails partway, the fields already copied are still
        // written; a null information object leaves the bean untouched.
        JSONObject adInfo = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                adInfo = new JSONObject();
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // This value is parsed as JSON of its own; a parse failure is caught below, after
                // the first three fields are already in adInfo.
                JSONObject detail = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adInfo.put(StringDecoder.decode(""), detail.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), detail.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (adInfo != null) {
                mStatisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected void reportWin() {
        // Sent only for property 5 with bid type 1 and a win tag present; a win price of 0 fills
        // the placeholder with an empty string, and the filled URL is stored back into winStatTag.
        if (winStatTag != null && property == 5 && biddingMode == 1) {
            String tmpStat = winStatTag;
            winStatTag = tmpStat.replace(pricePlaceholder, winPrice == 0 ? "" : String.valueOf(winPrice));
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreConfig.getApplication())
                    .Url(winStatTag)
                    .Success(new VolleyListenerAdapter(this))
                    .Fail(new GdtNoticeErrorListener(this))
                    .build();
            request.request();
        }
    }

    @Override
    protected void reportLoss() {
        // The winning loader's source type is MD5-hashed before it goes into the loss URL, and the
        // flag passed here is 1.
        sendBidRequest(Md5Utils.MD5Encode(lossAdLoader.getSource().getSourceType()), lossPrice, 1);
    }

    /**
     * Fills the price, source and flag placeholders of lossStatTag, stores the result back and
     * sends it as a GET request; like reportWin it acts only for property 5 with bid type 1, and
     * an eCPM of 0 becomes an empty string.
     */
    protected void sendBidRequest(String epsr, int ecpm, int winOnBid) {
        if (lossStatTag != null && property == 5 && biddingMode == 1) {
            String tmpStat = lossStatTag;
            lossStatTag = tmpStat.replace(pricePlaceholder, ecpm == 0 ? "" : String.valueOf(ecpm))
                    .replace(sourcePlaceholder, epsr)
                    .replace(flagPlaceholder, String.valueOf(winOnBid));
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreConfig.getApplication())
                    .Url(lossStatTag)
                    .Success(new GdtLossNoticeListener(this))
                    .Fail(new GdtNoticeErrorListener(this))
                    .build();
            request.request();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // reportWin and reportLoss send notices only for bid type 1, so subclasses are told of a
        // result only when bidding is on and the bid type is something else.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner's source type is mapped to one of two values before it is passed to the
            // subclass along with the loss price.
            String epsr = adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
            notifyBiddingLoss(epsr, lossPrice);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingWin();
        }
    }

    /**
     * Implemented per ad format to send a non-S2S loss notice, given the winner's source value and
     * the loss price.
     */
    protected abstract void notifyBiddingLoss(String epsr, int ecpm);

    protected abstract void notifyBiddingWin();

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return new NativeAdRenderWrapper(nativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender nativeAdRender) {
        return new InteractionAdRenderWrapper(nativeAdRender);
    }

    /**
     * 展示失败
     *
     * @param code code
     * @param msg  msg
     */
    protected void showAdFailed(int code, String msg) {
        // A listener that implements IAdListener2 receives the code and message; a plain listener
        // gets only the show-failed event, and a null listener is skipped.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 获取 Activity
     *
     * @return activity
     */
    protected Activity getActivity() {
        // Returns the stored Activity while it is still reachable. Otherwise it resolves one from
        // the loader's context, falls back to the top Activity, and stores the result, which may
        // itself be null.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity topActivity = ActivityUtils.getActivityByContext(context);
        if (topActivity == null) {
            topActivity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(topActivity);
        return activityRef.get();
    }

    /**
     * 从 map 中设置 requestId
     *
     * @param map 外部参数
     */
    protected void setRequestIdFromMap(Map<String, Object> map) {
        // Only a String value under the request-id key is copied into the statistics bean; a null
        // map, a missing key or another value type leaves the bean unchanged.
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(""));
            if (obj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
    }
}
