package com.test.rommatch.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.test.rommatch.fragment.PermissionTipsFragment;

/**
 * After the repair was started from the tips pane: hides the tips pane.
 */
final class RefreshTask implements Runnable {
    private final PermissionListActivity activity;

    RefreshTask(PermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof PermissionTipsFragment && !fragment.isHidden()) {
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }
}
