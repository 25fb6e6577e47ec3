package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 一键修复区域：修复完成后 slowlyDisappear 渐隐并收起
 */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun slowlyDisappear() {
        if (visibility != View.VISIBLE) return
        animate().alpha(0f).setDuration(500L).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
