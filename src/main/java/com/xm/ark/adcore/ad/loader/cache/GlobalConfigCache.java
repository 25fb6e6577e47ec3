/*
 * Holds a GlobalConfigBean with the time it was cached, and reports it as expired once 24 hours
 * (86,400,000 ms) have passed since then.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局广告配置数据缓存
 */
@Keep
public class GlobalConfigCache {

    /**
     * 过期时间
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000;

    /**
     * 配置缓存
     */
    public GlobalConfigBean bean;

    /**
     * 缓存生成时间
     */
    public long cacheTimestamp;

    /**
     * Leaves bean null and cacheTimestamp at 0, so isExpired() returns true until a timestamp is
     * set.
     */
    public GlobalConfigCache() {
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        cacheTimestamp = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            logInfo();
        }
    }

    private void logInfo() {
        Date expiredDate = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE);
        format.format(expiredDate);
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
    }

    public boolean isExpired() {
        // Negative timestamps are clamped to 0, so they count as expired. Example: cached at t and
        // checked at t + 86,400,000 ms reaches the limit exactly and counts as expired, because
        // the test is >=.
        boolean expired = System.currentTimeMillis() - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expired;
    }

}
