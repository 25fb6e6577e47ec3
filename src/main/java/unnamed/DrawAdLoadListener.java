package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final DrawAdRequest loader;

    DrawAdLoadListener(DrawAdRequest drawAdRequest) {
        this.loader = drawAdRequest;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        DrawAdRequest.access$18000(this.loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
        DrawAdRequest.access$18400(this.loader);
        DrawAdRequest.access$15900(this.loader, ErrorFormatter.format("", ErrorFormatter.stringOf(errorCode), errorMsg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> drawAds) {
        DrawAdRequest.access$11600(this.loader);
        StringDecoder.decode("");
        if (drawAds == null || drawAds.size() <= 0 || drawAds.get(0) == null) {
            DrawAdRequest.access$17700(this.loader);
            DrawAdRequest.access$16500(this.loader, StringDecoder.decode(""));
        } else {
            DrawAdRequest.access$17600(this.loader, drawAds.get(0));
            DrawAdRequest drawAdRequest = this.loader;
            drawAdRequest.setMediaExtraInfo(DrawAdRequest.access$10800(drawAdRequest).getMediaExtraInfo());
            DrawAdRequest.access$19600(this.loader, new KsDrawAd.AdInteractionListener() {
                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdClicked() {
                    DrawAdRequest.access$19800(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (DrawAdRequest.access$18900(DrawAdLoadListener.this.loader) != null) {
                        DrawAdRequest.access$19700(DrawAdLoadListener.this.loader).onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdShow() {
                    DrawAdRequest.access$16400(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (DrawAdRequest.access$18300(DrawAdLoadListener.this.loader) != null) {
                        DrawAdRequest.access$19400(DrawAdLoadListener.this.loader).onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayEnd() {
                    DrawAdRequest.access$12900(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayError() {
                    DrawAdRequest.access$16700(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayStart() {
                    DrawAdRequest.access$18200(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayPause() {
                    DrawAdRequest.access$18800(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayResume() {
                    DrawAdRequest.access$14700(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }
            });
            DrawAdRequest.access$10800(this.loader).setAdInteractionListener(DrawAdRequest.access$19200(this.loader));
            if (DrawAdRequest.access$16300(this.loader) != null) {
                DrawAdRequest.access$18600(this.loader).onAdLoaded();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
