package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the show counters and eCPM trackers ({@link AdRequester}s, by priority) when an ad shows;
 * each hands its value to a {@link ResultReporter}.
 */
public final class AdShowTracker {
    private static final AdShowTracker INSTANCE = new AdShowTracker();

    private final List<AdRequester> requesters = new ArrayList<>();

    private AdShowTracker() {
        requesters.add(EcpmTracker.getInstance());
        requesters.add(new EcpmAccumulator());
        requesters.add(new EcpmAdStrategy());
        requesters.add(new LoadCounter());
        requesters.add(new AdSequenceCounter());
        Collections.sort(requesters, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
    }

    public static AdShowTracker getInstance() {
        return INSTANCE;
    }

    public void onShow(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        for (AdRequester requester : requesters) {
            ThreadUtils.runInGlobalWorkThread(new AdLoadRunnable(this, requester, adLoader));
        }
    }

    /** Reports the value one requester worked out for a show. */
    void report(AdRequester requester, String value) {
        AdStatisticsReporter.reportKeyValue(requester.getClass().getSimpleName(), value);
    }
}
