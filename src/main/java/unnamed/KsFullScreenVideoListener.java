/*
 * Receives full-screen video load results from the kwad SDK and writes them into a
 * KsFullScreenVideoAdapter. Errors and unusable results both call loadNext before recording the
 * failure. A usable result stores the first ad, applies its statistics extras, updates the ecpm
 * price and then notifies adListener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {

    final KsFullScreenVideoAdapter worker;

    KsFullScreenVideoListener(KsFullScreenVideoAdapter worker) {
        this.worker = worker;
    }

    @Override
    public void onError(int errorCode, String msg) {
        worker.loadNext();
        worker.loadFailStat(ErrorFormatter.format("", ErrorFormatter.formatCode(errorCode), msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

        // A null list, an empty list and a null first element all count as a failed load. Any ads
        // after the first are ignored.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            worker.loadNext();

            worker.loadFailStat(StringDecoder.decode(""));
            return;
        }

        worker.fullScreenAd = list.get(0);
        worker.applyStatisticsExtras(worker.fullScreenAd.getMediaExtraInfo());
        // ecpm已经回传，这里可以获取获取ad实际的eCpm
        if (worker.fullScreenAd.getECPM() > 0) {
            worker.setCurADSourceEcpmPrice(((double) worker.fullScreenAd.getECPM()) / 100);
        }

        // onAdLoaded fires after the ad, its extras and the price are set.
        if (worker.adListener != null) {
            worker.adListener.onAdLoaded();
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
        //no implemented
    }

}
