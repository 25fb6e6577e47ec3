/*
 * Reports the host that launched an activity: the referrer's authority goes to ReportManager and
 * then into a SensorsData track event, after a counter stored in MmkvStore is bumped.
 */
package com.rn.device.utils

import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONException
import org.json.JSONObject
import unnamed.ReportManager

object ReferrerTracker {
    /**
     * 上报推荐来源
     */
    @JvmStatic
    fun trackReferrer(context: AppCompatActivity) {
        MmkvStore.getInt(StringDecoder.decode(""), 0)
        // 低于5.1的系统没有referrer方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return
        val referrerUri: Uri? = context.referrer
        if (null == referrerUri) return
        val referrer = referrerUri.authority
        StringDecoder.decode("")
        StringDecoder.decode("") + referrer
        if (referrer.isNullOrEmpty()) return
        // 自己上报
        ReportManager.getInstance().reportEvent(referrer)
        // 第三方上报
        StatsReporter.INITIAL_STATE
        val bootCount = MmkvStore.getInt(StringDecoder.decode(""), 0)
        // The counter is incremented once per reported referrer, before the event is built.
        MmkvStore.putInteger(StringDecoder.decode(""), bootCount + 1)
        val properties = JSONObject()
        try {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""))
            properties.put(StringDecoder.decode(""), referrer)
            properties.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            MmkvStore.getInt(StringDecoder.decode(""), 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
