/*
 * Marks the bidding cache operator type; the initialized constant is set by calling initialize(),
 * which calls StringDecoder.decode once and returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 出价缓存操作接口
 */
public interface BiddingCacheOperate extends ICacheOperate {

    boolean initialized = initialize();

    static boolean initialize() {
        // 接口初始化时执行
        StringDecoder.decode("");
        return true;
    }
}
