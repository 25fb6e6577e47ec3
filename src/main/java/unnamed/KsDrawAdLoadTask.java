/*
 * Runnable that loads a KsAdSDK draw ad for its stored DrawAdRequest, building the scene from that
 * request and delivering results to a DrawAdLoadListener bound to the same request.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsDrawAdLoadTask implements Runnable {

    public final DrawAdRequest request;

    @Override
    public final void run() {
        DrawAdRequest request = this.request;
        // Fails fast with a NullPointerException if the task was built with a null request.
        Objects.requireNonNull(request);
        KsAdSDK.getLoadManager().loadDrawAd(request.createSceneBuilder().build(), new DrawAdLoadListener(request));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public KsDrawAdLoadTask(DrawAdRequest request) {
        this.request = request;
    }
}
