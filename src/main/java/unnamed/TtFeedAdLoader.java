/*
 * Loads a single TT feed ad through TTAdNative. The AdSlot from buildAdSlot2 goes in, and the
 * first returned TTFeedAd becomes a TtFeedNativeAd; a load error or an empty list falls through to
 * loadNext. For bidding, getBiddingId asks the TT ad manager for a token built from the same slot,
 * and buildAdSlot2 attaches bidToken once it is non-empty. getAdvertisersInformation reflects into
 * the loaded feedAd, so it needs a successful load before destroy clears the ad.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TtFeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends BiddingAdLoader {

    /**
     * Set only in onFeedAdLoad and nulled in destroy; extractRawJson dereferences it without a
     * check.
     */
    private TTFeedAd feedAd;

    public TtFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams requestParam, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, sceneAdId);
        // This makes every slot from buildAdSlot2 call supportRenderControl().
        supportRenderControl = true;
    }

    @Override
    protected void onLoadStarted() {
        TTAdNative ttAdNative = createTtAdNative();
        // The listener runs asynchronously, so onLoadStarted returns before either callback fires.
        ttAdNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener
            public void onFeedAdLoad(List<TTFeedAd> testAdList) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A null or empty list counts as no fill: it moves to the next source without
                // recording a load-failure stat.
                if (testAdList == null || testAdList.isEmpty()) {
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // The slot requests one ad, so only the first element is kept; feedAd must be
                    // set before it is wrapped.
                    feedAd = testAdList.get(0);
                    nativeAdData = new TtFeedNativeAd(feedAd, adListener, TtFeedAdLoader.this);
                    // Request ids come from the same first ad's media extra info, before
                    // adListener is told the ad loaded.
                    applyRequestIds(testAdList.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Advances to the next source first, then records the failure. The stat text holds
                // the code's description from describeCode and the SDK message.
                loadNext();
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.describeCode(errorCode), errorMessage));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing only renders the native view built from nativeAdData; it does not use the
        // activity.
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // The parent is cleaned up first, then the SDK ad is released. Nulling it means a second
        // destroy skips the release.
        super.destroy();
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getBiddingId() {
        boolean isExpressAd = false;
        // The token comes from the same slot used for loading, so any bidToken already stored is
        // carried into this request.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), isExpressAd, 5);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject rawJson = extractRawJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rawJson;
    }

    private AdSlot buildAdSlot2() {
        // The builder requests one deep-link-capable ad with 640x320 images, the reward callback
        // user id and extra data, and orientation 1.
        AdSlot.Builder mCodeId = new AdSlot.Builder().setCodeId(positionId);
        mCodeId = mCodeId.setSupportDeepLink(true).setAdCount(1);
        mCodeId = mCodeId.setImageAcceptedSize(640, 320);
        mCodeId = mCodeId.setUserID(makeRewardCallbackUserid());
        mCodeId = mCodeId.setMediaExtra(makeRewardCallbackExtraData());
        mCodeId = mCodeId.setOrientation(1);
        // The prime config is applied before render control and the bid token are added.
        setPrimeAdConfig(mCodeId);
        if (supportRenderControl) {
            mCodeId.supportRenderControl();
        }
        // With no token, the slot is a plain non-bidding request.
        if (!TextUtils.isEmpty(bidToken)) {
            mCodeId.withBid(bidToken);
        }
        AdSlot slot = mCodeId.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slot;
    }

    /* Reads the SDK's internal ad data model through reflection. */
    protected JSONObject extractRawJson() throws Throwable {
        // The field is looked up on the superclass of the ad's runtime class, then a no-arg
        // declared method is called on its value. A missing field or method throws out to the
        // caller, and a non-JSONObject result fails at the cast below.
        Field field = this.feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object feedAdObj = field.get(this.feedAd);
        Method method = feedAdObj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object adDataModel = method.invoke(feedAdObj);
        JSONObject rawJson = (JSONObject) adDataModel;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rawJson;
    }
}
