/*
 * Runs one ad load on whichever thread executes it: the loader goes to the requester along with a
 * ResultReporter built from the same tracker and requester, and that reporter receives the load's
 * outcome.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadRunnable implements Runnable {
    public final AdShowTracker adPresenter;
    public final AdRequester adDispatcher;
    public final AdLoader adLoader;

    @Override
    public final void run() {
        AdShowTracker adPresenter = this.adPresenter;
        AdRequester adDispatcher = this.adDispatcher;
        AdLoader adLoader = this.adLoader;
        // Fails fast with a NullPointerException before any load starts if no tracker was
        // supplied.
        Objects.requireNonNull(adPresenter);
        adDispatcher.loadAd(adLoader, new ResultReporter(adPresenter, adDispatcher));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public AdLoadRunnable(AdShowTracker adPresenter, AdRequester adDispatcher, AdLoader adLoader) {
        this.adPresenter = adPresenter;
        this.adDispatcher = adDispatcher;
        this.adLoader = adLoader;
    }
}
