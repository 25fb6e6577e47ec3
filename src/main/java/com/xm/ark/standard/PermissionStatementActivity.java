/*
 * Shows a strip of explanatory text across the top of the screen while a permission prompt is up.
 * The launcher starts it with the text in an intent extra. It sets itself up as a full-width
 * window, as tall as its content, that lets touches through to the windows beneath. It finishes
 * when a PermissionEvent is posted on the event bus, or when it receives an outside-touch event.
 * It registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    /**
     * Extra name that onCreate reads to get the statement text.
     */
    public static final String TEXT_EXTRA_KEY;

    static {
        StringDecoder.decode("");
        TEXT_EXTRA_KEY = StringDecoder.decode("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An outside touch finishes the screen, and the event is still passed to the superclass
        // afterwards.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        boolean result = super.dispatchTouchEvent(event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCH_MODAL and NOT_TOUCHABLE let touches pass through to the windows beneath this
        // one. WATCH_OUTSIDE_TOUCH asks the system for outside-touch events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Places the window at the top centre, at full width and the height of its content.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.sceneadsdk_permission_statement);

        String statementText = getIntent().getStringExtra(TEXT_EXTRA_KEY);
        // When the text is null or empty, the text from the layout stays in place.
        if (!TextUtils.isEmpty(statementText)) {
            TextView textView = findViewById(R.id.text);
            textView.setText(statementText);
        }
        // Paired with the unregister in onDestroy, so the subscription lasts exactly as long as
        // the activity.
        EventBusUtil.register(this);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Carries no data; the event type alone is the signal to close.
     */
    public static class PermissionEvent extends BaseEvent {

    }
}
