/*
 * Receives reward-video load callbacks from KsLoadManager and forwards the results to the
 * KsRewardVideoAdAdapter it was built with. On success the first ad is stored on the adapter and
 * the adapter's listener is told the ad loaded. On failure the adapter moves on through loadNext
 * and records a failure statistic.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {

    final KsRewardVideoAdAdapter adLoader;

    RewardVideoListener(KsRewardVideoAdAdapter adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int code, String msg) {
        adLoader.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Advances the adapter first, then records the error code, formatted by ErrorFormatter,
        // together with the message.
        adLoader.loadNext();
        adLoader.loadFailStat(ErrorFormatter.format("", ErrorFormatter.valueOf(code), msg));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        adLoader.toString();

        StringDecoder.decode("");

        // Only the first list entry is used; a null list, an empty list or a null first entry all
        // take the failure branch.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            KsRewardVideoAd rewardVideoAd = list.get(0);
            // The ad must be stored before applyStatisticsExtras runs, because that call reads it
            // back through adLoader.rewardVideoAd.
            adLoader.rewardVideoAd = rewardVideoAd;

            adLoader.applyStatisticsExtras(adLoader.rewardVideoAd.getMediaExtraInfo());
            if (adLoader.adListener != null) {
                adLoader.adListener.onAdLoaded();
            }
        } else {
            adLoader.loadNext();
            adLoader.loadFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
