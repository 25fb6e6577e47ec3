/*
 * Loads one draw-feed video ad through the TTAdSdk ad manager and fits it into the bidding
 * loader's lifecycle. onLoadStarted fills drawFeedAd and nativeAdData, and doShow and
 * getAdvertisersInformation then use drawFeedAd, so they expect a successful load first. A load
 * error or an empty result moves on with loadNext and records a failure stat. Rendering prefers a
 * VideoDrawStyle placed in the caller's banner container and styled from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.DrawFeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 信息流
 */
@Deprecated
public class CsjDrawFeedAd extends BiddingAdLoader {

    private TTDrawFeedAd drawFeedAd;

    public CsjDrawFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem pid, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, pid, adListener, adWorkerParams, requestId);
    }

    @Override
    protected String getBiddingId() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }

    @Override
    protected void doShow(Activity activity) {
        // A null activity skips the download hook, but the native view is still rendered.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender baseAdRender) {
        INativeAdRender render = super.wrapperRender(baseAdRender);
        // A render that is already a VideoDrawStyle is kept as it is. Without params or a banner
        // container the base render is returned, because the video style needs a container.
        if (render instanceof VideoDrawStyle) {
            return render;
        }
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return render;
        }
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        // Button colors are applied only when set. A text color of Color.TRANSPARENT counts as
        // unset and leaves the style's default.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != Color.TRANSPARENT) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return videoDrawStyle;
    }

    @Override
    protected void onLoadStarted() {
        createTtAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is tried before the failure is recorded. The stat message
                // combines the SDK code, as described by ErrorFormatter, with the SDK message.
                loadNext();
                StringBuilder errorCode = ErrorFormatter.describe(code);
                String valueLp = ErrorFormatter.format("AA==", errorCode, message);
                loadFailStat(valueLp);
                StringDecoder.decode("");
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Only the first returned ad is used and any others are ignored. Its media
                    // extra info supplies the request ids, and its video playback is allowed to be
                    // interrupted.
                    drawFeedAd = ads.get(0);
                    applyRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    nativeAdData = new DrawFeedNativeAd(drawFeedAd, adListener, CsjDrawFeedAd.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list is handled like an error: the next source is tried and
                    // a failure stat with a decoded message is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared two classes above the ad's runtime class, then calls a no-arg
        // method declared directly on the field value's class. A missing field or method, or a
        // result that is not a JSONObject, reaches the caller as a thrown exception.
        Field declaredField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(drawFeedAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base cleanup runs. The null check covers destroy being
        // called without a completed load.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }
}
