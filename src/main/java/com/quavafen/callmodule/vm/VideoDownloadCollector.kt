/*
 * Completes a downloaded theme video. It prepares ringtone and cache paths, runs ThemeFileChecker
 * and, if the cache path is still missing, renames a matching cached file into place. After a
 * passed check, with no contacts and device support, it starts a video ringtone and leaves the
 * LiveData post to VideoRingtoneResultHandler. Otherwise it stores per-contact copies or makes the
 * theme current, then posts true; a failed check or null file posts false.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import android.os.Build
import callshow.common.util.ThemeFileChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppContextHolder
import unnamed.AppDirs
import unnamed.CallShowPaths
import unnamed.KeyValueStore

internal class VideoDownloadCollector(
    private val model: ThemeShowViewModel,
    private val context: Context
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val videoRingPath = CallShowPaths.getExternalFilePath(model.currentTheme.title)
            // 准备缓存目录
            val cacheVideoPath: String =  if (model.getContactList().isEmpty()) {
                CallShowPaths.getCacheRoot()
            } else {
                CallShowPaths.getThemeFilePath(model.currentTheme.id)
            }
            AppDirs.ensureDir(videoRingPath)
            AppDirs.ensureDir(cacheVideoPath)
            // The source follows the same contact check: the external download path for a global
            // theme, a temp path for contacts.
            val videoRingtoneSuccess = ThemeFileChecker.checkThemeFile(
                if (model.getContactList().isEmpty()) CallShowPaths.getExternalPath(model.currentTheme.id) else CallShowPaths.getTempFilePath(model.currentTheme.id),
                videoRingPath,
                cacheVideoPath
            )
            val cacheVideo = File(cacheVideoPath)
            // When nothing sits at the cache path, the first file in the cache directory whose
            // absolute path contains that path is renamed to it; an empty directory leaves it
            // missing.
            if (!cacheVideo.exists()) {
                val cacheDirFiles = File(CallShowPaths.getCacheDir()).listFiles()
                if (!cacheDirFiles.isNullOrEmpty()) {
                    val targetFile = File(cacheVideoPath)
                    // 把缓存目录中第一个路径包含目标路径的文件重命名为目标文件
                    for (file in File(CallShowPaths.getCacheDir()).listFiles()!!) {
                        if (file.absolutePath.contains(cacheVideoPath)) {
                            file.renameTo(targetFile)
                            break
                        }
                    }
                }
            }
            if (!videoRingtoneSuccess) {
                // 检查失败
                model.getSetThemeLiveData().postValue(false)
            } else {
                // 下载成功后的流程
                // 判断是否支持设置视频铃声
                if (model.getContactList().isEmpty() && VideoRingtoneHelper.isSupported(context)) {
                    // Loading is flagged before the ringtone call, and no set-theme post happens
                    // here because the handler posts the result.
                    model.setLoadingWallpaper(true)
                    VideoRingtoneHelper.setVideoRingtone(context, value.absolutePath, VideoRingtoneResultHandler(model))
                } else {
                    if (model.getContactList().isNotEmpty()) {
                        // 是指定号码设置主题
                        model.getContactList().forEach { contactInfo ->
                            val themeData = model.currentTheme.clone().apply {
                                entityId = 0
                                phoneNumber = contactInfo.phoneNum
                                isVideoDownloadSuccess = true
                                // Only when hasNextPage() is true is the ringtone file also
                                // assigned to the contact. A failed assignment shows a long toast,
                                // but the ringtone field is set anyway.
                                if (model.hasNextPage()) {
                                    // 同时为联系人设置电话铃声
                                    for (i in 0 until 10) {}
                                    val contactRingtoneSet = SystemUtil.setContactRingtone(AppContextHolder.getApplication(), videoRingPath, contactInfo.contactId)
                                    if (!contactRingtoneSet) {
                                        ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
                                    }
                                    ringtone = videoRingPath
                                }
                            }
                            // 先删除该号码已有的主题记录
                            ThemeDao.getThemeDataBox().query().equal(
                                ThemeData_.phoneNumber,
                                themeData.phoneNumber,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().remove()

                            themeData.isTheme = true
                            ThemeDao.put(themeData)
                        }
                    } else {
                        // The same hasNextPage() gate stores the ringtone path on the current
                        // theme and saves its title under a key-value entry before the theme
                        // becomes current.
                        if (model.hasNextPage()) {
                            model.currentTheme.ringtone = videoRingPath
                            KeyValueStore.putString(StringDecoder.decode(""), model.currentTheme.title)
                        }
                        // 将主题设置为正在使用的主题
                        model.setAsCurrentTheme()
                    }
                    model.getSetThemeLiveData().postValue(true)
                }
            }
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
