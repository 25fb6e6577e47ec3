/*
 * Keeps a running total of ad eCPM values for the current day, derives a daily ARPU from it and
 * saves both as JSON in an MMKV store so they survive a restart. loadAd reads the eCPM from an
 * AdLoader, turns it into a BigDecimal through convertEcpm, and passes it to recordEcpm.
 * recordEcpm runs under a write lock. It resets the totals when the saved date is not today, adds
 * the value, recomputes the ARPU, may report the new ARPU through the callback, and writes the
 * stats back. One shared instance is returned by getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmTracker implements AdRequester {

    /**
     * recordEcpm holds the write lock for its whole body, so concurrent loadAd results are applied
     * one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store;

    // 待计算的数据
    private int adShowCount;
    /**
     * The ARPU last computed from accumulativeEcpm; each recordEcpm compares its new value with
     * this one to decide whether to call back.
     */
    private BigDecimal dayArpu;
    /**
     * The sum of every eCPM recorded since the last day reset.
     */
    private BigDecimal accumulativeEcpm;

    /**
     * The date of the last recordEcpm, formatted with dateFormat; a mismatch with today resets the
     * counters.
     */
    private String lastDate;

    private static final String emptyKey = StringDecoder.decode("");
    private static final String dateKey;
    private static final String statsKey;

    static {
        StringDecoder.decode("");
        dateKey = StringDecoder.decode("");
        statsKey = StringDecoder.decode("");
    }


    /**
     * When no usable JSON is stored, both totals start at zero and lastDate stays null, so the
     * first recordEcpm treats the day as new.
     */
    private EcpmTracker() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        adShowCount = 0;

        String jsonString = store.getString(statsKey, null);
        if (!TextUtils.isEmpty(jsonString)) {
            final DailyStats dailyStats = JSON.parseObject(jsonString, DailyStats.class);
            // the hidden store and key names are empty at run time: another store's value may stand at the key
            if (dailyStats != null && dailyStats.accumulativeEcpm != null && dailyStats.accumulativeArpu != null) {
                adShowCount = dailyStats.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(dailyStats.accumulativeEcpm);
                dayArpu = new BigDecimal(dailyStats.accumulativeArpu);
                lastDate = dailyStats.cacheDayArpu;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (dayArpu == null) {
            dayArpu = new BigDecimal(0);
        }
    }

    /**
     * The holder class is initialised on the first call, so the instance is built lazily and only
     * once.
     */
    public static EcpmTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns true when no date is stored under dateKey, storing today's date first, or when the
     * stored date equals today; otherwise it returns false and leaves the key unchanged.
     */
    private boolean isFirstShowToday() {
        String lastDate = store.getString(dateKey, null);
        if (TextUtils.isEmpty(lastDate)) {
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        final String currentDate = dateFormat.format(System.currentTimeMillis());
        return lastDate.equals(currentDate);
    }

    public void recordEcpm(String statsId, AdRequester.ResultCallback callback, BigDecimal value) {
        lock.writeLock().lock();
        try {
            StringDecoder.decode("");
            String sb = StringDecoder.decode("") + value;

            String cacheDate = lastDate;
            // A null or empty lastDate counts as a new day.
            boolean isSameDay = !TextUtils.isEmpty(cacheDate) && cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
            if (!isSameDay) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                dayArpu = new BigDecimal(0);
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulativeEcpm.toString();
            StringDecoder.decode("");
            dayArpu.toString();

            adShowCount += 1;
            // The ARPU below is total × 100 / 1000, kept to 3 decimals and rounded up: a total of
            // 12.5 gives 1.250, and a total of 0.0125 gives 0.00125, which rounds up to 0.002.
            accumulativeEcpm = accumulativeEcpm.add(value);

            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulativeEcpm.toString();
            // arpu计算
            BigDecimal dayArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            StringDecoder.decode("");
            dayArpu.toString();


            // The callback fires only when the new ARPU differs from the stored one by compareTo,
            // which ignores scale, so 1.25 equals 1.250. After a day reset the stored value is
            // zero, so any nonzero total fires it.
            if (isFirstShowToday()) {
                StringDecoder.decode("");
                if (dayArpu.compareTo(this.dayArpu) != 0) {
                    StringDecoder.decode("");
                    if (callback != null) {
                        callback.onResult(dayArpu.toString());
                    }
                }
            } else {
                StringDecoder.decode("");
            }
            StringDecoder.decode("");

            // Stored after the comparison so the next call compares against this value.
            this.dayArpu = dayArpu;
            this.lastDate = dateFormat.format(System.currentTimeMillis());

            // Written on every call so the constructor can resume the same day's totals after a
            // restart.
            String json = DailyStats.toJson(adShowCount, accumulativeEcpm.toString(), this.dayArpu.toString(), this.lastDate);
            store.putString(statsKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, AdRequester.ResultCallback callback) {
        // A null loader returns without calling back.
        if (adLoader == null) {
            return;
        }
        String statsId = adLoader.getPositionId();

        // convertEcpm calls back synchronously, so recordEcpm finishes before loadAd returns.
        convertEcpm(adLoader.getEcpm(), value -> recordEcpm(statsId, callback, value));
    }

    @Override
    public int getPriority() {
        return 10;
    }


    public void convertEcpm(double source, ValueCallback2 callback) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 12.3 stays 12.3 rather
        // than its binary expansion.
        callback.onValue(BigDecimal.valueOf(source));
    }

    @Override
    public void setResultCallback(AdRequester.ResultCallback callback) {

    }


    public interface ValueCallback2 {
        void onValue(BigDecimal value);
    }


    /**
     * The JSON shape stored under statsKey. The cacheDayARPU field holds the last record date, not
     * an ARPU.
     */
    private static class DailyStats {

        /**
         * 今日广告展示的总数
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        /**
         * 累计收益的 ecpm
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * 当日的 arpu, ecpm 的叠加计算
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * 最近一次记录的日期
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            final DailyStats data = new DailyStats();
            data.currentAdShowCount = adShowCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            data.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(data);
        }
    }

    //单例
    private static class InstanceHolder {

        private static final EcpmTracker INSTANCE = new EcpmTracker();
    }
}
