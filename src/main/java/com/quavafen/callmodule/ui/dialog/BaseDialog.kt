/*
 * A fragment-hosted dialog that inflates its layout and routes view clicks through one id-based
 * callback. It also forwards lifecycle events to the Sensors Analytics fragment tracker.
 * Subclasses supply the layout and init, which runs in onViewCreated. In init they register
 * clickable ids with setOnClickListener so those clicks reach onClick(id). show(tag) goes through
 * the activity passed to the constructor, which is held weakly; dismiss clears that reference and
 * removes the dialog allowing state loss.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

/**
 * 只能拓展 View 故不支持 DataBinding
 *
 */
@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    /**
     * This is null for instances built with the no-argument constructor. show(tag) dereferences it
     * with !!, so only the activity constructor supports show(tag).
     */
    private var mActivity: WeakReference<FragmentActivity>? = null
    protected var mOnActionListener: OnActionListener? = null

    constructor() {}
    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    override fun dismiss() {
        if (mActivity != null) {
            // After the reference is cleared, get() returns null, so a later show(tag) on the same
            // instance adds nothing.
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }

    fun <T : View> findViewById(@IdRes id: Int): T? {
        // Returns null before the view is created or after it is destroyed, instead of throwing as
        // requireView would.
        return if (view == null) {
            null
        } else requireView().findViewById<T>(id)
    }

    abstract fun getLayoutId(): Int
    abstract fun init(view: View?)
    fun getCustomTag(): String {
        return javaClass.simpleName
    }

    abstract fun onClick(@IdRes id: Int)

    override fun onClick(v: View) {
        // The subclass handler runs first, then the click is reported to analytics.
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when onCreateView runs. The title is dropped here, before the
        // inflated view becomes the dialog's content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        // Throws if called before the dialog exists, unlike setDimAmount and setSize, which return
        // quietly.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window
        window?.setDimAmount(amount)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    fun setOnClickListener(@IdRes id: Int) {
        // Call this after the view exists, typically from init. Otherwise the id is not found and
        // no listener is registered.
        val view: View? = findViewById(id)
        if (view == null) {
            return
        }
        view.setOnClickListener(this)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(tag: String?) {
        if (mActivity!!.get() != null) {
            mActivity!!.get()!!.supportFragmentManager.beginTransaction().apply {
                add(this@BaseDialog, tag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    interface OnActionListener {
        fun onNegative()
        fun onPositive()
    }
}
