/*
 * Handles the ringtone download result. For a file, it registers a path named from the app package
 * name and the theme title, then creates that directory. It then passes the theme's external path
 * and that ringtone path to ThemeFileChecker.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import callshow.common.util.ThemeFileChecker
import com.obraren.tool.bucket.AppContextProvider
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppDirs
import unnamed.CallShowPaths

internal class RingDownloadCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val ringPath = CallShowPaths.registerFilePath("${AppContextProvider.getApp().packageName}-${model.currentTheme.title}")
            AppDirs.ensureDir(ringPath)
            // The checker's boolean result is exactly what the ring LiveData receives; a null file
            // posts false without calling it.
            val ringToneSuccess = ThemeFileChecker.checkThemeFile(
                CallShowPaths.getExternalPath(model.currentTheme.id),
                ringPath,
                ""
            )
            if (ringToneSuccess) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                model.getRingLiveData().postValue(true)
            } else {
                model.getRingLiveData().postValue(false)
            }
        } else {
            model.getRingLiveData().postValue(false)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
