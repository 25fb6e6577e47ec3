/*
 * Base for the new-user dialogs, giving them a window that fills the screen with no padding, a
 * transparent background and no dim, so each layout draws its own shade. Its default initView
 * turns off cancelling by back key and by touch outside.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) : BindingDialog<V>(activity) {

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // Clears the decor view's own padding, which would otherwise inset the full-screen
        // content.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }
}
