package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/** Loads the Kuaishou reward video of {@link KsRewardVideoAdAdapter}; the answer goes to {@link RewardVideoListener}. */
public final class KsRewardVideoLoadTask implements Runnable {
    public final KsRewardVideoAdAdapter adapter;

    public KsRewardVideoLoadTask(KsRewardVideoAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(adapter.buildScene().build(), new RewardVideoListener(adapter));
    }
}
