/*
 * A base dialog tied to an Activity. On first creation it inflates the subclass's layout, styles
 * the window from overridable getters, hands the root view to init, and then registers the stored
 * dismiss listener. The chainable setters only store values in fields, so they must run before the
 * dialog is first shown to affect onCreate. showDialog and hideDialog guard show and dismiss
 * against an activity that is destroyed or finishing.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

/**
 * 基础dialog
 *
 */
@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog constructor(private val activity: Activity) :
    androidx.appcompat.app.AppCompatDialog(activity) {
    private var isAutoDismiss = true
    private var mCloseClickListener: View.OnClickListener? = null
    private var mCancelClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    /**
     * This listener is held until onCreate passes it to setOnDismissListener, which happens once.
     * Replacing it after the dialog has been created does not change the registered listener.
     */
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 默认点击事件
     */
    private fun initDefaultClick() {
        //关闭回调
        setOnDismissListener(mDismissListener)
    }

    /**
     * 取消按钮事件
     *
     * @param clickListener onClickListener
     */
    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    /**
     * 关闭按钮事件
     *
     * @param clickListener onClickListener
     */
    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    /**
     * 确定按钮事件
     *
     * @param clickListener onClickListener
     */
    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    /**
     * dismiss事件
     *
     * @param listener onDismissListener
     */
    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    /**
     * 隐藏对话框，判断activity是否死亡
     */
    fun hideDialog() {
        // Dismissing is skipped when the dialog is not showing or the host activity is destroyed
        // or finishing. Because of this, a second call does nothing.
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    /**
     * 初始化内容view
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout id of 0 leaves the dialog with no content, no window styling, no init call and
        // no dismiss listener.
        if (getLayout() == 0) {
            return
        }
        // The layout is inflated with a null parent, so the root's own layout params are ignored.
        // The window size comes from setWindowSize instead.
        val rootView = LayoutInflater.from(context).inflate(getLayout(), null)
        setContentView(rootView)
        // Window styling follows setContentView. Then init sees the inflated views, and the
        // dismiss listener is attached last.
        setWindowSize()
        init(rootView)
        initDefaultClick()
    }

    /**
     * XML布局文件ID
     */
    abstract fun getLayout(): Int

    /**
     * 初始化View
     *
     * @param view
     */
    abstract fun init(view: View)

    /**
     * 设置是否点击后自动消失
     *
     * @param value
     */
    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    /**
     * 设置背景色
     *
     * @param color color
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * get窗口Width
     */
    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * get窗口Height
     */
    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * get窗口进出动画
     */
    open fun getDialogAnimation(): Int {
        return 0
    }

    /**
     * 设置diglog的window样式
     */
    open fun setWindowSize() {
        val dialogWindow = window
        // Only positive resource ids are applied, so the default 0 keeps the window's standard
        // animations.
        if (getDialogAnimation() > 0 && dialogWindow != null) {
            dialogWindow.setWindowAnimations(getDialogAnimation())
        }
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        // The attributes are edited and then reassigned so the window applies the new width,
        // height, gravity and y. With the defaults that means full width, wrapped height, centred
        // and no vertical offset.
        val p = dialogWindow?.attributes
        p?.width = getDialogWidth()
        p?.height = getDialogHeight()
        p?.gravity = getDialogGravity()
        // A subclass returning 100 from getDistanceY moves the window 100 px along y relative to
        // its gravity position.
        p?.y = getDistanceY()
        dialogWindow?.attributes = p
    }

    /**
     * 窗口重心
     */
    open fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 窗口Y轴偏移
     */
    open fun getDistanceY(): Int {
        return 0
    }

    /**
     * 展示对话框，判断activity是否死亡
     */
    fun showDialog() {
        // Showing is also skipped when the dialog is already showing, so repeated calls don't call
        // show again.
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }
}
