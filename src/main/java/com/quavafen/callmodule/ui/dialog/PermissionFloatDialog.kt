/*
 * Shows an activity styled as a dialog with the app's name and version; either of its buttons
 * swaps the content for a bottom guide, and tapping the guide finishes the activity.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such
         * as a service or the application.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PermissionFloatDialog::class.java).apply { addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }

    lateinit var binding: DialogFloatPermissionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeDialog.tvAppName.text = AppUtils.getAppName()
        // The version line is a decoded prefix followed by the version name.
        binding.includeDialog.tvAppVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()

        // Confirm and close do the same thing: neither finishes the activity, both show the guide.
        binding.includeDialog.btnConfirm.setOnClickListener { showBottomGuideView() }
        binding.includeDialog.btnClose.setOnClickListener {
            showBottomGuideView()
        }

    }

    /**
     * Hides the dialog content and shows the guide, and only a tap on the guide finishes the
     * activity.
     */
    fun showBottomGuideView() {
        binding.includeDialog.layoutContent.visibility= View.GONE
        binding.includeBottomGuide.layoutGuide.visibility= View.VISIBLE
        binding.includeBottomGuide.layoutGuide.setOnClickListener {
            finish()
        }
    }


}
