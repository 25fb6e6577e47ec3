/*
 * Persists one on/off flag in a SharePrefenceUtils store bound to the application from
 * AdCoreConfig. setEnabled writes the flag and isEnabled reads it back.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 开关状态，持久化到 SP
 */
public class AdFlagStore {

    private final SharePrefenceUtils mSp = new SharePrefenceUtils(AdCoreConfig.getApplication(),StringDecoder.decode(""));

    public void setEnabled(boolean enabled) {
        mSp.putBoolean(StringDecoder.decode(""), enabled);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public boolean isEnabled() {
        // Defaults to true, so the flag reads as enabled until setEnabled has been called.
        boolean temp =  mSp.getBoolean(StringDecoder.decode(""), true);;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return temp;
    }

}
