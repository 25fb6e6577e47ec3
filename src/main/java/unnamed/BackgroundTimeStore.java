package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * When the app last went to the background (the last activity pause), kept in SP.
 */
public class BackgroundTimeStore {

    private final SharePrefenceUtils mSp = new SharePrefenceUtils(AdCoreConfig.getApplication(), BackgroundTimeStore.class.getName());

    public long getLastPauseTime() {
        return mSp.getLong(BackgroundTimeStore.class.getSimpleName(), 0L);
    }

    public void setLastPauseTime(long time) {
        mSp.putLong(BackgroundTimeStore.class.getSimpleName(), time);
    }
}
