/*
 * Stateless single-instance task that, when run, opens the HOS guide screen with mode 1, using the
 * context held by the permission manager singleton.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.PermissionManager;

public final class HosGuideLauncher implements Runnable {
    /**
     * The only instance, since the constructor is private; hand it wherever a Runnable is
     * expected.
     */
    public static final HosGuideLauncher INSTANCE = new HosGuideLauncher();

    @Override
    public final void run() {
        int style = PermissionListFragment.DEFAULT_STYLE;
        HosGuideActivity.start(PermissionManager.getInstance().getContext(), 1);
    }

    private HosGuideLauncher() {}
}
