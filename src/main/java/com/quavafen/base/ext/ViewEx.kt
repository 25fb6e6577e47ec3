package com.quavafen.base.ext

import android.view.View

/** 显示 View */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** 显示 View（同 [show]） */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/** 显示 View（同 [show]） */
fun View?.showView() {
    this?.visibility = View.VISIBLE
}

/** 隐藏 View，不占位 */
fun View?.gone() {
    this?.visibility = View.GONE
}

/** 隐藏 View，不占位（同 [gone]） */
fun View?.hide() {
    this?.visibility = View.GONE
}

/** 标记 View 已点击（选中），如已打开过页面的帮助入口 */
fun View?.clicked() {
    this?.isSelected = true
}

/** 设置点击事件，500ms 内的重复点击被忽略 */
fun View?.setOnClick(action: (View) -> Unit) {
    this?.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClick < 500) return
            lastClick = now
            action(v)
        }
    })
}
