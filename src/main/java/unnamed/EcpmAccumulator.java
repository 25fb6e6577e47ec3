/*
 * Adds up the eCPM of each shown ad into a running total, derives a scaled figure from that total,
 * and persists the count and both amounts as JSON in MMKV. The constructor restores the last saved
 * snapshot. Each loadAd call sends the loader's eCPM through EcpmTracker's conversion, and the
 * conversion callback updates the totals under a write lock, reports a changed figure to the
 * caller's callback and saves a new snapshot. Nothing is recorded once the user's attribution time
 * is more than a day old.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示成功，累积收益计算管理类
 */
public class EcpmAccumulator implements AdRequester {

    private static final String countKey = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");
    /**
     * Guards adShowCount, accumulatedArpu and lastArpu, so conversion callbacks update them one at
     * a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int adShowCount;
    /**
     * Running sum of converted eCPM values, saved under the snapshot's accumulativeEcpm name.
     */
    private BigDecimal accumulatedArpu;
    /**
     * Last derived figure; a new figure goes to the callback only when it differs from this one.
     */
    private BigDecimal lastArpu;

    public EcpmAccumulator() {
        this.adShowCount = 0;
        String encodeJson = mmkv.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(encodeJson)) {
            // A missing or incomplete snapshot leaves the counters at zero instead of failing.
            EcpmSnapshot snapshot = JSON.parseObject(encodeJson, EcpmSnapshot.class);
            // the hidden store and key names are empty at run time: another store's value may stand at the key
            if (snapshot != null && snapshot.accumulativeEcpm != null && snapshot.accumulativeArpu != null) {
                // The mapping is crossed: accumulativeEcpm restores accumulatedArpu and
                // accumulativeArpu restores lastArpu, which matches the argument order used with
                // toJson.
                this.adShowCount = snapshot.currentAdShowCount;
                this.accumulatedArpu = new BigDecimal(snapshot.accumulativeEcpm);
                this.lastArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        // Both amounts default to zero, so recordEcpm can add and compare without null checks.
        if (this.accumulatedArpu == null) {
            this.accumulatedArpu = new BigDecimal(0);
        }
        if (this.lastArpu == null) {
            this.lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getPriority() {
        // Constant priority for this requester; what it means depends on the code that reads
        // getPriority.
        return 10029;
    }

    @Override
    public void loadAd(AdLoader task, ResultCallback callback) {
        // Only the loader's position id and eCPM are used; the per-call callback receives the
        // derived figure.
        recordEcpm(task.getPositionId(), task.getEcpm(), callback);
    }

    @Override
    public void setResultCallback(ResultCallback callback) {
    }

    /**
     * Returns early when the user service reports an attribution time more than 86,400,000 ms (24
     * hours) in the past. With no user service the eCPM is still recorded, but no result is ever
     * delivered.
     */
    private void recordEcpm(String pidOfPlacement, double ecpm, ResultCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attrTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - attrTime > 86400000L) {
                StringDecoder.decode("");
                return;
            }
        }
        // The converted value arrives in this callback. All state changes happen under the write
        // lock, which finally releases even if persistence throws.
        EcpmTracker.getInstance().convertEcpm(ecpm, value -> {
            lock.writeLock().lock();
            try {
                StringDecoder.decode("");
                String valueText = StringDecoder.decode("") + value;

                StringDecoder.decode("");
                StringDecoder.decode("");
                accumulatedArpu.toString();
                StringDecoder.decode("");
                lastArpu.toString();
                // 计算新的累积收益
                adShowCount++;
                accumulatedArpu = accumulatedArpu.add(value);
                StringDecoder.decode("");
                StringDecoder.decode("");
                accumulatedArpu.toString();
                // Scales the total by 100/1000, which divides it by ten, keeping three decimals
                // rounded up. A total of 8 gives 800/1000 = 0.800; a total of 0.0005 gives
                // 0.00005, rounded up to 0.001.
                BigDecimal newArpu = accumulatedArpu.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
                StringDecoder.decode("");
                newArpu.toString();

                // 分发
                if (userService != null) {
                    // The attribution age is checked again at conversion time, so no result is
                    // delivered once the 24-hour window has passed.
                    long attrTime = userService.getUserAttributionTime();
                    if (System.currentTimeMillis() - attrTime > 86400000L) {
                        StringDecoder.decode("");
                    } else {
                        // compareTo ignores scale, so 0.80 and 0.800 count as equal and no repeat
                        // result is sent.
                        if (newArpu.compareTo(lastArpu) != 0) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onResult(newArpu.toString());
                            }
                        }
                    }
                }
                // 不管如何，最终都更新最新的arpu到本地
                StringDecoder.decode("");
                // lastArpu moves forward even when no callback fired, so a later unchanged figure
                // is not reported.
                lastArpu = newArpu;
                String json = EcpmSnapshot.toJson(adShowCount, accumulatedArpu.toString(), lastArpu.toString());
                // 把累积的ecpm存储起来
                mmkv.encode(storageKey, json);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    /**
     * Shape of the persisted JSON; the JSONField names fix the keys that are written and that the
     * constructor reads back.
     */
    private static class EcpmSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * 一定要用JSON库序列化， 不要自己手动拼
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu) {
            EcpmSnapshot tmp = new EcpmSnapshot();
            tmp.currentAdShowCount = currentAdShowCount;
            tmp.accumulativeEcpm = accumulativeEcpm;
            tmp.accumulativeArpu = accumulativeArpu;
            // fastjson quotes and escapes the string fields.
            return JSON.toJSONString(tmp);
        }
    }

}
