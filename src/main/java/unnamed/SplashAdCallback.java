/*
 * Splash-screen load listener for KsLoadManager that writes results into its owning
 * KsSplashAdapter. On success it stores the ad, passes its media extras to applyStatisticsExtras
 * and notifies adListener. On an error callback or a null ad, it calls loadNext and records a
 * failure stat.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdCallback implements KsLoadManager.SplashScreenAdListener {
    final KsSplashAdapter owner;

    SplashAdCallback(KsSplashAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.loadNext();
        // The failure text joins the error code, formatted by ErrorFormatter.toText, with the SDK
        // message. For example, code 40003 yields that code's text followed by the message s.
        this.owner.loadFailStat(ErrorFormatter.join("", ErrorFormatter.toText(i), s));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onRequestResult(int i) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        String message = StringDecoder.decode("")
                + ksSplashScreenAd;

        // A null ad counts as a load failure. The owner moves on and splashAd is left unchanged.
        if (ksSplashScreenAd == null) {
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // splashAd is assigned before applyStatisticsExtras reads from it, so the statistics come
        // from this ad and not a previous one.
        this.owner.splashAd = ksSplashScreenAd;
        this.owner.applyStatisticsExtras(this.owner.splashAd.getMediaExtraInfo());
        if (this.owner.adListener != null) {
            this.owner.adListener.onAdLoaded();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
