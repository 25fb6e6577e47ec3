/*
 * A popup window that ignores taps outside its content and blocks ordinary dismiss calls.
 * isCanDismiss starts false, so only dismissDialog actually closes it. Closing also restores the
 * activity window to full alpha and removes its dimming. On construction it writes false to
 * MmkvFlags under the runtime class's simple name.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.MmkvFlags

open class BaseGuidelinesDialog(private val activity: Activity) : RelativePopupWindow(activity) {

    /**
     * Set only by dismissDialog and never reset, so once it is true, later dismiss calls close the
     * popup normally.
     */
    private var isCanDismiss: Boolean = false

    init {
        isFocusable = true
        isOutsideTouchable = false
        // Because getTag uses javaClass, each subclass gets its own key, and every new instance
        // resets that key to false.
        MmkvFlags.putBoolean(getTag(), false)
    }

    override fun getContentView(): View {
        // A transparent background is set each time the content view is read.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = super.getContentView()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return contentView
    }

    /**
     * 获取dialog tag
     */
    private fun getTag(): String {
        val simpleName = javaClass.simpleName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return simpleName
    }

    /**
     * While isCanDismiss is false this does nothing, which also swallows back-press and other
     * framework-triggered closes.
     */
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            setBackgroundAlpha(activity, 1.0f)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun dismissDialog() {
        isCanDismiss = true
        dismiss()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Alpha 1 clears FLAG_DIM_BEHIND and any other value adds it. Reassigning attributes at the
     * end is what applies the alpha change to the window.
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
