/*
 * Shows the list of permissions to fix, built either from a passed list or from a single
 * permission type, and drives a repair flow that may post a ROM-specific guide launcher or start
 * the watcher from AccessibilityManagerHolder and switch the host activity to a progress pane.
 * onCreate reads the arguments and builds the adapter. onViewCreated wires the views, the pulsing
 * repair button and the guide callbacks. onResume re-reads each permission's state, updates the
 * title count and decides whether automatic repair mode is on. The flags repairInProgress,
 * autoRepairMode, waitingForReturn and autoRepairPending are shared across these callbacks and the
 * repair methods, and their values pick which pane the host shows and when the activity finishes
 * with a result.
 */
package com.test.rommatch.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callshow.common.function.permission.notification.LottieAnimationPlayer;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityManagerHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.util.DelayedRunner;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.GuideToastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;
import unnamed.AutoStartWhiteList;
import unnamed.ErrorFormatter;
import unnamed.GuideStateManager;
import unnamed.PermissionFlowController;

/**
 * 权限列表页面
 */

public class PermissionListFragment extends Fragment implements View.OnClickListener {

    private RecyclerView permissionRecyclerView;
    /**
     * Built in onViewCreated; startRepair calls releasePresenter on it, so startRepair must not
     * run before the view has been created.
     */
    private PermissionResultHandler retryHelper;
    /**
     * Filled in onCreate, trimmed by syncPermissionList and reassigned in onViewCreated; the
     * adapter is created over it at the end of onCreate.
     */
    ArrayList<AutoPermission> permissions = new ArrayList<>();
    PermissionListAdapter adapter;
    private static final String LIST_ARG_KEY = StringDecoder.decode("");
    private static final String INDEX_ARG_KEY = StringDecoder.decode("");
    /**
     * Zero when the fragment was built from a list or with type 0. A non-zero value makes onResume
     * finish with success once autoRepairMode is on, and makes a pending auto repair switch that
     * mode on first.
     */
    private int permissionType = 0;
    private static final String RESTORED_STATE_KEY = StringDecoder.decode("");
    /**
     * True while the watcher runs. scheduleRomMatch sets it as it starts the watcher and
     * stopRomMatch clears it before stopping, so neither call acts twice.
     */
    private boolean repairInProgress = false;
    /**
     * Set by startRepair, by onResume for qualifying launches, or from the saved state. Once it is
     * true, another press of the repair button only finishes when nothing is pending; it does not
     * launch a guide again.
     */
    private boolean autoRepairMode = false;
    /**
     * When true, refreshRepairButton shows the progress pane instead of the list;
     * onPermissionResult and setRequestFinished(true) clear it.
     */
    boolean waitingForReturn = false;
    /**
     * A one-shot request to start the repair on the next onResume, taken from the arguments or the
     * restored state and cleared after use.
     */
    private boolean autoRepairPending;
    AccessibilityManagerHolder accessibilityWatcher;
    private PermissionFlowController permissionFlow;
    private TextView titleView;
    private TextView tipsView;
    private AnimatorSet repairAnimatorSet;
    /**
     * Reset to zero by each non-automatic startRepair.
     */
    int requestCount;
    private TextView repairButton;

    public static final int DEFAULT_STYLE = 0;

    /** The progress pane that the automatic repair reports to. */
    PermissionProcessFragment progressHandler;
    /** How many permissions the automatic repair has handled. */
    int finishedCount;
    /** Whether the automatic repair is running. */
    boolean requesting;

    /** The repair left the app on this ROM: the progress pane shows when the user comes back. */
    void handleSpecialRom() {
        markWaitingForReturn();
    }

