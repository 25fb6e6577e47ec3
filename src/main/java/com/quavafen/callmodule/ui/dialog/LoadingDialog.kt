/*
 * A wrap-content loading dialog with a light dim behind it that starts a LoadingView animation
 * when its layout is set up. It can show a custom title and a background behind the spinner.
 * Dismissing it stops the animation and closes the dialog only while the owning activity is still
 * alive.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R

class LoadingDialog(
    val activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {

    /**
     * Assigned in init. Dismiss checks isInitialized so that it stays valid if it is called before
     * init has run.
     */
    private lateinit var loadingView: LoadingView

    override fun getLayout(): Int {
        return R.layout.dialog_call_load
    }

    override fun init(contentView: View) {
        window?.setDimAmount(0.2f)
        loadingView = contentView.findViewById(R.id.loading_view)
        val tvTitle = contentView.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty loadingText keeps whatever title the layout already defines.
        if (loadingText.isNotEmpty()) {
            tvTitle.text = loadingText
        }

        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }

        loadingView.start()
    }

    override fun dismiss() {
        if (::loadingView.isInitialized) {
            loadingView.stop()
        }
        // If the activity is finishing or destroyed, the dialog is left undismissed. Otherwise,
        // any exception from super.dismiss is caught and printed.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
