/*
 * Downloads the current theme's video to the external path for its id and passes each emitted file
 * to a RingDownloadCollector. Returns at once when no theme is selected.
 */
package com.quavafen.callmodule.vm

import unnamed.CallShowPaths

internal suspend fun ThemeShowViewModel.downRing() {
    if (currentTheme == null) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return
    }

    val ringFlow = getRepository().downThemeVideo(currentTheme.videoUrl, CallShowPaths.getExternalPath(currentTheme.id))

    ringFlow.collect(RingDownloadCollector(this))
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
