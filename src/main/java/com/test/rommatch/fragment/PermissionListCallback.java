/*
 * Result listener that only carries its list fragment; the result handler casts its listener to
 * this type to reach that fragment.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;

class PermissionListCallback implements AccessibilityCallback.ResultListener {

    final PermissionListFragment fragment;

    PermissionListCallback(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
