package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * The SDK's own native feed ad: a self-rendered ad whose texts come from the position config, shown in the
 * caller's banner container through the native template.
 */
public class NativeAdLoader extends AdLoader {

    public NativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                          IAdListener listener, AdWorkerParams params, String positionName) {
        super(context, source, item, listener, params, positionName);
    }

    @Override
    protected void loadAfterInit() {
        nativeAdData = new PlainNativeAd(getPositionId(), adListener);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /** The ad data: the position id as its title. */
    private static final class PlainNativeAd extends NativeAd<String> {
        PlainNativeAd(String title, IAdListener listener) {
            super(title, listener);
        }

        @Override
        public String getTitle() {
            return mNativeAdObj;
        }
    }
}
