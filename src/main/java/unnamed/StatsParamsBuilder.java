package unnamed;

/**
 * Settings of the statistics upload: how often the cache is flushed.
 */
public final class StatsParamsBuilder {

    private long flushIntervalMillis = 60 * 1000L;

    public StatsParamsBuilder flushInterval(long millis) {
        this.flushIntervalMillis = millis;
        return this;
    }

    public Params build() {
        return new Params(flushIntervalMillis);
    }

    public static final class Params {
        public final long flushIntervalMillis;

        Params(long flushIntervalMillis) {
            this.flushIntervalMillis = flushIntervalMillis;
        }
    }
}
