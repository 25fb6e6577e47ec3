package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadTask implements Runnable {
    public final KsSplashAdLoader splashTask;

    public SplashLoadTask(KsSplashAdLoader loader) {
        this.splashTask = loader;
    }

    @Override
    public final void run() {
        KsSplashAdLoader loader = this.splashTask;
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(loader.createSceneBuilder().build(), new SplashAdCallback(loader));
    }
}
