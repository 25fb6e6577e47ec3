/*
 * Decides whether a video URL needs preloading, queues a PreloadTask for it and runs it on a small
 * thread pool, starting the next queued task when one finishes. All tasks share one proxy cache
 * server, and isCacheSufficient reads that server's finished and temporary cache files to judge
 * progress. Callers call preload ahead of playback and then getProxyUrl at play time, which stops
 * the preload and returns either the cached URL or the direct URL.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PreloadManager(context: Context) {

    /**
     * With no core threads and a SynchronousQueue, at most three preloads run at once and nothing
     * waits in a queue. A fourth submit is rejected, which PreloadTask.start catches, and idle
     * threads end after 30 s.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 3,
        30, TimeUnit.SECONDS,
        SynchronousQueue()
    )
    private val proxyServer: HttpProxyCacheServer = ProxyServerHolder.getServer(context)
    private val tasks = LinkedHashMap<String, PreloadTask>()
    private var enable = true

    /**
     * 预加载视频
     */
    fun preload(url: String, percent: Int) {
        if (isCacheSufficient(url, percent)) {
            return
        }
        val task = PreloadTask()
        task.url = url
        task.percent = percent
        task.proxyServer = proxyServer
        // 任务超过6个时清空
        if (tasks.size > 6) {
            tasks.clear()
        }
        tasks[url] = task

        // 仅在允许时启动预加载
        if (enable) {
            task.start(executor)
            task.listener = object : PreloadTask.PreloadListener {
                override fun onStart() {}

                override fun onSuccess() {}

                override fun onFail(code: Int, msg: String) {}

                override fun onCancel() {}

                // Removes the finished URL, then starts the oldest remaining task; start returns
                // at once if that task is already running.
                override fun onFinish() {
                    val finished = tasks[task.url]

                    finished?.let {
                        tasks.remove(it.url)
                    }
                    enable = true
                    synchronized(this) {
                        val iterator = tasks.entries.iterator()
                        if (iterator.hasNext()) {
                            iterator.next().value.start(executor)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取下载过程中的proxy url
     */
    fun getProxyUrl(url: String): String {
        // Cancelling comes first so that a running download stops. If there is no task for the
        // URL, or too little of it is cached, the direct URL is returned.
        val task = tasks[url]
        task?.let {
            it.cancel()
            if (isCacheSufficient(url, it.percent)) {
                return proxyServer.getProxyUrl(url)
            }
        }
        return url
    }

    /**
     * For example, percent 30 with a source length of 10,000,000 bytes needs at least 3,000,000
     * bytes in the temporary file. A finished cache file under 1024 bytes is deleted and counts as
     * not cached.
     */
    private fun isCacheSufficient(url: String, percent: Int): Boolean {
        val cacheFile = proxyServer.getCacheFile(url)

        if (cacheFile.exists()) {
            if (cacheFile.length() < 1024) {
                cacheFile.delete()
                return false
            }
            return true
        } else {
            val incompleteFile: File = proxyServer.getTempCacheFile(url)
            if (incompleteFile.exists()) {
                try {
                    val cs = proxyServer.getClients(url)

                    val sourceInfo = cs.getProxyCache()
                    val sourceFile = sourceInfo.source
                    val sourceLength: Long = sourceFile.length()
                    val cacheLength = incompleteFile.length()
                    return cacheLength >= abs(sourceLength) * (percent / 100.0)
                } catch (e: ProxyCacheException) {
                    e.printStackTrace()
                    return false
                }
            }
            return false
        }
    }
}
