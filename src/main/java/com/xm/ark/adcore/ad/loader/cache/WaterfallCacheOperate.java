/*
 * Marks the waterfall cache operator type; as with the bidding one, its initialized constant comes
 * from initialize(), which calls StringDecoder.decode once and returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 瀑布流缓存入口
 */
public interface WaterfallCacheOperate extends ICacheOperate {

    boolean initialized = initialize();

    static boolean initialize() {
        // 接口初始化时执行
        StringDecoder.decode("");
        return true;
    }
}
