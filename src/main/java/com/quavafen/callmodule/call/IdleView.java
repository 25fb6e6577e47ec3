/*
 * Hosts the idle-state panel inflated from view_idle and turns taps on it into ActionListener
 * callbacks. Each constructor inflates the layout and registers this view as click listener for
 * the background, the inner panel and the three buttons, then onClick maps the tapped id to close,
 * call or SMS. Ad taps arrive separately through AdView's own callback and are forwarded as
 * onAdClick. Until setOnUserActionListener is called, every event is dropped because each callback
 * checks for a null listener.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

public class IdleView extends FrameLayout implements View.OnClickListener {

    private View rootView;
    private View idleView;
    private ImageView btnClose;
    private TextView phoneNumberText;
    private TextView callTimeText;
    private ImageView btnCall;
    private ImageView btnSms;
    private AdView adView;

    private ActionListener listener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the layout root's own layout params, so addView gives
        // it this FrameLayout's default params.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        btnClose = findViewById(R.id.btn_close);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        callTimeText = findViewById(R.id.tv_call_time);
        btnCall = findViewById(R.id.btn_call);
        btnSms = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // Registering a listener makes the inner panel clickable, so taps on it are consumed there
        // and do not reach root_view, whose click means close; onClick has no branch for this id.
        idleView.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnSms.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // The ad's click comes through AdView's callback rather than onClick, and it reads the
        // listener field at tap time, so a listener set later is still used.
        adView.setOnClick(() -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        // Tapping the background outside the inner panel counts the same as pressing the close
        // button.
        if (id == R.id.root_view || id == R.id.btn_close) {
            if (listener != null) {
                listener.actionClose();
            }
        } else if (id == R.id.btn_call) {
            if (listener != null) {
                listener.actionCall();
            }
        } else if (id == R.id.btn_sms) {
            if (listener != null) {
                listener.actionSms();
            }
        }
        // Analytics tracking runs after the branch for every tapped view, including the inner
        // panel, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces any previous listener; passing null silences all four callbacks.
     */
    public void setOnUserActionListener(ActionListener listener) {
        this.listener = listener;
        for (int i = 0; i < 10; i++) {}
    }

    public interface ActionListener {
        void actionCall();
        void actionSms();
        void actionClose();
        void onAdClick();
    }
}
