package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中视图：转圈加提示文字，showLoading 显示，hideLoading 隐藏
 */
class LoadingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tipView: TextView

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(context))
        tipView = TextView(context)
        tipView.gravity = Gravity.CENTER
        content.addView(tipView)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        isClickable = true
        visibility = View.GONE
    }

    fun showLoading(tip: String? = null) {
        tipView.text = tip ?: ""
        tipView.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        visibility = View.GONE
    }

    fun show(tip: String? = null) = showLoading(tip)

    fun hide() = hideLoading()
}
