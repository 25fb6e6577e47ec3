package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quavafen.callshow.StringDecoder

/**
 * 激励视频播放时盖在页面顶部的提示条：showAdTip 显示，hideAdTip 移除
 */
class NewAdTipView(private val activity: Activity) : TextView(activity) {

    init {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        text = StringDecoder.decode("")
    }

    fun showAdTip() {
        if (parent != null) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        decor.addView(
            this,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
    }

    fun hideAdTip() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
