/*
 * A dialog whose content comes from a ViewBinding. On first creation the subclass inflates
 * binding, its root becomes the content, initView wires the views, and setWindowSize styles the
 * window last. setFullScreen and setWrapContent size the window differently; a subclass calls one
 * after super.onCreate so it replaces the default.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

/**
 * viewBinding适配
 *
 */
abstract class BindingDialog<V : ViewBinding>(context: Context) :
    androidx.appcompat.app.AppCompatDialog(context) {
    lateinit var binding: V

    /**
     * 初始化内容view
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must assign binding, because setContentView reads binding.root next and an
        // unassigned lateinit would throw.
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }


    /**
     * 初始化binding
     */
    abstract fun initBinding()


    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 铺满全屏
     */
    fun setFullScreen() {
        window?.let {
            // A dim of 0 leaves the background untouched and 1 darkens it fully. This method uses
            // 0.7, against 0.5 in setWrapContent.
            it.setDimAmount(0.7f)
            it.setBackgroundDrawableResource(R.color.transparent)
            val attrs: WindowManager.LayoutParams = it.attributes
            attrs.width = MATCH_PARENT
            attrs.height = MATCH_PARENT
            it.attributes = attrs
        }
    }

    /**
     * 宽度占据满全屏， 高度自适应
     */
    open fun setWindowSize() {
        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            val attrs: WindowManager.LayoutParams = it.attributes
            attrs.width = MATCH_PARENT
            attrs.gravity = Gravity.CENTER
            it.attributes = attrs
        }
    }


    /**
     * 高度宽度自适应
     */
    fun setWrapContent() {
        window?.let {
            it.setDimAmount(0.5f)
            it.setBackgroundDrawableResource(R.color.transparent)
            val attrs: WindowManager.LayoutParams = it.attributes
            attrs.width = WRAP_CONTENT
            attrs.height = WRAP_CONTENT
            it.attributes = attrs
        }
    }

    fun showAndGetBinding():V{
        // The first show runs onCreate, so binding is already assigned when it is returned.
        this@BindingDialog.show()
        return binding
    }
}
