/*
 * Sets the selected theme as the call show. startSettingCallShow needs currentTheme to be assigned
 * first. It logs events, picks a permission checker by ROM or brand, and on grant downloads the
 * video on an IO coroutine. The download flow is collected by VideoFileCollector, which hands each
 * file to applyDownloadedVideo. That method validates the file, then either sets a system video
 * ringtone or records the ringtone path. It then calls saveCurrentTheme, which writes the theme to
 * ObjectBox as the only current one. The downloading and ringtoneEnabled flags are shared state
 * that other code can read and write.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.ThemeFileChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdManager
import unnamed.AppDirs
import unnamed.CallShowPaths
import unnamed.EventTracker
import unnamed.KeyValueStore

/**
 * 设置来电秀的实现类（视频在线下载/视频系统铃声/写入数据库/检测权限）
 */
object SettingCallShowManager {

    /**
     * Reading this before it is assigned throws, so callers should check hasCurrentTheme before
     * using it.
     */
    @JvmStatic
    lateinit var currentTheme: ThemeData// 当前主题
    private val repository: CallShowRepository = CallShowRepository()// 仓库

    /**
     * Cleared once a video ringtone is set successfully. While it stays true on devices without
     * video ringtone support, the theme's ringtone is set to the downloaded file's path.
     */
    private var ringtoneEnabled = true// 是否开启铃声
    /**
     * Only setDownloading and the supported-ringtone branch of applyDownloadedVideo change this
     * flag.
     */
    private var downloading = false// 是否正在下载


    @JvmStatic
    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    @JvmStatic
    fun isDownloading() = downloading


    @JvmStatic
    fun getRingtoneEnabled() = ringtoneEnabled

    @JvmStatic
    fun getRepository() = repository

    @JvmStatic
    fun setRingtoneEnabled(enabled: Boolean) {
        this.ringtoneEnabled = enabled
    }

    @JvmStatic
    fun hasCurrentTheme() = ::currentTheme.isInitialized

    /**
     * 开启
     */
    @JvmStatic
    fun startSettingCallShow(fact: FragmentActivity, block: (success: Boolean) -> Unit) {
        // With no theme selected, a failure event is tracked and the caller is told false before
        // any permission work starts.
        if (!::currentTheme.isInitialized) {
            EventTracker.trackThemeEvent(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
            return block.invoke(false)
        }
        EventTracker.trackThemeEvent(StringDecoder.decode(""), currentTheme.title, StringDecoder.decode(""), StringDecoder.decode(""))
        // The brand is compared ignoring case, so both "Honor" and "HONOR" choose the same
        // checker.
        val per: ISettingPermission = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(StringDecoder.decode(""))
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(StringDecoder.decode(""))
        } else {
            OVPermissionImpl(StringDecoder.decode(""))
        }
        // 统计
        EventTracker.trackEvent(StringDecoder.decode(""))
        per.checkAndRequestPermission(fact) {// 检测权限
            if (it) {
                // File work runs on the IO dispatcher because applyDownloadedVideo is a
                // worker-thread method. lifecycleScope ties the job to the activity's lifetime.
                fact.lifecycleScope.launch(Dispatchers.IO) {
                    // The theme is checked again because this code runs later, after the
                    // asynchronous permission request.
                    if (::currentTheme.isInitialized) {
                        // Each file the download flow emits goes through VideoFileCollector to
                        // applyDownloadedVideo, together with the same callback.
                        if (currentTheme.isVideo()) {
                            // 视频主题
                            repository.downThemeVideo(currentTheme.videoUrl, CallShowPaths.getExternalPath(currentTheme.id)).collect(VideoFileCollector(fact, block))
                        }
                    } else {
                        block.invoke(false)
                    }
                }
            } else {
                block.invoke(false)
            }
        }
    }

    @WorkerThread
    @JvmStatic
    fun applyDownloadedVideo(
        activity: FragmentActivity,
        resultFile: File?,
        block: (Boolean) -> Unit
    ) {
        // A null file means the download gave no file, so the result is failure.
        if (resultFile == null) {
            block.invoke(false)
            return
        }
        val destinationFile = CallShowPaths.getExternalFilePath(currentTheme.title)
        val cacheFilePath = CallShowPaths.getCacheRoot()
        AppDirs.ensureExists(destinationFile)
        AppDirs.ensureExists(cacheFilePath)
        // The file is validated before the cache repair below, so that step does not change this
        // result.
        val isValidFile = ThemeFileChecker.check(resultFile.absolutePath, destinationFile, cacheFilePath)
        val cacheFile = File(cacheFilePath)
        // If the cache path is missing, the first entry in the cache directory whose path contains
        // it is renamed to the expected path.
        if (!cacheFile.exists()) {
            val cacheDir = File(CallShowPaths.getCacheDir())
            if (!cacheDir.listFiles().isNullOrEmpty()) {
                val validCacheFile = cacheDir.listFiles()!!.firstOrNull { it.absolutePath.contains(cacheFilePath) }
                if (validCacheFile != null) {
                    validCacheFile.renameTo(cacheFile)
                }
            }
        }
        if (!isValidFile) {
            block(false)
            return
        }
        // Devices that support video ringtones get the system ringtone. Other devices only get the
        // ringtone path stored on the theme.
        if (VideoRingtoneHelper.isSupported(activity)) {
            NewUserSettingActivity.setNeedCheckRingtone(true)
            // The ad scene callback is turned off before the video ringtone call starts.
            AdManager.getInstance().getSceneCallback()?.setEnabled(false)
            downloading = true
            VideoRingtoneHelper.setVideoRingtone(activity, resultFile.absolutePath) { success ->
                if (success) {
                    ringtoneEnabled = false
                }
                saveCurrentTheme()
                block(success)
            }
        } else {
            if (ringtoneEnabled) {
                currentTheme.ringtone = destinationFile
                KeyValueStore.putString(StringDecoder.decode(""), currentTheme.title)
            }
            saveCurrentTheme()
            block(true)
        }
    }


    @JvmStatic
    fun saveCurrentTheme() {
        // These flags mark the theme as the active, downloaded one before it is stored.
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        // The wechat flag stays true if any stored theme already marked current for wechat has the
        // same videoUrl, compared ignoring case.
        currentTheme.isCurrentWechatTheme =
            ThemeDao.getThemeDataBox().query().equal(
                ThemeData_.isCurrentWechatTheme,
                true
            ).and().equal(
                ThemeData_.videoUrl,
                currentTheme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count() > 0
        // Every row flagged current is removed before the put, so stale current themes do not stay
        // alongside the new one.
        ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentTheme,
            true
        ).build().remove()
        ThemeDao.put(currentTheme)
    }
}
