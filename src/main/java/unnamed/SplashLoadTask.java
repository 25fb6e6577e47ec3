/*
 * Runnable that asks the KsAdSDK load manager for a splash ad built from the adapter's scene, with
 * results delivered to a SplashAdCallback bound to the same adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadTask implements Runnable {
    public final KsSplashAdapter splashTask;

    public SplashLoadTask(KsSplashAdapter loader) {
        this.splashTask = loader;
    }

    @Override
    public final void run() {
        KsSplashAdapter loader = this.splashTask;
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(loader.createSceneBuilder().build(), new SplashAdCallback(loader));
    }
}
