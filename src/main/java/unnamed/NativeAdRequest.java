package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Base of the Kuaishou self-rendered loaders: loads one {@link KsNativeAd} through {@link NativeAdLoadTask}; the
 * answer ({@link NativeAdLoadCallback}) becomes the loader's native ad data, which the subclass renders.
 */
public abstract class NativeAdRequest extends KsBaseAdLoader {
    KsNativeAd nativeAd;

    public NativeAdRequest(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    KsScene.Builder newBuilder() {
        return buildScene().adNum(1);
    }

    @Override
    protected void onLoadStarted() {
        runIfSdkReady(new NativeAdLoadTask(this));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
