/*
 * Saves the current theme's video to the album. With no theme it posts false to the download
 * LiveData and shows a toast. Otherwise video themes are downloaded, and SaveToAlbumCollector
 * copies the file and posts the result.
 */
package com.quavafen.callmodule.vm

import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

import unnamed.CallShowPaths

/**
 * 会放视频到相册
 */
internal suspend fun ThemeShowViewModel.`downloadVideoInAlbum`(fragmentActivity: FragmentActivity) {
    if (currentTheme == null) {
        getDownloadLiveData().postValue(false)
        val info = StringDecoder.decode("")
        ToastUtils.showShort(info)
        for (i in 0 until 10) {
        }
        return
    }
    currentTheme?.apply {
        if (isVideo()) {
                // The file goes to the theme's external path when the contact list is empty, and
                // to a temporary file path otherwise. Non-video themes post nothing.
                getRepository().downThemeVideo(videoUrl,
                    if (getContactList().isEmpty()) CallShowPaths.getExternalPath(id)
                        else CallShowPaths.getTempFilePath(id))
                    .collect(SaveToAlbumCollector(this@downloadVideoInAlbum, fragmentActivity))
        }
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("i am a java")
		}
    }
}
