/*
 * Loads one interstitial express ad through the TTAdSdk, renders it, and shows it on request,
 * reporting each stage to the ad listener held by BiddingAdLoader. onLoadStarted builds the ad
 * slot and starts the load. The load callback keeps the first returned ad and creates an
 * interaction listener, which turns render, show, click and close events into listener calls. A
 * successful render is what reports the ad as loaded. doShow later reuses the stored ad and
 * listener, and destroy releases them. The slot builder also supplies the request used to obtain a
 * bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads and shows Pangle express interstitial ads.
 **/
@Deprecated
public class AdSlotLoader extends BiddingAdLoader {

    /**
     * Set only when a load returns at least one ad, and cleared by destroy; doShow checks it for
     * null, while getAdvertisersInformation requires it to be set.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Created in the load callback and attached again in doShow, so the same callbacks stay in
     * place when the ad is shown.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read once from the position config; computeHeight uses it to choose the express view height.
     */
    private int adStyle;

    public AdSlotLoader(Context context, AdSource adConfig,
                        PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String subType) {
        super(context, adConfig, positionConfigItem, adWorkerListener, adWorkerParams, subType);

        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected void onLoadStarted() {

        // The slot carries the bid token when one is present, so the same loader serves both
        // bidding and plain requests.
        AdSlot adslot = buildAdSlot3();

        final TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadInteractionExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The failure is recorded before loadNext is called, so the stat belongs to this
                // source.
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.fromInt(code), message));
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result goes straight to loadNext without recording a failure
                // stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // Only the first ad is used; the slot asks for a count of one.
                nativeExpressAd = ads.get(0);
                Map<String, Object> networkInfoMap = nativeExpressAd.getMediaExtraInfo();
                // Passes the ad's media extra info map to applyRequestIds.
                applyRequestIds(networkInfoMap);

                nativeExpressAd.setDownloadListener(new DefaultDownloadListener());
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        StringDecoder.decode("");
                        // A render failure also moves on with loadNext, but unlike onError it
                        // records no failure stat.
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only here, after rendering succeeds, rather than when
                        // the load callback returns.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                };
                nativeExpressAd.setExpressInteractionListener(interactionListener);
                // Rendering completes through onRenderSuccess or onRenderFail on the listener set
                // just above.
                nativeExpressAd.render();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        // The base class is destroyed first, then the ad is destroyed and its reference is cleared
        // so later calls see no ad.
        super.destroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded or the activity is null.
        if (nativeExpressAd != null && activity != null) {
            // The download and interaction listeners are set again just before showing, so the
            // shown ad reports through this loader.
            nativeExpressAd.setDownloadListener(new DefaultDownloadListener());
            nativeExpressAd.setExpressInteractionListener(interactionListener);
            nativeExpressAd.showInteractionExpressAd(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private AdSlot buildAdSlot3() {
        // The view width is fixed at 350 and the height comes from adStyle; for example, style 53
        // gives 350 / 2 * 3 = 525.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, computeHeight(350))
                .setImageAcceptedSize(640, 320);

        // Attach the bid response when the ad is loaded through server bidding
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Applied after withBid, so it can still change the builder before build.
        setPrimeAdConfig(builder);


        AdSlot adslot = builder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adslot;
    }

    @Override
    protected String getBiddingId() {
        // Builds a new slot, so any bid token already set is included in the token request.
        String buyerId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return buyerId;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField only searches the exact runtime class of the ad, not its superclasses,
        // so a lookup failure throws to the caller through the declared Throwable.
        Field dslField = nativeExpressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        dslField.setAccessible(true);
        Object dslObject = dslField.get(nativeExpressAd);
        // Looks up a no-argument method declared on the runtime class of the read field value; the
        // result is cast to JSONObject, so a result of any other type throws ClassCastException.
        Method getExtraMethod = dslObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject extraObject = (JSONObject) getExtraMethod.invoke(dslObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extraObject;
    }

    /**
     * Integer arithmetic truncates at each step. For width 350, style 52 gives 350, style 53 gives
     * 525, and style 54 gives 350 / 3 = 116, then 116 * 2 = 232. Any other style gives 0.
     */
    private int computeHeight(int width) {
        switch (adStyle) {
            case 52:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return width;
            case 53:
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return width / 2 * 3;
            case 54:
                for (int i = 0; i < 10; i++) {
                }
                return width / 3 * 2;
            default:
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

}
