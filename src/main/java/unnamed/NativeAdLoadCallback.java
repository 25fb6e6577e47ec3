package unnamed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/** Answer of a Kuaishou self-rendered ad request: the first ad becomes the loader's native ad data. */
class NativeAdLoadCallback implements KsLoadManager.NativeAdListener {
    final NativeAdRequest loader;

    NativeAdLoadCallback(NativeAdRequest loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.loadNext();
        loader.loadFailStat(code + StringDecoder.decode("") + msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            loader.loadNext();
            loader.loadFailStat(StringDecoder.decode(""));
            return;
        }
        loader.nativeAd = list.get(0);
        loader.applyStatisticsExtras(loader.nativeAd.getMediaExtraInfo());
        loader.nativeAdData = new KsNativeAdData(loader.nativeAd, loader.adListener);
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
    }
}
