/*
 * Base for full-window dialogs shown as a DialogFragment with no frame or title. Subclass layouts
 * must contain a view with id fl_dialog_root; a tap on that root dismisses the dialog when it is
 * cancelable and outside-touch cancelling is on. Each lifecycle override calls super first and
 * then forwards the event to the analytics fragment tracker.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Reset to true in every onCreate, so a subclass that wants it off should call
     * setCancelOnTouchOutside after super.onCreate.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无背景,无标题dialog
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null if the subclass layout lacks fl_dialog_root, and
        // setOnClickListener on it would then throw.
        ViewGroup fl_root = view.findViewById(R.id.fl_dialog_root);
        fl_root.setOnClickListener(v -> {
            // Both conditions must hold: setCancelable(false) or setCancelOnTouchOutside(false)
            // alone keeps the dialog open; the click is tracked either way.
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Requires the fragment's dialog to exist; getDialog() is null before it is created and this
     * call would then throw a NullPointerException.
     */
    protected void setCornerBkgEnable() {
        // 设置透明窗口背景，以显示圆角布局
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
