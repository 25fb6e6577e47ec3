package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带进度的按钮文字：showProgress 显示进度文字并禁用点击，hideProgress 恢复原文字
 */
class ProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var normalText: CharSequence? = null

    fun showProgress(progressText: String?) {
        if (normalText == null) normalText = text
        text = progressText ?: ""
        isEnabled = false
    }

    fun hideProgress() {
        normalText?.let { text = it }
        normalText = null
        isEnabled = true
    }
}
