/*
 * A marker interface implemented by AdCacheMonitor; it declares no methods.
 */
package com.xm.ark.adcore.ad.cacheNoty;

interface CacheStateListener {
}
