package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionItem;

/**
 * Receives the progress of the automatic permission repair, one permission at a time.
 */
public interface AccessibilityCallback {

    /** The repair is about to open the settings page of the permission. */
    void onPermissionClick(PermissionItem permissionItem);

    void onPermissionCancel(int pageType);

    void onPermissionRetry(int pageType);

    /** The repair has handled the permission; result is true when it is granted now. */
    void onPermissionResult(PermissionItem permissionItem, boolean result, int pageType);

    void setPresenter(Presenter presenter);

    /** Every permission has been handled; result is true when all are granted. */
    void onComplete(boolean result);

    void onCancel();

    void onViewReady(View view);

    /** Controls a running repair. */
    interface Presenter {
        void stop();
    }

    /** Marker for whoever receives the results that a callback hands on. */
    interface ResultListener {
    }
}
