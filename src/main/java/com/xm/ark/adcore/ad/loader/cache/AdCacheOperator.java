/*
 * Gives cache operations the name AdCacheOperator by extending ICacheOperate, adding nothing.
 */
package com.xm.ark.adcore.ad.loader.cache;

public interface AdCacheOperator extends ICacheOperate{}
