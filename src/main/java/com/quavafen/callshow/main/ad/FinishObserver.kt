package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

// Observer to finish the activity when a live data event is triggered
class FinishObserver(private val activity: BackPressFlowAdActivity) : Observer<Int?> {
    override fun onChanged(flag: Int?) {
        // Finish the activity whenever a value is received
        activity.finish()
    }
}
