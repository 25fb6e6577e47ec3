/*
 * Extends ICacheOperate for the bottom pool; INITIALIZED runs initialize when the interface is
 * initialised.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 底部广告缓存管理接口
 *
 */
public interface BottomCacheOperate extends ICacheOperate {

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        StringDecoder.decode("");
        return true;
    }

}
