/*
 * Task that starts a KsAdSDK full-screen video ad load for the given adapter, with results handled
 * by a KsFullScreenVideoListener tied to the same adapter.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 加载广告
 */
public final class KsFullScreenLoadTask implements Runnable {

    public final KsFullScreenVideoAdapter requestHolder;

    public KsFullScreenLoadTask(KsFullScreenVideoAdapter holder) {
        this.requestHolder = holder;
    }

    @Override
    public final void run() {
        // The request runs on whichever thread runs this task, and the scene is rebuilt from the
        // adapter on every run.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(requestHolder.buildScene().build(),
                new KsFullScreenVideoListener(requestHolder));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
