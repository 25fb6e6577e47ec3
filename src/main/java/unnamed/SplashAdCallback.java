package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdCallback implements KsLoadManager.SplashScreenAdListener {
    final SplashScreenAd owner;

    SplashAdCallback(SplashScreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        SplashScreenAd.handleLoadFailed(this.owner);
        SplashScreenAd.recordLoadFail(this.owner, ErrorFormatter.join("", ErrorFormatter.toText(i), s));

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

        if (ksSplashScreenAd == null) {
            SplashScreenAd.handleLoadFailed(this.owner);
            SplashScreenAd.recordLoadFail(this.owner, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        SplashScreenAd.setSplashAd(this.owner, ksSplashScreenAd);
        this.owner.setMediaExtraInfo(SplashScreenAd.getSplashAd(this.owner).getMediaExtraInfo());
        if (SplashScreenAd.getAdListener(this.owner) != null) {
            SplashScreenAd.getAdListener(this.owner).onAdLoaded();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
