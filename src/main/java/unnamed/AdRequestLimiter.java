package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The request limits of the ad sources, set from the global config's frequency settings: a request
 * window ({@link RateLimiter}, code 6 when over) and a repeat-id filter ({@link LogBackedListener}, code 5).
 * {@link #checkLimit} gives 0 when a source may request, else the code of the limit it hit.
 */
public final class AdRequestLimiter {
    private static final AdRequestLimiter INSTANCE = new AdRequestLimiter();
    private static final int MAX_LOG = 100;

    private final RateLimiter rateLimiter = new RateLimiter();
    private final LogBackedListener repeatFilter = new LogBackedListener();
    private final Deque<String> logs = new ArrayDeque<>();

    private AdRequestLimiter() {
    }

    public static AdRequestLimiter getInstance() {
        return INSTANCE;
    }

    /** @param interval the window in seconds, @param limit the most requests in it, @param rate the repeat-id percentage. */
    public void updateLimits(int interval, int limit, int rate, List<String> excluded) {
        rateLimiter.setLimits(interval, limit);
        repeatFilter.setConfig(rate, excluded);
    }

    public int checkLimit(String positionId, String sourceType, String crowdId, boolean biddingOrMultilevel, boolean noEcpmPrice) {
        int code = rateLimiter.logResult(positionId, sourceType, crowdId, biddingOrMultilevel, noEcpmPrice);
        if (code != 0) {
            return code;
        }
        return repeatFilter.logResult(positionId, sourceType, crowdId, biddingOrMultilevel, noEcpmPrice);
    }

    public void recordRequest(String sessionId, String positionId, String sourceType) {
        rateLimiter.logEvent(positionId, sessionId, sourceType);
        repeatFilter.logEvent(positionId, sessionId, sourceType);
    }

    /** Keeps a line of the limiters' log (the last {@value #MAX_LOG}). */
    public void record(String tag, String message) {
        synchronized (logs) {
            logs.addLast(tag + " " + message);
            while (logs.size() > MAX_LOG) {
                logs.removeFirst();
            }
        }
    }

    public void log(String tag, String message) {
        record(tag, message);
    }

    public String getLogs() {
        synchronized (logs) {
            return String.join("\n", logs);
        }
    }
}
