package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;

import java.lang.ref.WeakReference;

/**
 * "Keep the permissions?" dialog shown when the user leaves the permission repair:
 * "open" goes back to granting, "give up" and close dismiss it.
 */
public class PermissionRetainDialog extends DialogFragment implements View.OnClickListener {
    private WeakReference<FragmentActivity> activityRef;
    private Runnable openAction;

    public PermissionRetainDialog() {
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Shows the dialog; "open" runs the action. */
    public static void show(FragmentActivity activity, Runnable openAction) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.openAction = openAction;
        dialog.show(StringDecoder.decode(""));
    }

    /** Adds the dialog to the activity given to the constructor. */
    public void show(String tag) {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_permission_retain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.open).setOnClickListener(this);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.giveup).setOnClickListener(this);
        init(view);
    }

    /** Called once the views exist. */
    public void init(View view) {
    }

    /** Handles a click on the view with the id. */
    public void onClick(int id) {
        if (id == R.id.open && openAction != null) {
            openAction.run();
        }
        dismissAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        onClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
