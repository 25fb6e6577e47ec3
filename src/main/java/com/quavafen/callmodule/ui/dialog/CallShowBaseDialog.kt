/*
 * A ViewBinding dialog fragment shown centred at full width and wrapped height, which back press
 * and outside touches cannot cancel. The style is set in onCreate, the subclass inflates binding
 * in onCreateView, and init runs in onViewCreated. The window layout is applied in onStart, just
 * before the dialog appears. show adds the dialog to a given FragmentManager allowing state loss,
 * and lifecycle events are forwarded to the Sensors Analytics fragment tracker.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 *基础dialog
 *
 */
abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V

    override fun dismiss() {
        // Dismissing is skipped when the fragment is not attached to an activity.
        if (activity == null) {
            return
        }
        dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it only takes effect if applied before the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding, since its root is returned next.
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * 初始化binding
     *
     * @param inflater
     * @param container
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)


    override fun onStart() {
        dialog?.let {
            val window = it.window
            if (window != null) {
                // The layout is applied before super.onStart shows the dialog, so the dialog
                // appears with these attributes.
                val params = window.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                window.attributes = params
                // Back press and outside touches will not dismiss this dialog, so subclasses have
                // to provide their own path to dismiss.
                setCancelable(false)
                isCancelable = false
            }
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 初始化view
     *
     * @param view
     */
    abstract fun init(view: View)

    /**
     * 设置背景颜色
     *
     * @param color
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        // This method, setDimAmount and setSize all use dialog!!, so they throw if called before
        // the dialog exists. From init onward the dialog is present.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * 设置背景变暗
     *
     * @param alpha
     */
    open fun setDimAmount(alpha: Float) {
        val window = dialog!!.window
        window?.setDimAmount(alpha)
    }

    /**
     * 设置宽高
     *
     * @param width
     * @param height
     */
    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    /**
     * 展示
     *
     * @param manager
     */
    fun show(manager: FragmentManager?) {
        // A null manager throws NullPointerException rather than being ignored.
        if (null == manager) {
            throw NullPointerException(StringDecoder.decode(""))
        }
        val ft = manager.beginTransaction()
        ft.add(this, (this.javaClass::getSimpleName).toString())
        // Allowing state loss lets the add go through even after the activity has saved its state,
        // at the cost of the dialog not being restored.
        ft.commitAllowingStateLoss()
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
}
