/*
 * Adapts TabLayout callbacks for a RingtoneTabView. On selection it records the tab position,
 * restyles the tab as selected, forwards the event to the view's own listener and reports it to
 * analytics. Unselection restyles the tab and forwards the event, while reselection is forwarded
 * as a plain onTabSelected to the view's listener.
 */
package com.quavafen.callmodule.ringtone.widget

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabSelectionListener internal constructor(internal val tabView: RingtoneTabView) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabSelected(tab)
    }

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab records position 0.
        RingtoneTabView.setCurrentPosition(tabView, tab?.position ?: 0)
        RingtoneTabView.updateTabState(tabView, tab, selected = true)
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        RingtoneTabView.updateTabState(tabView, tab, selected = false)
        RingtoneTabView.getTabSelectedListener(tabView)?.onTabUnselected(tab)
    }
}
