/*
 * Receives the outcome of a draw ad load and feeds it back into the DrawAdRequest that started it.
 * On an error or an empty result it starts the request's next attempt and records a failure
 * statistic. On success it keeps the first ad, applies that ad's media extras to statistics, and
 * installs an interaction listener that forwards clicks and shows to the request's adListener. It
 * then reports the load through that adListener. The request's drawAd, interactionListener and
 * adListener fields are the shared state read and written here.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    /**
     * Request this listener reports to; every outcome is passed on through its fields and methods.
     */
    final DrawAdRequest loader;

    DrawAdLoadListener(DrawAdRequest drawAdRequest) {
        this.loader = drawAdRequest;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.loader.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // loadNext runs before loadFailStat, so the next attempt is started before the failure is
        // recorded. The recorded message combines the error code as text with the SDK's message.
        this.loader.loadNext();
        this.loader.loadFailStat(ErrorFormatter.format("", ErrorFormatter.stringOf(errorCode), errorMsg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> drawAds) {
        this.loader.toString();
        StringDecoder.decode("");
        // Only the first element is used. A null list, an empty list or a null first element all
        // count as failure.
        if (drawAds == null || drawAds.size() <= 0 || drawAds.get(0) == null) {
            this.loader.loadNext();
            this.loader.loadFailStat(StringDecoder.decode(""));
        } else {
            this.loader.drawAd = drawAds.get(0);
            DrawAdRequest drawAdRequest = this.loader;
            // Extras are applied before adListener.onAdLoaded, so the statistics already carry
            // them when the load is reported.
            drawAdRequest.applyStatisticsExtras(drawAdRequest.drawAd.getMediaExtraInfo());
            // The same listener instance is stored on the request and set on the ad below.
            this.loader.interactionListener = new KsDrawAd.AdInteractionListener() {
                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdClicked() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    // adListener is checked on every callback because it may be null. Only clicks
                    // and shows are forwarded; the video play events are not passed on.
                    if (DrawAdLoadListener.this.loader.adListener != null) {
                        DrawAdLoadListener.this.loader.adListener.onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdShow() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    if (DrawAdLoadListener.this.loader.adListener != null) {
                        DrawAdLoadListener.this.loader.adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayEnd() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayError() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayStart() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayPause() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayResume() {
                    DrawAdLoadListener.this.loader.toString();
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }
            };
            // The listener is attached before onAdLoaded is called, so it is already in place when
            // the caller learns the ad is ready.
            this.loader.drawAd.setAdInteractionListener(this.loader.interactionListener);
            if (this.loader.adListener != null) {
                this.loader.adListener.onAdLoaded();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
