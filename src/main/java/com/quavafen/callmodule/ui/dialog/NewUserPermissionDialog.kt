/*
 * A consent dialog that passes the user's choice to block: agree passes true and refuse passes
 * false, and each then closes the dialog. Before calling block, each button sends a
 * newuser_process analytics event with a decoded process name and state. The event is sent only
 * while the stored NEW_PEOPLE flag is true or missing.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewUserPermissionDialog(
    val activity: Activity,
    val block: (agree : Boolean) -> Unit
) : BindingDialog<DialogNewUserPermissionBinding>(activity) {

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Not cancelable, so back presses or touches outside the dialog cannot close it; the user
        // has to press one of the two buttons, each of which calls block.
        setCancelable(false)
        binding.agreeButton.setOnClickListener {
            val processName = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // getBooleanOr defaults to true, so a device with no stored value is treated as new
            // and the event is sent.
            if (MmkvStore.getBooleanOr("NEW_PEOPLE", true)) {
                // Errors while building or sending the event are caught, so block and dismiss
                // still run.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", processName)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance()
                        .track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            block(true)
            dismiss()
        }

        binding.refuseButton.setOnClickListener {
            val processName = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // Same gate and event as the agree button; only the value passed to block differs.
            if (MmkvStore.getBooleanOr("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", processName)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance()
                        .track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            block(false)
            dismiss()
        }
    }

}
