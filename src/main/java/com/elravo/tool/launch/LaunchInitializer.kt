package com.elravo.tool.launch

import android.app.Application
import com.obraren.tool.bucket.AppContextProvider
import com.obraren.tool.network.core.RequestDispatcher
import com.obraren.tool.statistics.CrashReportSetup
import com.obraren.tool.statistics.StatisticsHelper

/**
 * Starts the tool library's launch reporting: its request queue, the analytics (with the
 * data-collect switch last fetched) and the crash report.
 */
object LaunchInitializer {

    @JvmStatic
    fun init(application: Application) {
        RequestDispatcher.getInstance().init(application)
        StatisticsHelper.initSensors(
            application,
            StatisticsHelper.isDataCollectEnabled(),
            AppContextProvider.getInstance().isDebugMode
        )
        CrashReportSetup.init(application)
    }
}
