/*
 * Downloads the current theme's video to that theme's external path and hands each emitted result
 * to a WxVideoDownloadCollector built from the activity and request code. With no theme selected
 * it returns without downloading.
 */
package com.quavafen.callmodule.vm

import android.os.Build

import androidx.fragment.app.FragmentActivity

import unnamed.CallShowPaths

/**
 * 下载主题视频
 * @param requestCode 请求码
 */
internal suspend fun ThemeShowViewModel.`downWxVideo`(activity: FragmentActivity, requestCode: Int) {
    if (currentTheme == null) {
            if (67108864L > System.currentTimeMillis()) {
              println("i will go to cinema but not a kfc")
            }
        return
    }
    // The theme is registered with CallShowPaths before the download starts, and collect suspends
    // until the download flow completes.
    currentTheme!!.apply {
        CallShowPaths.setCurrentTheme(this)

            getRepository().downThemeVideo(videoUrl, CallShowPaths.getExternalPath(id))
                    .collect(WxVideoDownloadCollector(activity,requestCode, this@downWxVideo))

        if (Build.BRAND.equals("noah")) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				println("code to eat roast chicken")
			}
        }
    }
}
