package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Limits how many requests of one event type may be counted within a sliding time window.
 * setLimits must run first with a positive window and a positive count; until then logEvent,
 * logResult and logWithCode return early, and logResult answers 0. logEvent adds a key for a
 * started request to a set of open requests. logWithCode removes that key and, if it was present,
 * queues a finish timestamp. logResult evicts timestamps older than the window, adds the open and
 * finished counts, logs both through AdRequestLimiter and returns 6 once the sum reaches maxCount,
 * otherwise 0.
 */
public class RateLimiter implements EventLogger
{
    /**
     * Elapsed-realtime milliseconds of finished requests, oldest first; logWithCode appends at the
     * tail and logResult evicts from the head.
     */
    private LinkedList<Long> timestamps = null;

    /**
     * Window length in seconds; logResult multiplies it by 1000 in int arithmetic, so values above
     * about 2.1 million seconds wrap.
     */
    private int windowSeconds = 0;

    private int maxCount = 0;

    /**
     * True only when both limits are positive, as computed in setLimits.
     */
    private boolean enabled = false;

    /**
     * Keys from buildKey for requests opened by logEvent and not yet closed by logWithCode; being
     * a set, a repeated key counts once.
     */
    private Set activeKeys = null;

    public RateLimiter()
    {
        this.activeKeys = new HashSet();
        this.timestamps = new LinkedList();
    }

    /**
     * Combines the encoded source with the location, so logEvent and logWithCode derive the same
     * key for the same pair of arguments.
     */
    private String buildKey(String source, String location)
    {
        String key = ErrorFormatter.concat("", ErrorFormatter.encode(source), location);
        if ((long)67108864 > System.currentTimeMillis())
        {
            System.out.println("");
        }
        return key;
    }

    @Override
    public void logEvent(String source, String location, String eventType)
    {
        if (!this.enabled)
        {
            if ((long)67108864 > System.currentTimeMillis())
            {
                System.out.println("");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(eventType))
        {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("");
            }
            return;
        }
        // A second start for the same source and location collapses into the existing entry.
        this.activeKeys.add(this.buildKey(source, location));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int logResult(String source, String eventType, String location, boolean skipRateLimit, boolean decision)
    {
        if (!this.enabled)
        {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        if (!StringDecoder.decode("").equals(eventType))
        {
            if ((long)67108864 > System.currentTimeMillis())
            {
                System.out.println("");
            }
            return 0;
        }
        // Callers that skip the limit get 0 without eviction or logging.
        if (skipRateLimit)
        {
            if (Math.floorDiv(12, 10) < 0)
            {
                System.out.println("");
            }
            return 0;
        }
        // Drop timestamps that have left the time window
        Long oldestTime = this.timestamps.peekFirst();
        // Example: with windowSeconds 60, a timestamp 60000 ms old or older is polled, while one
        // 59999 ms old stays; the queue is ordered, so the loop stops at the first entry still
        // inside the window.
        while (oldestTime != null && SystemClock.elapsedRealtime() - oldestTime >= this.windowSeconds * 1000)
        {
            this.timestamps.poll();
            oldestTime = this.timestamps.peekFirst();
        }
        for (int i = 0; i < 10; i++) {}
        // Open requests count toward the limit as well as finished ones; for example, maxCount 5
        // with 3 recent timestamps and 2 open keys gives a total of 5, so the call returns 6.
        int total = this.timestamps.size() + this.activeKeys.size();
        StringBuffer logBuilder = new StringBuffer(StringDecoder.decode(""));
        logBuilder.append(source);
        logBuilder.append(StringDecoder.decode(""));
        logBuilder.append(this.timestamps.size());
        logBuilder.append(StringDecoder.decode(""));
        logBuilder.append(StringDecoder.decode(""));
        logBuilder.append(this.activeKeys.size());
        logBuilder.append(StringDecoder.decode(""));
        // The limit is hit at equality, not only when exceeded.
        if (total >= this.maxCount)
        {
            StringBuffer overLimitLog = logBuilder.append(StringDecoder.decode(""));
            AdRequestLimiter.getInstance().record(StringDecoder.decode(""), overLimitLog.toString());
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("");
            }
            return 6;
        }
        AdRequestLimiter.getInstance().record(StringDecoder.decode(""), logBuilder.toString());
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
        {
            System.out.println("");
        }
        return 0;
    }

    /**
     * Replaces both limits and recomputes enabled: a zero or negative value for either turns
     * limiting off. Timestamps and open keys already stored are kept, and the new settings are
     * logged through AdRequestLimiter.
     */
    public void setLimits(int windowSeconds, int maxCount)
    {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        StringBuilder statusBuilder = new StringBuilder();
        statusBuilder.append(StringDecoder.decode(""));
        statusBuilder.append(windowSeconds);
        statusBuilder.append(StringDecoder.decode(""));
        statusBuilder.append(maxCount);
        statusBuilder.append(StringDecoder.decode(""));
        statusBuilder.append(this.enabled ? StringDecoder.decode("") : StringDecoder.decode(""));
        statusBuilder.append(StringDecoder.decode(""));
        AdRequestLimiter.getInstance().record(StringDecoder.decode(""), statusBuilder.toString());
        if ((long)67108864 > System.currentTimeMillis())
        {
            System.out.println("");
        }
    }

    @Override
    public void logWithCode(String adType, String key, String eventType, int result, String message)
    {
        if (!this.enabled)
        {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (!StringDecoder.decode("").equals(eventType))
        {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("");
            }
            return;
        }
        // Only a key that logEvent added produces a timestamp, so finishes without a matching
        // start are never counted.
        boolean removed = this.activeKeys.remove(this.buildKey(adType, key));
        if (removed)
        {
            // Uses elapsedRealtime, the clock logResult compares against, so wall-clock changes do
            // not shift the window.
            this.timestamps.offer(Long.valueOf(SystemClock.elapsedRealtime()));
        }
        if ((long)67108864 > System.currentTimeMillis())
        {
            System.out.println("");
        }
    }

}
