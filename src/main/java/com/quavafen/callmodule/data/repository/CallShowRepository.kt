package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 来电秀资源仓库：下载主题视频 / 图片到指定位置（已下载完整的直接复用），移除当前设置的主题。
 * 下载结果以 Flow 发出：成功为文件，失败为 null。
 */
class CallShowRepository {

    /** 下载主题视频到文件 [path] */
    fun downThemeVideo(url: String?, path: String): Flow<File?> = flow {
        emit(download(url, File(path)))
    }.flowOn(Dispatchers.IO)

    /** 下载主题图片；[path] 是目录时以地址的文件名保存在其中 */
    fun downThemeImage(url: String?, path: String): Flow<File?> = flow {
        val target = File(path).let { if (it.isDirectory) File(it, fileNameOf(url)) else it }
        emit(download(url, target))
    }.flowOn(Dispatchers.IO)

    /** 取消当前设置的主题 */
    suspend fun removeSettingThemeData(theme: ThemeData) = withContext(Dispatchers.IO) {
        theme.isCurrentTheme = false
        ThemeDao.put(theme)
    }

    private fun fileNameOf(url: String?): String =
        url?.substringAfterLast('/')?.substringBefore('?')?.takeIf { it.isNotEmpty() } ?: url.hashCode().toString()

    private fun download(url: String?, target: File): File? {
        if (url.isNullOrEmpty()) return null
        val part = File(target.path + ".part")
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (connection.responseCode !in 200..299) return null
            val expected = connection.contentLengthLong
            if (target.exists() && expected > 0 && target.length() == expected) return target
            target.parentFile?.mkdirs()
            connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            if (target.exists()) target.delete()
            if (part.renameTo(target)) target else null
        } catch (e: Exception) {
            part.delete()
            null
        } finally {
            connection?.disconnect()
        }
    }
}
