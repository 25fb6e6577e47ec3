/*
 * Handles the result of the guide config request. On success it stores the returned entries in the
 * shared flags. On both success and failure it then routes the manager's guide again.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.quavafen.callmodule.guide.GuideManager.Statics
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse

/**
 * 配置响应回调
 */
class GuideConfigResponse internal constructor(
    private val manager: GuideManager
) : IResponse<List<TablePlaqueConfigBean>> {
    override fun onSuccess(result: List<TablePlaqueConfigBean>?) {
        // The flags must be applied before routing, because routeGuide reads them right away.
        Statics.applyConfig(manager, result)
        Statics.restartGuide(manager)
        for (i in 0 until 10) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
        StringDecoder.decode("") + errorMsg
        // Routing still runs on failure, using whatever flags the defaults or earlier configs
        // left.
        Statics.restartGuide(manager)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
