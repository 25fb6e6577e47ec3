/*
 * Starts a native ad load through KsAdSDK for its owning request. It builds a scene from the
 * request's builder and passes the SDK a callback bound to the same request.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class NativeAdLoadTask implements Runnable {

    public NativeAdLoadTask(NativeAdRequest nativeAdRequest) {
        this.owner = nativeAdRequest;
    }

    @Override
    public final void run() {
        NativeAdRequest nativeAdRequest = this.owner;
        // A null owner fails here with NullPointerException, before any SDK call is made.
        Objects.requireNonNull(nativeAdRequest);
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        KsScene build = nativeAdRequest.newBuilder().build();
        KsLoadManager loadManager2 = ksLoadManager;
        // Load results go to NativeAdLoadCallback, which holds the same request.
        loadManager2.loadNativeAd(build, new NativeAdLoadCallback(nativeAdRequest));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final NativeAdRequest owner;
}
