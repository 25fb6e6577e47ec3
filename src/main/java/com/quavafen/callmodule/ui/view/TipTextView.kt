package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 标题/提示文字：setTitle、setTip 设置文字并显示，onLoadComplete 在内容加载完成后隐藏提示
 */
class TipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTitle(title: String?) {
        text = title ?: ""
        visibility = View.VISIBLE
    }

    fun setTip(tip: String?) {
        text = tip ?: ""
        visibility = View.VISIBLE
    }

    fun onLoadComplete() {
        visibility = View.GONE
    }
}
