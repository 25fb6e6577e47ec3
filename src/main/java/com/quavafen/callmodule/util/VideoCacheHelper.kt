/*
 * Creates a disk-backed proxy cache server and a PreloadManager, then hands out proxied or cached
 * URLs and starts preloads. Every method except initialize returns early until PreloadManager
 * exists.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

/**
 * 视频缓存初始化
 */
object VideoCacheHelper {

    /**
     * 代理缓存服务器
     */
    lateinit var proxyServer: HttpProxyCacheServer

    /**
     * Records URLs already passed to preload so each is requested once; entries are never removed.
     */
    private val preloadedUrls = ArrayList<String>()

    private lateinit var preloadManager: PreloadManager

    /**
     * 初始化缓存
     */
    fun initialize(context: Context) {
        try {
            // Capped at 66 files and 1073741824 bytes (1 GiB) in the app cache directory; a
            // failure here is swallowed and leaves the helper inactive.
            proxyServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir)
                .maxCacheFilesCount(66)
                .maxCacheSize(1073741824L) //缓存限制
                .build()

            preloadManager = PreloadManager(context)
        } catch (e: Exception) {
            //不处理异常
        }
    }

    /**
     * 获取代理地址
     */
    fun getProxyUrl(originalUrl: String): String {
        if (!::preloadManager.isInitialized) return ""

        preloadManager.getProxyUrl(originalUrl)
        // A blank proxy URL falls back to the original URL.
        return proxyServer.getProxyUrl(originalUrl)
            .takeIf { it.isNotBlank() }
            ?: originalUrl
    }

    /**
     * 预加载
     */
    fun preload(url: String) {
        if (!::preloadManager.isInitialized) return
        if (preloadedUrls.contains(url)) return
        preloadedUrls.add(url)
        preloadManager.preload(url, 12)
    }


    /**
     * 返回缓存地址
     */
    fun getCachedPath(url: String): String? {
        if (!::preloadManager.isInitialized) return null
        // An empty URL or one that is not cached returns null.
        return if (url.isNotEmpty() && proxyServer.isCached(url)) {
            proxyServer.getProxyUrl(url)
        } else {
            null
        }

    }
}
