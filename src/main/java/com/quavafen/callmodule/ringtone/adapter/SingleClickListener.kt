/*
 * Click listener that reports a SETTING click for one ThemeData item at a fixed position, then
 * blocks repeat clicks. It disables targetView, invokes the optional callback, and posts
 * ClickReenableRunnable to re-enable the view after delayMillis. targetView may be a different
 * view from the clicked one.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

class SingleClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,  // 点击位置
    private val data: ThemeData  // 主题数据
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // 1. 先禁用控件
        targetView.isClickable = false
        // 2. 回调点击事件
        callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING, data)
        // 3. 延迟恢复点击能力
        targetView.postDelayed(ClickReenableRunnable(targetView), delayMillis)
        // The click is recorded even when callback is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
