/*
 * Counts ad loads for two position types, keeping the running total in memory and in an MMKV
 * store. The constructor seeds the count from the store. Each counted load raises the count,
 * reports the new total to the callback as a string and then persists it. A write lock keeps these
 * steps in order within one instance.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载计数，只统计位置类型 6 和 4
 */
public class LoadCounter implements AdRequester {

    private static final String prefName = StringDecoder.decode("");
    private static final String countKey;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    private final ReadWriteLock countLock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int loadCount; // 加载次数，持久化到 MMKV

    public LoadCounter() {
        super();
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // The starting count is read under a decoded key and defaults to 0 when nothing was
        // stored.
        loadCount = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback resultCallback) {
        if (adLoader == null) {
            return;
        }
        final int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // The lock keeps the increment, report and write together. Concurrent loads on this
            // instance then neither lose a count nor persist out of order.
            countLock.writeLock().lock();
            try {
                this.loadCount = this.loadCount + 1;
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The callback must be a ResultReporter. Any other type, or null, throws on the
                // next line after the count was raised but before it is stored.
                final String loadCountMsg = String.valueOf(loadCount);
                ((ResultReporter) resultCallback).onResult(loadCountMsg);
                store.encode(countKey, loadCount);
            } finally {
                countLock.writeLock().unlock();
            }
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void setResultCallback(ResultCallback resultCallback) {

    }
}
