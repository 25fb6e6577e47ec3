/*
 * Runs one preload of a video URL on an executor. run checks the proxy's cache for that URL, and
 * if less than percent of the source is cached, downloadPrefix requests the proxy URL so the proxy
 * fills its cache while the body is thrown away. url, percent and proxyServer must be set before
 * start. listener is optional for onStart and onCancel but is read directly by downloadPrefix.
 * running and cancelled are reset at the end of run, so the same task can be started again.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

class PreloadTask : Runnable {
    lateinit var listener: PreloadListener
    lateinit var proxyServer: HttpProxyCacheServer
    var url: String = ""
    var percent: Int = 0

    private var cancelled = false
    private var running = false

    /**
     * Only a running task is marked cancelled, and the download loop checks that flag after each
     * read. onCancel fires whether or not the task was running.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }

        if (::listener.isInitialized) {
            listener.onCancel()
        }
    }

    /**
     * 将预加载任务提交executor
     */
    fun start(exec: ExecutorService) {
        if (running) {
            return
        }

        running = true

        try {
            exec.submit(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun run() {
        if (::listener.isInitialized) {
            listener.onStart()
        }

        // 预加载前检查是否需要缓存
        if (!cancelled) {
            try {
                val sourceInfo = proxyServer.getClients(url).getProxyCache()

                // 缓存完了就不必缓存了
                if (!sourceInfo.cache.isCompleted()) {
                    val length = sourceInfo.source.length()
                    val available = sourceInfo.cache.available()
                    // abs makes a negative source length count by its size. For example, percent
                    // 50 with a length of 2,000,000 downloads only while fewer than 1,000,000
                    // bytes are available.
                    if (available < percent / 100.0 * abs(length)) {
                        downloadPrefix(abs(length))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }

        running = false
        cancelled = false
    }


    /**
     * 预加载按百分比加载的视频
     */
    private fun downloadPrefix(length: Long) {
        // This is the byte target: for example, 30% of 10,000,000 is 3,000,000. It and 0 fill the
        // request property whose name and format come from StringDecoder.
        val want = (percent / 100.0 * length).toInt()
        var conn: HttpURLConnection? = null
        try {
            // 获取HttpProxyCacheServer构造的代理地址，请求该地址会触发缓存
            val uri = proxyServer.getProxyUrl(url)
            val o = URL(uri)
            conn = o.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000

            conn.setRequestProperty(
                StringDecoder.decode(""),
                String.format(
                    StringDecoder.decode(""), 0, want
                )
            )

            // 只发请求，用于缓存，丢弃响应内容
            val `is` = BufferedInputStream(conn.inputStream)
            val buffer = ByteArray(8192)
            var read = 0
            // Starts at -1, so it stays -1 only when the stream ends before any bytes arrive.
            // onSuccess fires on reaching want and also on cancel.
            var cached = -1
            while ((`is`.read(buffer).also { read = it }) != -1) {
                cached += read
                if (cancelled || cached >= want) {
                    listener.onSuccess()
                    break
                }
            }
            if (cached == -1) {
                // 预加载失败时，删除损坏的缓存文件
                val file: File = proxyServer.getCacheFile(url)
                if (file.exists()) {
                    file.delete()
                }
                listener.onFail(-1, url)
            }
        } catch (e: Exception) {
            listener.onFail(-2, url)
        } finally {
            // onFinish is reached only through downloadPrefix, so the manager starts the next task
            // only after a download was attempted.
            conn?.disconnect()
            listener.onFinish()
        }
    }

    interface PreloadListener {
        fun onStart()

        fun onSuccess()

        fun onFail(code: Int, msg: String)

        fun onCancel()

        fun onFinish()
    }
}
