/*
 * Sends launch-time requests through NetworkHelper: a signed device record, a switch query via
 * MdProvider, and two pulls whose results go into StatisticsHelper. Those two pulls are throttled
 * to one per 15 seconds by timestamps in MmkvStore, which are written before each request goes
 * out.
 */
package com.elravo.tool.launch

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.rn.device.utils.StatsReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreConfig
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.RouterServices
import com.obraren.tool.statistics.StatisticsHelper
import com.obraren.tool.utils.MmkvStore
import org.json.JSONException
import org.json.JSONObject
import unnamed.MdProvider
import unnamed.ReportManager

/**
 * A null listener becomes EmptyResponse, so execute always has a callback; the signed JSON, not
 * the raw body, is sent as a single parameter.
 */
fun uploadDeviceInfo(debug: Boolean, deviceId: String?, fromUrl: Boolean, listener: IResponse<Any?>?) {
    StatsReporter.reportTimedEvent(
        StringDecoder.decode(if (debug) "" else ""), StringDecoder.decode("")
    )
    ReportManager.getInstance()
    val callback = listener ?: EmptyResponse()
    val jsonLaunch = JSONObject()
    // A JSONException from any put below skips the request, so the callback is never called.
    try {
        jsonLaunch.put(StringDecoder.decode(""), deviceId)
        jsonLaunch.put(StringDecoder.decode(""), debug)
        jsonLaunch.put(StringDecoder.decode(""), System.currentTimeMillis())
        // A URL-triggered launch is sent as 0, any other launch as 1.
        jsonLaunch.put(StringDecoder.decode(""), if (fromUrl) 0 else 1)
        val bodyLaunch = jsonLaunch.toString()
        val sdkState = AdCoreConfig.sdkState
        val signedBodyLaunch = EncodeUtils.signRequestBody(bodyLaunch)
        val request = NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")))
        val paramKey = StringDecoder.decode("")
        val requestBuilder = request as RequestBuilderImpl
        requestBuilder.addParam(paramKey, signedBodyLaunch)
        requestBuilder.execute(callback)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * If RouterServices has no MdProvider, nothing is sent and listener is never called; otherwise
 * listener receives the isHidden value from refreshSwitch.
 */
fun requestReviewStatus(listener: IResponse<Any?>?) {
    StatsReporter.reportTimedEvent(
        StringDecoder.decode(""), StringDecoder.decode("")
    )
    val mdProvider: MdProvider? = RouterServices.getInstance().getMdProvider()
    mdProvider?.refreshSwitch { isHidden -> listener?.onSuccess(isHidden) }
}

fun syncStatistics() {
    // A missing timestamp reads as 0, so the first call always sends; a call 10,000 ms after the
    // last send is skipped, while one 20,000 ms after goes through.
    val lastUploadTime = MmkvStore.getLongOr(StringDecoder.decode(""), 0L)
    val now = TimeUtils.getNowMills()
    if (now - lastUploadTime > 15 * 1000) {
        // The time is stored before the request, so a failed request still blocks a retry for 15
        // seconds.
        MmkvStore.putLong(StringDecoder.decode(""), now)
        ReportManager.getInstance()
        val callback = object : IResponse<Any?> {
            override fun onSuccess(`object`: Any?) {
                val dataObject = `object` as com.alibaba.fastjson.JSONObject?
                if (null == dataObject) return
                // Replaces the cached items with the array under the decoded key, converted to a
                // list of strings by a JSON round trip.
                StatisticsHelper.setCachedItems(
                    JSON.parseArray(
                        dataObject.getJSONArray(StringDecoder.decode("")).toJSONString(), String::class.java
                    )
                )
                StringDecoder.decode("")
                val prefix = StringDecoder.decode("")
                val cachedItems: List<String> = StatisticsHelper.getCachedItems()
                prefix + cachedItems
            }

            // Failures are ignored, and the cache keeps its previous items.
            override fun onFailure(internalMessage: String, externalMessage: String) {}
        }
        (NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
            .execute(callback)
    }
}

fun initLaunch(app: Context?) {
    ReportManager.getInstance().initialize(app, null)
}

fun fetchFlag() {
    val lastTime = MmkvStore.getLongOr(StringDecoder.decode(""), 0L)
    val now = TimeUtils.getNowMills()
    if (now - lastTime > 15 * 1000) {
        MmkvStore.putLong(StringDecoder.decode(""), now)
        ReportManager.getInstance()
        val callback = object : IResponse<Any?> {
            override fun onFailure(internalMessage: String, externalMessage: String) {}

            override fun onSuccess(`object`: Any?) {
                // A null result leaves the flag unchanged; otherwise the response's boolean turns
                // data collection on or off.
                val dataObject = `object` as com.alibaba.fastjson.JSONObject?
                if (null == dataObject) return
                val enabled: Boolean = dataObject.getBoolean(StringDecoder.decode(""))
                StatisticsHelper.setDataCollectEnabled(enabled)
            }
        }
        (NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
            .execute(callback)
    }
}
