/*
 * Reports a wallpaper download through the wallpaper LiveData. Any emitted file posts true and a
 * null emission posts false, and the file itself is never read.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class WallpaperDownloadCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            model.getWallpaperLiveData().postValue(true)
        } else {
            model.getWallpaperLiveData().postValue(false)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
