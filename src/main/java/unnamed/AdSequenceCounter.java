/*
 * Issues increasing numeric ids as strings, with the counter persisted in MMKV and updated under a
 * write lock. loadAd does nothing; ids are produced only through setResultCallback.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdSequenceCounter implements AdRequester {
    private static final String REQUEST_KEY;
    private static final String COUNTER_KEY = StringDecoder.decode("");
    private final ReadWriteLock lock;
    private final MMKV store;
    private int count;

    public AdSequenceCounter() {
        this.lock = new ReentrantReadWriteLock();
        this.store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        this.count = this.store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadAd(final AdLoader adLoader, final ResultCallback resultCallback) {
    }

    @Override
    public int getPriority() {
        return 10030;
    }

    @Override
    public void setResultCallback(final ResultCallback callback) {
        final IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            final long lastActiveTime = userService.getUserAttributionTime();
            // 86400000 ms is 24 hours, so no id is issued once the attribution time is more than a
            // day old. When there is no user service, this check is skipped.
            if (System.currentTimeMillis() - lastActiveTime > 86400000L) {
                StringDecoder.decode("");
                return;
            }
        }
        this.lock.writeLock().lock();
        try {
            // For example, a stored count of 41 yields the id "42".
            ++this.count;
            StringDecoder.decode("");
            final String newId = String.valueOf(this.count);
            // The callback must be an IdCallback, or the cast throws after the count has already
            // gone up. The new count is saved only after the callback returns, and the finally
            // block always releases the lock.
            final IdCallback idCallback = (IdCallback)callback;
            idCallback.onIdGenerated(newId);
            this.store.encode(AdSequenceCounter.REQUEST_KEY, this.count);
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    static {
        StringDecoder.decode("");
        REQUEST_KEY = StringDecoder.decode("");
    }
}
