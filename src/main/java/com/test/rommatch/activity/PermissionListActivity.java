/*
 * Hosts three fragments (a permission list, a tips view and a progress view) in one container and
 * switches which one is visible. onCreate reads from the launching intent either a parcelled list
 * of AutoPermission or, when none is given, a target type, plus a from-guide flag and a show-all
 * flag, and builds the list fragment from whichever was supplied. Callers drive the page through
 * showListFragment, showProcessFragment, updateProcess and refreshPermissions. A static flag
 * records whether the page is in the foreground, and finish resets task and permission-manager
 * state on every exit.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;

import unnamed.AdSwitch;
import unnamed.PermissionTaskManager;

public class PermissionListActivity extends AppCompatActivity {
    /**
     * Intent extra keys are decoded once when the class loads.
     */
    private static final String permissionListExtraKey = StringDecoder.decode("");
    private static final String targetTypeExtraKey = StringDecoder.decode("");
    /**
     * Zero means no target type was given, so the list fragment is built from permissionList
     * instead.
     */
    private int targetType = 0;
    private boolean fromGuide;
    private ArrayList<AutoPermission> permissionList = new ArrayList<>();
    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;
    /**
     * Static, so it is shared by every instance and outlives any single page.
     */
    public static boolean sHasPendingRefresh = false;
    private boolean showAllPermissions;
    /**
     * Starts true before any instance exists; shared by all instances, so the last lifecycle
     * callback of any of them decides what isListResumed returns.
     */
    private static boolean sResumed = true;

    public static boolean isListResumed() {
        return sResumed;
    }

    /**
     * Ignored while the process fragment is still null, that is before onCreate has assigned it.
     */
    public void updateProcess(int position, int state) {
        if (processFragment != null) {
            processFragment.updatePermissionState(position, state);
        }
    }

    @Override // android.app.Activity
    public void finish() {
        // Task and permission-manager state is reset before closing, on the back path and on any
        // other call to finish.
        PermissionTaskManager.getInstance().reset();
        PermissionManager.markFinished(true);
        super.finish();
    }

    public void showListFragment() {
        // commitAllowingStateLoss lets the switch happen even after state has been saved, at the
        // cost of the change not being restored.
        getSupportFragmentManager().beginTransaction().show(this.listFragment).hide(this.tipsFragment).hide(this.processFragment).commitAllowingStateLoss();
    }

    public boolean isFromGuide() {
        return this.fromGuide;
    }

    public void refreshPermissions() {
        if (this.listFragment != null) {
            this.listFragment.resetFlags();
            this.listFragment.startRepair();
            // The follow-up runs 500 ms after the repair starts, on a Handler made for the current
            // thread.
            new Handler().postDelayed(new RefreshTask(this), 500L);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(IntentExtras.EXTRA_SHOW_ALL, false);
        // -1 is RESULT_OK; the extra tells the caller not to show all permissions.
        setResult(-1, intent);
        finish();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_list);
        // Initialises the shared manager with this activity when the page is opened before
        // anything else has set it up.
        if (PermissionManager.getInstance().getContext() == null) {
            PermissionManager.init(this);
        }
        this.fromGuide = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // A supplied list takes priority: targetType then stays 0; with neither extra, targetType
        // is 0 and the list fragment gets an empty list.
        ArrayList<AutoPermission> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(permissionListExtraKey);
        if (parcelableArrayListExtra != null) {
            this.permissionList.clear();
            this.permissionList.addAll(parcelableArrayListExtra);
        } else {
            this.targetType = getIntent().getIntExtra(targetTypeExtraKey, 0);
        }
        // Defaults to true when the launcher did not set it.
        this.showAllPermissions = getIntent().getBooleanExtra(IntentExtras.EXTRA_SHOW_ALL, true);
        // a recreated page gets its fragments back from the fragment manager
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) this.listFragment = (PermissionListFragment) fragment;
            if (fragment instanceof PermissionTipsFragment) this.tipsFragment = (PermissionTipsFragment) fragment;
            if (fragment instanceof PermissionProcessFragment) this.processFragment = (PermissionProcessFragment) fragment;
        }
        // Fresh fragments are only created when none were restored; the tips and process fragments
        // are assumed to come back together with the list one.
        if (this.listFragment == null) {
            if (this.targetType != 0) {
                this.listFragment = PermissionListFragment.newInstanceByType(this.targetType, this.showAllPermissions);
            } else {
                this.listFragment = PermissionListFragment.newInstanceWithList(this.permissionList, this.showAllPermissions);
            }
            this.tipsFragment = PermissionTipsFragment.newInstance(null, null);
            this.processFragment = PermissionProcessFragment.newInstance(null, null);
            // All three share one container, and only the list is left visible.
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, this.listFragment).add(R.id.content_layout, this.tipsFragment).add(R.id.content_layout, this.processFragment).show(this.listFragment).hide(this.processFragment).hide(this.tipsFragment).commitAllowingStateLoss();
        }
        AdSwitch.reportEvent(StringDecoder.decode(""), "");
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onPause() {
        // Cleared before the superclass call so the flag reads false as soon as pausing begins.
        sResumed = false;
        super.onPause();
        getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onRestart() {
        // Set here as well as in onResume so the flag is already true while the page is
        // restarting.
        sResumed = true;
        super.onRestart();
    }

    /**
     * This two-argument variant is called only for activities that persist across reboots;
     * otherwise the one-argument form below is used.
     */
    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onRestoreInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onRestoreInstanceState(bundle, persistableBundle);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        sResumed = true;
        super.onResume();
        getClass().getSimpleName();
        StringDecoder.decode("");
        // Calls GuideToastManager.release each time the page comes back to the foreground.
        GuideToastManager.release();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public void showProcessFragment() {
        // Same container switch as showListFragment, with only the process fragment left visible.
        getSupportFragmentManager().beginTransaction().hide(this.listFragment).hide(this.tipsFragment).show(this.processFragment).commitAllowingStateLoss();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }
}
