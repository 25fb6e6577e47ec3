/*
 * Task bound to one list fragment that opens the permission guide screen with a message built from
 * a decoded template and the app's name. The name comes from the fragment's activity and that
 * activity's package name; if the fragment is detached, a blank package name is passed instead.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PermissionGuideOpener implements Runnable {
    public final PermissionListFragment fragment;

    @Override
    public final void run() {
        PermissionListFragment permissionListFragment = this.fragment;
        // Throws a NullPointerException before anything opens if this task was built with a null
        // fragment.
        Objects.requireNonNull(permissionListFragment);
        PermissionGuideActivity.startGuideActivity(PermissionManager.getInstance().getContext(), String.format(StringDecoder.decode(""),
                    AppInfoUtils.getAppName(permissionListFragment.getActivity(), permissionListFragment.getActivity() == null ? "" : permissionListFragment.getActivity().getPackageName())));
    }

    public PermissionGuideOpener(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
