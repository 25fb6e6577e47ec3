package com.elravo.tool.launch

import android.app.Application
import com.obraren.tool.bucket.AppContextProvider
import com.rn.device.utils.DailyStatsTask
import unnamed.AdConfigHelper

/**
 * Work left until a few seconds after start: in the main process, the daily statistics and the
 * device-info upload.
 */
class DelayedInitTask(private val isMain: Boolean, private val application: Application) : Runnable {

    override fun run() {
        if (!isMain) return
        DailyStatsTask.run(application)
        uploadDeviceInfo(
            AppContextProvider.getInstance().isDebugMode,
            AdConfigHelper.getDeviceId(application),
            false,
            null
        )
    }
}
