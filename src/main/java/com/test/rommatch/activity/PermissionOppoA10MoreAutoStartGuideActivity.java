/*
 * Shows a static guide made of three HTML-formatted tips, the third filled in with this app's
 * name. It also posts a runnable carrying the task id 500 ms after the layout is set, and closes
 * when a wired view is tapped.
 */
package com.test.rommatch.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.DelayedRunner;

import java.util.ArrayList;

import unnamed.AppInfoUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    public PermissionOppoA10MoreAutoStartGuideActivity() {
        new Handler();
        new ArrayList<>(10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is looked up from the application context and this package, then passed as the
        // format argument of the third tip string.
        String appName = AppInfoUtils.getAppName(this.getApplicationContext(), this.getPackageName());
        this.setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);
        TextView tv1 = (TextView)this.findViewById(R.id.tips_tv1);
        // Legacy mode separates block-level HTML elements with two newlines.
        tv1.setText(HtmlCompat.fromHtml(this.getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tv2 = (TextView)this.findViewById(R.id.tips_tv2);
        tv2.setText(HtmlCompat.fromHtml(this.getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tv3 = (TextView)this.findViewById(R.id.tips_tv3);
        tv3.setText(HtmlCompat.fromHtml(this.getString(R.string.oppoa10_start_3, new Object[]{appName}), HtmlCompat.FROM_HTML_MODE_LEGACY));
        int tid = this.getTaskId();
        // Posted through DelayedRunner rather than an own handler, with the activity and its task
        // id, 500 ms after the layout is set.
        DelayedRunner.postDelayed(new BringToFrontRunnable(this, tid), 500L);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // The screen is finished first, then the click is reported to the analytics helper.
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