    /** The automatic repair has handled every permission: reads the states and shows the list again. */
    void onRequestComplete() {
        // Clearing the flag first lets reportStatus show its guide again and turns later
        // stopRomMatch calls into no-ops.
        repairInProgress = false;
        // The boolean result is dropped; the call is kept because it sets each entry's status to 1
        // or 3 before the adapter redraws.
        allPermissionsGranted();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void setRequestFinished(boolean finished) {
        // requesting is the inverse of finished. A finished request also clears waitingForReturn,
        // so the next refreshRepairButton shows the list rather than the progress pane.
        requesting = !finished;
        if (finished) {
            waitingForReturn = false;
        }
    }


    /**
     * 结束界面并记录当前结果是否成功获取所有权限
     * @param result true：成功获取所有权限
     */
    final void finishWithResult(boolean result) {
        // Success travels in the EXTRA_AUTO_REPAIR extra, and the result code is RESULT_OK either
        // way. A detached fragment returns without finishing anything, and the cast assumes a
        // PermissionListActivity host.
        PermissionListActivity activity = (PermissionListActivity) getActivity();
        if (null == activity) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(IntentExtras.EXTRA_AUTO_REPAIR, result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 检查是否所有权限都已经被授予
     */
    private boolean allPermissionsGranted() {
        // Queries every entry on each call and writes its status. A check result of 3 sets status
        // 1; anything else sets status 3 and counts as missing, and an empty list returns true.
        // Example: for three entries where only the second check returns 3, the statuses become 3,
        // 1, 3, the count is 2 and the method returns false.
        int k = 0;
        for (AutoPermission permission : permissions) {
            if (PermissionFixUtil.checkPermission(getActivity(), permission.getType(), 1) == 3) {
                permission.setStatus(1);
            } else {
                k++;
                permission.setStatus(3);
            }
        }
        return k == 0;
    }

    private boolean isPermissionFlowDone() {
        // Returns the host activity's isFromGuide flag, or false when the fragment is detached.
        if (getActivity() == null) {
            return false;
        } else {
            return ((PermissionListActivity) getActivity()).isFromGuide();
        }
    }

    /**
     * 通过权限类型创建Fragment
     */
    public static PermissionListFragment newInstanceByType(int type, boolean autoRepair) {
        // The list key is left unset, so onCreate takes the type branch and builds one entry of
        // this type.
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putBoolean(IntentExtras.EXTRA_AUTO_REPAIR, autoRepair);
        args.putInt(INDEX_ARG_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the index of the given permission type
     */
    static int indexOfPermission(PermissionListFragment permissionListFragment, int i) {
        // Walks the list counting positions and returns the first one whose type matches, or -1
        // when none does. Example: types 2, 31, 100 with i of 31 give 1.
        int i2 = -1;
        for (AutoPermission permission : permissionListFragment.permissions) {
            i2++;
            if (permission.getType() == i) {
                return i2;
            }
        }
        return -1;
    }

    private void refreshRepairButton() {
        // Does nothing outside automatic repair mode.
        if (!autoRepairMode) {
            return;
        }
        // When the isNotificationEnabled check fails, the button is re-enabled. The activity then
        // finishes while the launch count is below 2, shows the trimmed list on later launches
        // when the host is not from the guide, or finishes when it is. When the check passes, the
        // button is disabled and the progress pane shows if a return is awaited; otherwise the
        // trimmed list shows.
        if (!LottieAnimationPlayer.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
            repairButton.setEnabled(true);
            repairButton.setText(StringDecoder.decode(""));
            if (getActivity() != null) {
                if (LaunchCounter.getLaunchCount() < 2) {
                    PermissionManager.getInstance();
                    getActivity().finish();
                } else if (LaunchCounter.getLaunchCount() >= 2 && !isPermissionFlowDone()) {
                    syncPermissionList();
                    ((PermissionListActivity) getActivity()).showListFragment();
                } else if (isPermissionFlowDone()) {
                    PermissionManager.getInstance();
                    getActivity().finish();
                }
            }
        } else {
            repairButton.setText(StringDecoder.decode(""));
            repairButton.setEnabled(false);
            if (getActivity() != null) {
                if (waitingForReturn) {
                    ((PermissionListActivity) getActivity()).showProcessFragment();
                } else {
                    syncPermissionList();
                    ((PermissionListActivity) getActivity()).showListFragment();
                }
            }
        }
    }

    /**
     * 根据权限列表创建PermissionListFragment
     *
     * @param permissionList 权限列表
     * @param autoRepair     是否自动开启权限弹框
     */
    public static PermissionListFragment newInstanceWithList(ArrayList<AutoPermission> permissionList, boolean autoRepair) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        // A null list leaves the key unset, so onCreate falls back to the type key, reads its
        // default of 0 and builds a single entry of type 0 with no title or icon set.
        if (permissionList != null) {
            args.putParcelableArrayList(LIST_ARG_KEY, permissionList);
        }
        args.putBoolean(IntentExtras.EXTRA_AUTO_REPAIR, autoRepair);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls finishWithResult with true
     */
    public static void finishFragment(PermissionListFragment fragment) {
        // Passed as the finish callback to PermissionFlowController in onResume.
        fragment.finishWithResult(true);
    }

    public void stopRomMatch() {
        // Skips while the activity is finishing or destroyed, but still runs when the fragment has
        // no activity at all.
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        // Stops the watcher only while repairInProgress is set, and clears the flag first, so a
        // repeat call does nothing.
        if (accessibilityWatcher != null && repairInProgress) {
            repairInProgress = false;
            accessibilityWatcher.stop();
        }
    }

    /**
     * Resets all guide-related flags so the fragment reverts to its initial state
     */
    public void resetFlags() {
        // requesting and finishedCount are left as they are.
        autoRepairPending = false;
        waitingForReturn = false;
        autoRepairMode = false;
        repairInProgress = false;
    }

    public void syncPermissionList() {
        if (permissions == null) {
            return;
        }
        StringDecoder.decode("");
        permissions.size();
        ArrayList<AutoPermission> latestPermissions = PermissionManager.getRequiredPermissions();
        // The method only trims: when the latest required list is at least as long as the current
        // one, nothing is removed.
        if (latestPermissions.size() >= permissions.size()) {
            return;
        }
        int i = 0;
        // Each current entry whose type is absent from the latest list is detached, removed and
        // reported to the adapter at its position. i advances only when an entry is kept, because
        // a removal shifts the next entry into slot i. Example: for types 1, 2, 3 against latest
        // 1, 3, type 2 at index 1 is removed, type 3 moves to index 1 and is found, and i ends at
        // 2.
        while (i < permissions.size()) {
            boolean isInList = false;
            // The scan breaks on the first matching type, so isInList ends true exactly when some
            // latest entry has the same type.
            for (int j = 0; j < latestPermissions.size(); j++) {
                if (latestPermissions.get(j).getType() == permissions.get(i).getType()) {
                    isInList = true;
                } else {
                    isInList = false;
                }
                if (isInList) {
                    break;
                }
            }
            if (!isInList && !permissions.isEmpty()) {
                StringDecoder.decode("");
                permissions.get(i).detach();
                permissions.remove(i);
                adapter.notifyItemRemoved(i);
            } else {
                i++;
            }
        }
    }

    public void reportStatus() {
        // The guide toast is held back while the watcher is running.
        if (!repairInProgress) {
            GuideToastManager.showGuide(StringDecoder.decode(""));
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        int id = v.getId();
        // The close button reports whether every permission is now granted, and
        // allPermissionsGranted refreshes each entry's status before the activity finishes.
        if (id == R.id.close_iv) {
            AdSwitch.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            finishWithResult(allPermissionsGranted());
        }
        if (v.getId() == R.id.fragment_permission_list_repair) {
            startRepair();
        }
        // Runs for every click, after whichever handler matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 读取参数并初始化权限列表
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the shared holder and hands it only a weak reference to this fragment, so the
        // holder does not keep the fragment strongly reachable.
        AccessibilityManagerHolder.getInstance().register();
        // Starts in automatic mode when the host activity's static sHasPendingRefresh flag is set.
        autoRepairMode = PermissionListActivity.sHasPendingRefresh;
        AccessibilityManagerHolder.getInstance().setCallback(new WeakReference<>(this));
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<AutoPermission> pendingList = args.getParcelableArrayList(LIST_ARG_KEY);
            // A passed list takes precedence; the type key is read only when no list was stored.
            if (pendingList != null) {
                permissions.clear();
                permissions.addAll(pendingList);
            } else {
                permissionType = args.getInt(INDEX_ARG_KEY, 0);
                permissions.clear();
                ArrayList<AutoPermission> currentPermissions = permissions;
                int permType = permissionType;
                AutoPermission permission = new AutoPermission(permType);
                // Known types get a title and an icon. Any other type, 0 included, is still added,
                // with neither set.
                switch (permType) {
                    case 1:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_float);
                        break;
                    case 2:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_notification);
                        break;
                    case 3:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_launch);
                        break;
                    case 31:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_audio);
                        break;
                    case 32:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_lockscreen);
                        break;
                    case 100:
                        permission.setTitle(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                        break;
                    default:
                        break;
                }
                currentPermissions.add(permission);
            }
            // Both creation paths store this flag, so a requested repair starts at the first
            // onResume.
            autoRepairPending = args.getBoolean(IntentExtras.EXTRA_AUTO_REPAIR, false);
        }
        adapter = new PermissionListAdapter(permissions, true);
    }

    /**
     * 根据不同定制的Rom版本设置不同样式的UI布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layout;
        // ROM codes 1 to 9 pick a styled layout and any other code picks the default one. Each
        // layout must provide the views onViewCreated looks up, since those views are used
        // directly.
        switch (PermissionManager.getInstance().getRomCode()) {
            case 1: layout = R.layout.fragment_permission_list_style1; break;
            case 2: layout = R.layout.fragment_permission_list_style2; break;
            case 3: layout = R.layout.fragment_permission_list_style3; break;
            case 4: layout = R.layout.fragment_permission_list_style4; break;
            case 5: layout = R.layout.fragment_permission_list_style5; break;
            case 6: layout = R.layout.fragment_permission_list_style6; break;
            case 7: layout = R.layout.fragment_permission_list_style7; break;
            case 8: layout = R.layout.fragment_permission_list_style8; break;
            case 9: layout = R.layout.fragment_permission_list_style9; break;
            default: layout = R.layout.fragment_permission_list; break;
        }
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode("");

        StringDecoder.decode("");

        // The watcher is stopped and the guide state released before the superclass call.
        stopRomMatch();
        GuideStateManager.getInstance().release();
        super.onDestroy();
        // After the second launch, or when the host came from the guide, PermissionManager is
        // switched back on as the fragment goes away.
        if (LaunchCounter.getLaunchCount() >= 2 || isPermissionFlowDone()) {
            PermissionManager.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the holder registered in onCreate and releases the PermissionManager
        // initialised in onViewCreated.
        if (accessibilityWatcher != null) {
            accessibilityWatcher.unregister();
        }
        stopRomMatch();
        PermissionManager.getInstance().release();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Pauses the pulsing repair button; repairAnimatorSet stays null when the view was set up
        // without a context.
        if (repairAnimatorSet != null) {
            repairAnimatorSet.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // A single-type fragment already in automatic mode finishes with success here, and the
        // rest of the method still runs afterwards.
        if (permissionType != 0 && autoRepairMode) {
            finishWithResult(true);
        }
        GuideToastManager.pauseGuide();
        // This call also rewrites every entry's status.
        if (allPermissionsGranted()) {
            stopRomMatch();
        }
        // Created once, on the first resume, with a finish callback that closes with success
        // through finishFragment.
        if (permissionFlow == null) {
            permissionFlow = new PermissionFlowController(adapter, this,
                    () -> finishFragment(PermissionListFragment.this));
        }
        if (accessibilityWatcher == null) {
            accessibilityWatcher = AccessibilityManagerHolder.getInstance();
        }
        int pendingCount = permissionFlow.countPending(permissions);
        if (titleView != null) {
            // With nothing pending, the title gets fixed text. Otherwise it shows the count
            // followed by a suffix chosen by the isNotificationEnabled check, and only the first
            // character is coloured, so a count of 12 colours just the 1.
            if (pendingCount <= 0) {
                titleView.setText(StringDecoder.decode(""));
            } else {
                final SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(String.valueOf(pendingCount));
                if (LottieAnimationPlayer.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
                    sb.append(StringDecoder.decode(""));
                } else {
                    sb.append(StringDecoder.decode(""));
                }
                sb.setSpan(new ForegroundColorSpan(AdSwitch.resolveColor(PermissionManager.getInstance().getRomCode())), 0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(sb);
            }
        }

        // The callback re-runs onResume, so the title, the statuses and the mode are all
        // recomputed after the controller reports.
        permissionFlow.bindPermissions(permissions, new Runnable() {
            @Override
            public void run() {
                onResume();
            }
        });
        boolean modeSet = false;
        // Automatic mode is forced when the host is not from the guide and one of these holds: the
        // launch count is at least 2, the fourth ROM is detected, or a second ROM matches a
        // specific model and brand. Otherwise refreshRepairButton decides what to show.
        if (!isPermissionFlowDone() &&
                (LaunchCounter.getLaunchCount() >= 2 ||
                        RomDetector.isFourthRom() ||
                        (RomDetector.isSecondRom() && StringDecoder.decode("").equals(android.os.Build.MODEL) && StringDecoder.decode("").equals(android.os.Build.BRAND)))) {
            autoRepairMode = true;
            syncPermissionList();
            repairButton.setText(StringDecoder.decode(""));
            modeSet = true;
        }
        if (!modeSet) {
            refreshRepairButton();
        }
        // Consumed once. A single-type fragment switches to automatic mode first, so startRepair
        // takes its automatic branch and finishes when nothing is pending.
        if (autoRepairPending) {
            if (permissionType != 0) {
                autoRepairMode = true;
            }
            startRepair();
            autoRepairPending = false;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only automatic mode is saved; onViewCreated reads the key back to resume the repair.
        if (autoRepairMode) {
            outState.putBoolean(RESTORED_STATE_KEY, true);
        }
    }

    /**
     * 初始化列表视图
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context from PermissionManager, nothing is wired apart from the tracking call.
        if (PermissionManager.getInstance().getContext() == null) {
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        permissionRecyclerView = view.findViewById(R.id.permission_list_rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        permissionRecyclerView.setLayoutManager(llm);
        permissionRecyclerView.setHasFixedSize(true);
        permissionRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Item clicks go to the flow controller created in onResume, using the clicked position in
        // the permissions list.
        adapter.setOnItemClickListener((adapter, view1, i) -> {
            AutoPermission permission = permissions.get(i);
            permissionFlow.handleClick(permission);
        });
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        repairButton = view.findViewById(R.id.fragment_permission_list_repair);
        titleView = view.findViewById(R.id.fragment_permission_list_title);
        tipsView = view.findViewById(R.id.fragment_permission_list_tips);
        // Two animators on the repair button run together, each reversing between 0.95 and 1 every
        // 500 ms without end, so the button pulses until onPause pauses the set.
        if (PermissionManager.getInstance().getContext() != null && PermissionManager.getInstance().getContext().getPackageName() != null) {
            repairButton.setOnClickListener(this);
            ObjectAnimator oa = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1f);
            oa.setRepeatMode(ObjectAnimator.REVERSE);
            oa.setRepeatCount(ObjectAnimator.INFINITE);
            oa.setDuration(500);
            repairAnimatorSet = new AnimatorSet();
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1f);
            oa2.setRepeatMode(ObjectAnimator.REVERSE);
            oa2.setRepeatCount(ObjectAnimator.INFINITE);
            oa2.setDuration(500);
            repairAnimatorSet.playTogether(oa, oa2);
            repairAnimatorSet.start();
        }
        // The tips text wraps the app name looked up from PermissionManager's context and package
        // name.
        tipsView.setText(StringDecoder.decode("") + AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()) + StringDecoder.decode(""));


        // A fresh progress pane is the fallback. Any PermissionProcessFragment already in the
        // parent manager replaces it, and the last one found wins.
        progressHandler = PermissionProcessFragment.newInstance(null, null);
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof PermissionProcessFragment) {
                progressHandler = (PermissionProcessFragment) fragment;
            }
        }
        // 启动权限引导逻辑
        retryHelper = new PermissionResultHandler();
        retryHelper.setCallback(new PermissionListCallback(this));
        PermissionManager permissionManager = PermissionManager.getInstance();
        // init receives the list before the field is reassigned from copyPermissions, after which
        // the adapter is told to redraw.
        permissionManager.init(getActivity(), permissions);
        // The guide reports back through onPermissionResult.
        permissionManager.startAccessibilityGuide(requireActivity(), retryHelper, this::onPermissionResult);
        permissions = PermissionFixUtil.copyPermissions(permissions);
        adapter.notifyDataSetChanged();
        // 从保存的状态恢复标志位
        if (savedInstanceState != null) {
            boolean resume = savedInstanceState.getBoolean(RESTORED_STATE_KEY, false);
            // Restores automatic mode and a pending repair. refreshRepairButton runs before
            // waitingForReturn is set, so it still sees the earlier value when it picks a pane.
            if (resume) {
                autoRepairPending = true;
                autoRepairMode = true;
                refreshRepairButton();
                waitingForReturn = true;
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void markWaitingForReturn() {
        waitingForReturn = true;
    }

    public void onPermissionResult(int iClickedButtonCode) {
        // Any entry not at status 1 is marked 3. If all entries are at 1, the activity finishes
        // with success; otherwise a toast is shown and the list stays open.
        stopRomMatch();
        waitingForReturn = false;
        GuideStateManager.getInstance().reset();
        StringDecoder.decode("");
        StringDecoder.decode("");
        boolean allGranted = true;
        for (AutoPermission permission : permissions) {
            if (permission.getStatus() != 1) {
                permission.setStatus(3);
                allGranted = false;
            }
        }
        adapter.notifyDataSetChanged();
        if (!allGranted) {
            GuideToastManager.showSyncToast(StringDecoder.decode(""));
        } else {
            finishWithResult(true);
        }
    }

    /**
     * 拉起权限引导界面
     */
    public void scheduleRomMatch() {
        // Nothing happens when the isNotificationEnabled check fails or the watcher is already
        // running.
        if (!LottieAnimationPlayer.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
        } else if (repairInProgress) {
        } else {
            boolean finished = false;
            // A finishing or destroyed activity blocks both start paths below.
            if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
                finished = true;
            }
            // When checkPermission for type 1 returns 3 and a watcher exists, the watcher starts
            // at once and the method returns.
            if (finished || PermissionFixUtil.checkPermission(getActivity(), 1, 3) != 3) {
            } else if (accessibilityWatcher != null) {
                repairInProgress = true;
                accessibilityWatcher.start();
                return;
            }

            // Otherwise the calling thread sleeps 1600 ms before the watcher starts. An exception
            // during the wait skips the start and leaves repairInProgress false.
            if (finished || accessibilityWatcher == null) {
            } else {
                try {
                    Thread.sleep(1600L);
                    repairInProgress = true;
                    accessibilityWatcher.start();
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * 开始修复权限
     */
    public void startRepair() {
        ErrorFormatter.begin("").append(StringDecoder.decode("")).append(autoRepairMode).append(this).toString();
        // A second press in automatic mode only finishes with success, and only when the flow
        // controller exists and reports nothing pending.
        if (autoRepairMode) {
            PermissionManager.setEnabled(true);
            AdSwitch.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            if (permissionFlow != null && !permissionFlow.hasPending(permissions)) {
                finishWithResult(true);
            }
        } else {
            AdSwitch.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            // On a first press, the fragment enters automatic mode, resets the counter and
            // launches a guide unless the fourth ROM is detected.
            GuideToastManager.resetGuide();
            autoRepairMode = true;
            requestCount = 0;
            if (RomDetector.isFourthRom()) {
            } else {
                retryHelper.releasePresenter();
                // When the isNotificationEnabled check fails and the activity is attached, a
                // ROM-specific launcher is posted after 200 ms on the third ROM and after 500 ms
                // elsewhere. When the check passes, the watcher is scheduled and the progress pane
                // is shown.
                if (!LottieAnimationPlayer.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
                    if (getActivity() != null) {
                        if (RomDetector.isThirdRom()) {
                            DelayedRunner.postDelayed(new PermissionGuideOpenerAlt(this), 200L);
                        } else if (RomDetector.isFirstRom() && RomDetector.isAndroid10Rom()) {
                            DelayedRunner.postDelayed(PermissionGuideLauncher.INSTANCE, 500L);
                        } else if (AutoStartWhiteList.getList().contains(StringDecoder.decode(""))) {
                            DelayedRunner.postDelayed(HosGuideLauncher.INSTANCE, 500L);
                        } else {
                            DelayedRunner.postDelayed(new PermissionGuideOpener(this), 500L);
                        }
                    }
                } else {
                    scheduleRomMatch();
                    if (getActivity() != null) {
                        ((PermissionListActivity) getActivity()).showProcessFragment();
                    }
                }
            }
            // The launch count goes up on every first press, including on the fourth ROM, where no
            // guide is launched.
            LaunchCounter.incrementLaunchCount();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Forwards the visibility change to the analytics tracking helper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility hint to the analytics tracking helper.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
