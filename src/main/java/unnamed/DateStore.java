package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * The last day (as text) on which the analytics did its once-a-day work, kept in SP.
 */
public class DateStore {

    private final SharePrefenceUtils mSp = new SharePrefenceUtils(AdCoreConfig.getApplication(), DateStore.class.getName());

    public String getDate() {
        return mSp.getString(DateStore.class.getSimpleName(), "");
    }

    public void setDate(String date) {
        mSp.putString(DateStore.class.getSimpleName(), date);
    }
}
