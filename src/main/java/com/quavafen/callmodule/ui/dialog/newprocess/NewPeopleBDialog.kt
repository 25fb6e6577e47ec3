/*
 * Shows a full-screen dialog where tapping either the theme view or rvContent dismisses it. While
 * the stored NEW_PEOPLE flag is true, or unset, it then sends a new-user process event to Sensors
 * analytics. After that it runs the block from setSettingBlock. Each show also records a
 * statistics event.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity

import callshow.common.util.ShowStatistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.setOnClick
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.theme.setThemeResource(false)
        binding.theme.setOnClick {
            // Dismisses first, so the dialog is gone before tracking and the setting block run.
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // Report the new-user process step while the new-user flag is on
            if (MmkvStore.getBooleanOr("NEW_PEOPLE", true)) {
                // Failures while building or sending the event are caught, so the setting block
                // below still runs.
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // Null unless setSettingBlock was called, in which case nothing runs.
            setCallShowBlock?.invoke()
        }

        // Same steps as the theme tap, so both views act the same.
        binding.rvContent.setOnClick {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // Report the new-user process step while the new-user flag is on
            if (MmkvStore.getBooleanOr("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        ShowStatistics.track(StringDecoder.decode(""))
    }
}
