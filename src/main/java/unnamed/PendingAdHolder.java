/*
 * Holds at most one pending ad and one pending web-interface key/class pair, so one part of the
 * app can hand them to another. Each setter overwrites any unclaimed value, and each take method
 * returns the stored value and clears it.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.base.common.BaseWebInterface;

/**
 * 待处理广告持有者
 */
public class PendingAdHolder {

    private static volatile PendingAdHolder instance;

    /**
     * Lazily creates the single instance with double-checked locking on the volatile field.
     */
    public static PendingAdHolder getInstance() {
        if (instance == null) {
            synchronized (PendingAdHolder.class) {
                if (instance == null) {
                    instance = new PendingAdHolder();
                }
            }
        }
        return instance;
    }

    // 保存待处理的广告
    private HudongAdData pendingAd;

    public void setPendingAd(HudongAdData pendingAd) {
        this.pendingAd = pendingAd;
    }

    /**
     * Returns null when nothing was set or the ad was already taken.
     */
    public HudongAdData takePendingAd() {
        HudongAdData ad = pendingAd;
        pendingAd = null; // 确保广告只被处理一次
        return ad;
    }

    // 保存待处理的 JsInterface
    private Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface;

    public void setPendingWebInterface(String key, Class<? extends BaseWebInterface> webInterface) {
        // A new Pair replaces any pending one; take returns it once and then null.
        this.pendingWebInterface = new Pair<>(key, webInterface);
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> webInterface = pendingWebInterface;
        pendingWebInterface = null;
        return webInterface;
    }
}
