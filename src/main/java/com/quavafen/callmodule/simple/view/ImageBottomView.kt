package com.quavafen.callmodule.simple.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * 底部tab图标：保存普通/选中两种资源（本地资源或网络图片），按选中状态显示
 */
class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var normalSource: Any? = null
    private var focusSource: Any? = null
    private var focused = false

    fun setNormalRes(res: Int) {
        normalSource = res
        if (!focused) showNormal()
    }

    fun setNormalRes(path: String) {
        normalSource = path
        if (!focused) showNormal()
    }

    fun setFocusRes(res: Int) {
        focusSource = res
        if (focused) showFocus()
    }

    fun setFocusRes(path: String) {
        focusSource = path
        if (focused) showFocus()
    }

    fun showFocus() {
        focused = true
        show(focusSource)
    }

    fun showNormal() {
        focused = false
        show(normalSource)
    }

    private fun show(source: Any?) {
        when (source) {
            is Int -> setImageResource(source)
            is String -> Glide.with(this).load(source).into(this)
        }
    }
}
