package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the running requests of one network: a loader may request while fewer than the limit run;
 * its result frees its place.
 */
public class AdSourceImpl extends AbstractAdSource {
    private final Set<AdLoader> running = new HashSet<>();
    private int succeeded;
    private int failed;

    public AdSourceImpl(String sourceType) {
        super(sourceType);
    }

    public synchronized boolean tryRequest(AdLoader loader) {
        if (running.contains(loader)) {
            return true;
        }
        if (limit > 0 && running.size() >= limit) {
            return false;
        }
        running.add(loader);
        return true;
    }

    public synchronized void reportResult(AdLoader loader, boolean isFailed) {
        running.remove(loader);
        if (isFailed) {
            failed++;
        } else {
            succeeded++;
        }
    }

    public synchronized String getStatus() {
        return sourceType + " running=" + running.size() + "/" + limit + " ok=" + succeeded + " failed=" + failed;
    }
}
