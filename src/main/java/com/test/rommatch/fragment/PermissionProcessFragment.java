/*
 * Shows the progress of an automatic permission repair as a list of permissions, a bar whose
 * filled width follows the share granted, and an HTML label with the ROM name and a percentage.
 * The list is loaded from PermissionManager in onCreate and counted and drawn in onCreateView;
 * after that, callers push per-permission states through updatePermissionState and the final state
 * through onAllFinished. recountGranted sets the granted count that updateProgress draws, and the
 * bar only grows, because it is redrawn just when the count passes the highest count already
 * shown.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;

import java.util.List;

import unnamed.AdSwitch;

public class PermissionProcessFragment extends Fragment {

    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");

    private RecyclerView permissionList;
    private ImageView progressForeground;
    private TextView progressText;
    private PermissionProgressAdapter progressAdapter;

    private List<AutoPermission> permissions;

    /**
     * Highest granted count already drawn on the bar; it only increases, so the bar never shrinks.
     */
    private int reportedProgress;
    /**
     * Set by each recountGranted call and read right after it by updateProgress.
     */
    private int grantedCount;
    /**
     * Full width in pixels of the progress track, 233 dp converted with the manager's context; the
     * filled part is this width times the granted share.
     */
    private int progressBarWidth = AdSwitch.dpToPx(PermissionManager.getInstance().getContext(), 233);

    public static PermissionProcessFragment newInstance(String first, String second) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argKeyFirst, null);
        bundle.putString(argKeySecond, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateProgress() {
        recountGranted();
        // Example: 5 permissions, 3 granted, 2 already shown gives progress 0.6, a fill of
        // (int)(699 * 0.6) = 419 px on a 699 px track, a label of 60, and the first decoded
        // prefix, since 0.6 >= 0.6.
        if (grantedCount < permissions.size() && grantedCount > reportedProgress) {
            reportedProgress = grantedCount;
            // Multiplying by 1f forces float division; integer division would give 0 until every
            // permission is granted.
            float progress = (grantedCount * 1f) / permissions.size();
            ViewGroup.LayoutParams params = progressForeground.getLayoutParams();
            params.width = (int) (progressBarWidth * progress);
            progressForeground.requestLayout();

            // The 0.6 threshold picks one of two decoded prefixes, and the percentage is
            // truncated, so 2 of 3 shows 66.
            String html = (progress >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + AdSwitch.getRomName(PermissionManager.getInstance().getRomCode()) + StringDecoder.decode("")
                    + (int)(progress * 100) + StringDecoder.decode("");
            progressText.setText(Html.fromHtml(html));

        } else if (grantedCount >= permissions.size()) {
            // Reached once every permission counts as granted; the bar width is left as is and
            // only the label is rewritten. With an empty list this runs as 0/0, a float NaN, so
            // the label shows 0.
            float progress = (grantedCount * 1f) / permissions.size();
            String html = (progress >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + AdSwitch.getRomName(PermissionManager.getInstance().getRomCode()) + StringDecoder.decode("")
                    + (int)(progress * 100) + StringDecoder.decode("");
            progressText.setText(Html.fromHtml(html));
        }
    }

    /**
     * Counts from zero on each call and writes state 1 into every permission it counts, so entries
     * PermissionFixUtil reports as granted show up that way.
     */
    private void recountGranted() {
        grantedCount = 0;
        for (AutoPermission permission : permissions) {
            // Type 1 is counted as granted without any check.
            if (permission.getType() == 1) {
                grantedCount++;
                permission.setState(1);
            } else if (PermissionFixUtil.checkPermissionState(PermissionManager.getInstance().getContext(),
                    permission.getType(), 1) == 3) {
                // A result of 3 from PermissionFixUtil for mode 1 is treated as granted.
                permission.setState(1);
                grantedCount++;
            }
        }
    }

    /**
     * While the fragment is not visible the given state is dropped; a later recount restores only
     * the granted marks.
     */
    public void updatePermissionState(final int permission, final int state) {
        if (!isVisible()) {
            return;
        }
        // Only the first entry with a matching type is changed; a type not in the list changes
        // nothing and skips the redraw.
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission perm = permissions.get(i);
            if (perm.getType() == permission) {
                perm.setState(state);
                progressAdapter.notifyItemChanged(i);
                updateProgress();
                break;
            }
        }
    }

    /** The automatic repair has handled every permission: shows the final progress. */
    public void onAllFinished() {
        // Returns early when the view was never built or the list is empty, which also keeps
        // updateProgress from dividing by zero.
        if (progressText == null || permissions == null || permissions.isEmpty()) {
            return;
        }
        updateProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateView and every later update read this list.
        permissions = PermissionManager.getAllPermissions();
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(argKeyFirst);
            String mParam2 = getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout resource is chosen from the ROM code held by the manager.
        View root = inflater.inflate(AdSwitch.getProgressLayoutId(PermissionManager.getInstance().getRomCode()), container, false);
        permissionList = root.findViewById(R.id.permissionopenprogress_list);
        progressForeground = root.findViewById(R.id.iv_progress_foreground);
        progressText = root.findViewById(R.id.tv_progress);
        // Counted before the adapter is created, so its first rows already carry the granted
        // states.
        recountGranted();
        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        progressAdapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(progressAdapter);
        // First draw: reportedProgress starts at 0, so any nonzero count below the total moves the
        // bar.
        updateProgress();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override calls super first and then the matching Sensors Data fragment
        // tracker hook.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
