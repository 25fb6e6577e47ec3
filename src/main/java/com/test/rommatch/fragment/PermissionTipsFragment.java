/*
 * Start screen of the permission flow with two actions: the start button asks the host
 * PermissionListActivity to refresh its permissions, and the close button finishes the host
 * activity. Both click handlers skip the activity call when the fragment is detached and then
 * report the click to Sensors Data. The lifecycle overrides only forward events to the Sensors
 * Data fragment tracker after calling super.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {

    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");

    /**
     * Returns a new fragment whose argument bundle maps both decoded keys to null.
     */
    public static PermissionTipsFragment newInstance(String first, String second) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argKeyFirst, null);
        bundle.putString(argKeySecond, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when a bundle was set, as newInstance does.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(argKeyFirst);
            String mParam2 = getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflates the fixed tips layout; both buttons are looked up in it, so it must contain
        // both ids.
        View root = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        // The host must be a PermissionListActivity, because the start handler casts it without
        // checking.
        root.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 请求权限
                if (getActivity() != null ) {
                    ((PermissionListActivity)getActivity()).refreshPermissions();
                }
                // Runs after the action and also when the fragment is detached, so every tap is
                // reported.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Finishes the whole host activity, not only this fragment.
        root.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return root;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Calls super first, then reports the hidden state to the tracker.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        // Pause and resume are each reported right after the framework call.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tracker receives the created view together with the saved state.
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwarded so the tracker also sees visibility set through setUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
