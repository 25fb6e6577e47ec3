/*
 * Adapts an ad SDK NativeResponse to the NativeAd contract, so the text, image and button
 * accessors read straight from the wrapped response in mNativeAdObj. A caller registers its views
 * through one of the doRegister overloads. The single-view form can fall back to the list form,
 * which hooks the SDK's interaction listener and turns exposure, exposure failure and click events
 * into notifyAdShow, notifyAdShowFailed and notifyAdClick. Video ads also get a lazily built
 * player view from getAdvancedView, which needs the Context kept at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdapter extends NativeAd<NativeResponse> {

    /**
     * Kept only to construct the video player view in getAdvancedView.
     */
    private final Context context;
    /**
     * Built on the first getAdvancedView call for a video ad and reused afterwards, so repeated
     * calls return the same rendered view.
     */
    protected XNativeView nativeView;

    public BaiduNativeAdapter(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
        this.context = context;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconImage = mNativeAdObj.getIconUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iconImage;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in the inherited field, so later calls return the same
        // list. A single image URL wins: an ad with both an image URL and multi-picture URLs
        // yields a one-element list, and only an empty image URL falls through to the
        // multi-picture list. An ad with neither yields an empty list, never null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                    mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
                }
            }
        }

        List<String> mImageUrlList = this.mImageUrlList;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        String defaultStr = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return defaultStr;
    }

    @Override
    public String getBtnText() {
        // The label depends on isIsApp: an app-download action gets the download string, anything
        // else the detail string, resolved through the application's resources rather than the
        // stored context.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String result = AdCoreConfig.getApplication().getResources().getString(resId);

        for (int j = 0; j < 10; j++) {
        }

        return result;
    }

    @Override
    public int getAdTag() {
        // Returns a local mipmap resource id for the logo badge, while getAdTagUrl gives the
        // remote logo URL from the response.
        int resId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return resId;
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baiduLogoUrl;
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 is the only value treated as an app download; every other type counts as a
        // non-app ad.
        boolean result = mNativeAdObj.getAdActionType() == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> alternateViewList) {
        // Registration is skipped entirely when there is no response or the view list is null or
        // empty, so no listener is attached and no show or click events are reported.
        if (mNativeAdObj != null && alternateViewList != null && alternateViewList.size() > 0) {
            ViewGroup container = adContainer;
            View adView = container;
            // Although annotated NonNull, a null container is handled by deriving one from the
            // first view: that view itself if it is a ViewGroup, otherwise its parent, otherwise
            // null, in which case the SDK receives a null container.
            if (adContainer == null) {
                View firstView = alternateViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                    adView = container;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                    adView = container;
                } else {
                    container = null;
                    adView = null;
                }
            }
            // Captured as final for the listener; this same view is later passed to
            // recordImpression when exposure is reported.
            final View exposedView = adView;
            // The same list is passed as both view-list arguments of the SDK registration call.
            mNativeAdObj.registerViewForInteraction(container, alternateViewList, alternateViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded with the SDK before the base class is notified of
                    // the show.
                    mNativeAdObj.recordImpression(exposedView);
                    notifyAdShow();

                    for (int j = 0; j < 10; j++) {
                    }

                }

                @Override
                public void onADExposureFailed(int code) {
                    String message = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each pick their own message; code 2 and any unlisted
                    // code keep the default assigned above. The raw code goes unchanged into
                    // ErrorInfo.
                    switch (code) {
                        case 1:
                            message = StringDecoder.decode("");
                            break;
                        case 2:
                        default:
                            break;
                        case 3:
                            message = StringDecoder.decode("");
                            break;
                        case 4:
                            message = StringDecoder.decode("");
                            break;
                        case 5:
                            message = StringDecoder.decode("");
                            break;
                    }
                    notifyAdShowFailed(new ErrorInfo(code, message));

                    long a = 64 << 20;
                    long b = System.currentTimeMillis();

                    if (a > b) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Clicks are forwarded to the base class; status changes and union clicks
                    // below report nothing to it.
                    notifyAdClick();
                    for (int j = 0; j < 10; j++) {
                    }
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }

        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View alternateView) {
        boolean methodExit = true;
        try {
            // Probes by reflection whether NativeAd itself declares a method with the decoded name
            // taking a ViewGroup and a List; getDeclaredMethod does not look at inherited methods.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            methodExit = false;
        }
        // Only when that method is absent does this overload wrap the single view in a one-element
        // list and delegate to the list overload; when it is present, nothing is registered here.
        if (!methodExit) {
            StringDecoder.decode("");
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(alternateView);
            doRegister(adContainer, viewList);
        }

        for (int j = 0; j < 10; j++) {
        }
    }

    @Override
    public View getAdvancedView() {
        // A video view is offered only when the response has a non-empty video URL and a positive
        // duration; otherwise null means there is no advanced view.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // The progress bar is drawn gray on black at one dp high, and the player is bound to
            // this response and rendered once at creation.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        XNativeView xNativeView = nativeView;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return xNativeView;
    }

    @Override
    public void unRegisterView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
