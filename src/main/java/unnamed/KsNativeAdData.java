package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Kuaishou self-rendered ad as the SDK's native ad data: its texts, and shown/clicked from the registered views. */
public class KsNativeAdData extends NativeAd<KsNativeAd> {

    public KsNativeAdData(KsNativeAd nativeAd, IAdListener listener) {
        super(nativeAd, listener);
    }

    @Override
    public String getTitle() {
        String appName = mNativeAdObj.getAppName();
        return appName != null ? appName : mNativeAdObj.getProductName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        mNativeAdObj.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        doRegister(adContainer, Collections.singletonList(clickView));
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
    }
}
