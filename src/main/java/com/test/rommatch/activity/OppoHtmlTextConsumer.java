/*
 * Callback that takes a TextView and sets its text to the held activity's oppo_start_1 string
 * resource. The string is parsed as HTML with flag 0, the legacy mode, so markup inside it is
 * shown as styled text.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultCallback3;

public final class OppoHtmlTextConsumer implements ResultCallback3 {

    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void accept(Object T) {
        ((TextView)T).setText(HtmlCompat.fromHtml(activity.getString(
                R.string.oppo_start_1
        ), 0));
    }

    public OppoHtmlTextConsumer(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
