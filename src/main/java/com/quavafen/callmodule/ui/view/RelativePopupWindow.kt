package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 引导弹窗的基类：包内容大小的 PopupWindow，可显示在锚点视图的下方
 */
open class RelativePopupWindow(activity: Activity) : PopupWindow(activity) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /** 显示在锚点下方，水平偏移 xOffset、垂直偏移 yOffset */
    fun showOnAnchor(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        showAsDropDown(anchor, xOffset, yOffset)
    }
}
