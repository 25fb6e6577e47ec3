/*
 * Loads a banner ad through TTAdSdk that can take part in bidding, renders it, and shows its view
 * in the banner container from the worker params. onLoadStarted builds an AdSlot, requests one ad,
 * keeps the first result in expressAd, and installs an interaction listener before rendering. A
 * successful render reports loaded, while a load error or render failure moves on through
 * loadNext. doShow later adds the rendered view to the container, reusing the same listener.
 * getBiddingId builds the same slot to fetch a bidding token, and onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板Banner广告加载.
 */
public class ExpressBannerAd extends BiddingAdLoader {

    /**
     * Holds the loaded ad between onLoadStarted and doShow; it is null before a load succeeds and
     * after onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Requested express view height in dp, passed unchanged to setExpressViewAcceptedSize; it
     * stays 0 unless a subclass or package code changes it.
     */
    protected int expressHeight = 0;

    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, requestId);
    }

    /**
     * Builds the request used by both loading and bid-token lookup, so the two describe the same
     * slot. Width defaults to 320 dp and is replaced by the container's inner width once the
     * container has a positive width.
     */
    private AdSlot buildAdSlot4() {
        int expressViewWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container2 = params.getBannerContainer();

            // Inner width excludes padding: a 1080 px container with 24 px padding on each side
            // gives 1032 px, which px2dip turns into about 516 dp at density 2.
            int containerWidth = container2.getWidth() - container2.getPaddingLeft() - container2.getPaddingRight();
            // Before layout the width is 0 or less, so the 320 dp default is kept.
            if (containerWidth > 0) {
                expressViewWidth = PxUtils.px2dip(containerWidth);
            }
        }
        // Asks for exactly one ad; the 640x320 image size is fixed.
        AdSlot.Builder builder4 = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        //设置聚合竞价的参数
        if (!TextUtils.isEmpty(this.bidToken)) {
            // The bid token is attached only when it is non-empty; otherwise the slot is a plain
            // request.
            builder4.withBid(this.bidToken);
        }
        // Base-class config is applied before build(), so it can still change the builder.
        setPrimeAdConfig(builder4);

        AdSlot aa2 = builder4.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aa2;

    }

    @Override
    protected void doShow(Activity activity) {
        // ViewGroup.addView throws if the child already has a parent, so showing an ad that is
        // already attached is skipped, as is showing before any ad has loaded.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {

            if (params != null && params.getBannerContainer() != null) {

                expressAd.setDownloadListener(new DefaultDownloadListener());
                // Reuses the listener created at load time, so click and show callbacks still
                // reach adListener.
                expressAd.setExpressInteractionListener(interactionListener);

                // The dislike callback is bound to the activity passed to this show call.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // expressAd is checked again because onDestroy may have set it to null
                        // before the user picks a dislike reason.
                        if (expressAd != null) {
                            // Detaches the banner from its container, then reports the ad as
                            // closed.
                            ViewUtils.removeParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        String brand12 = Build.BRAND;
                        boolean eq12 = brand12.equals("noah");
                        if (eq12) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    } //onSelected

                    @Override
                    public void onCancel() {
                        for (int ii = 0; ii < 10; ii++) {
                        }
                    }

                    @Override
                    public void onShow() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                // Reached only when a container exists; without one, nothing is attached.
                params.getBannerContainer().addView(expressAd.getExpressAdView());

            }
        }
        for (int ii = 0; ii < 10; ii++) {
        }

    }

    /**
     * Reads a declared field of the ad object by reflection, then calls a no-argument method on
     * that field's value and returns its JSONObject. A null expressAd, a missing field or method,
     * or a different return type reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //反射获取广告主信息
        Field mAdapterField = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets the read succeed even if the field is not public.
        mAdapterField.setAccessible(true);
        Object o = mAdapterField.get(expressAd);

        Method method = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jSONObject = (JSONObject) method.invoke(o, new Object[]{});
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int ii = 0; ii < 10; ii++) {
        }
        return jSONObject;
    }

    @Override
    protected String getBiddingId() {
        // The token is requested for the same slot that loading would build, including any bid
        // token and prime config already set.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 1);
        int i123456 = 12;
        int i1234567 = 10;
        int test4 = Math.floorDiv(i123456, i1234567);
        if (test4 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return token;
    }


    @Override
    protected void onLoadStarted() {
        // The slot picks up bidToken if one is already set.
        AdSlot aa2 = buildAdSlot4();


        createTtAdNative().loadBannerExpressAd(aa2, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Records the failure with a description of the code and the SDK message, then
                // tries the next source.
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.describeCode(code), message));
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without reporting loaded and without calling
                // loadNext.
                if (ads == null || ads.size() == 0) {
                    for (int ii = 0; ii < 10; ii++) {
                    }
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1).
                expressAd = ads.get(0);
                // Passes the ad's extra media info to the base class.
                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new DefaultDownloadListener());

                // Stored in a field so doShow can install the same listener again.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Resets the base-class click and show-notice flags for each new
                        // impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure moves on to the next source, just as a load error does.
                        loadNext();
                        StringDecoder.decode("");
                        int t1 = Math.floorDiv(12, 10);
                        if (t1 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // Loaded is reported only after a successful render, not when the ad
                            // data arrives.
                            adListener.onAdLoaded();
                        }
                        StringDecoder.decode("");
                        String brand1 = Build.BRAND;
                        boolean eq1 = brand1.equals("noah");
                        if (eq1) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The outcome arrives through onRenderSuccess or onRenderFail.
                expressAd.render();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        String brand122 = Build.BRAND;
        boolean eq122 = brand122.equals("noah");
        if (eq122) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Base cleanup runs first, then the ad is destroyed and set to null, so later show or
        // dislike callbacks see null.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        String brand145 = Build.BRAND;
        boolean eq145 = brand145.equals("noah");
        if (eq145) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Shared by the load callback and doShow; it is null until an ad has loaded.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
}
