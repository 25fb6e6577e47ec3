/*
 * Stateless single-instance task that, when run, opens the permission guide screen with the
 * guide-tips extra, using the context held by the permission manager singleton.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.util.PermissionManager;

public final class PermissionGuideLauncher implements Runnable {
    /**
     * The only instance, since the constructor is private; pass it wherever a Runnable is
     * expected, such as a posted or delayed action.
     */
    public static final PermissionGuideLauncher INSTANCE = new PermissionGuideLauncher();

    @Override
    public final void run() {
        int style = PermissionListFragment.DEFAULT_STYLE;
        PermissionGuideActivity.startGuideActivity(PermissionManager.getInstance().getContext(), IntentExtras.GUIDE_TIPS);
    }

    private PermissionGuideLauncher() {}
}
