/*
 * Click handler for the guide dialog's main button: it reports an event pair to StatisticsManager,
 * asks AppWidgetUtils to add the widget shortcut, then dismisses the dialog, which runs the
 * dialog's onDismiss checkbox handling, and last notifies the analytics click tracker.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public final class WidgetGuideClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        WidgetGuideDialog dialog = this.dialog;
        StatisticsManager.getInstance(dialog.getContext()).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public WidgetGuideClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
