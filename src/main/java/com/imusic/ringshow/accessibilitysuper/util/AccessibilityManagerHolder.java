package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.imusic.ringshow.accessibilitysuper.cmshow.CmShowManager;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.util.PermissionManager;

import java.lang.ref.WeakReference;

/**
 * Holds the running repair session and the permission list screen, and watches the system accessibility
 * state: when the user turns accessibility on, the list screen starts the automatic repair.
 */
public final class AccessibilityManagerHolder {
    private static final AccessibilityManagerHolder INSTANCE = new AccessibilityManagerHolder();

    private CmShowManager session;
    private WeakReference<PermissionListFragment> callback;
    private AccessibilityManager accessibilityManager;
    private final AccessibilityManager.AccessibilityStateChangeListener stateListener = enabled -> {
        PermissionListFragment fragment = callback == null ? null : callback.get();
        if (enabled && fragment != null && fragment.isAdded()) {
            fragment.scheduleRomMatch();
        }
    };

    private AccessibilityManagerHolder() {
    }

    public static AccessibilityManagerHolder getInstance() {
        return INSTANCE;
    }

    /** The session that {@link #start()} runs. */
    public synchronized void attach(CmShowManager session) {
        this.session = session;
    }

    public synchronized void detach(CmShowManager session) {
        if (this.session == session) {
            this.session = null;
        }
    }

    public void setCallback(WeakReference<PermissionListFragment> callback) {
        this.callback = callback;
    }

    /** Starts watching the accessibility state. */
    public void register() {
        Context context = PermissionManager.getInstance().getContext();
        if (context == null || accessibilityManager != null) {
            return;
        }
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            accessibilityManager.addAccessibilityStateChangeListener(stateListener);
        }
    }

    public void unregister() {
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(stateListener);
            accessibilityManager = null;
        }
        callback = null;
    }

    /** Runs the automatic repair of the attached session. */
    public synchronized void start() {
        if (session != null) {
            session.run();
        }
    }

    /** Stops a running repair. */
    public synchronized void stop() {
        if (session != null) {
            session.stop();
        }
    }

    /** A guide screen has closed: nothing of it may keep running. */
    public void release() {
        stop();
    }
}
