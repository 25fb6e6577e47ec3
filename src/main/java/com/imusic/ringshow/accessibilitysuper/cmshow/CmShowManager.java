package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityManagerHolder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionItem;
import unnamed.PermissionRequester;
import unnamed.PermissionTaskManager;

/**
 * One automatic repair session: goes through the permissions of the permission manager one after another,
 * reports each to the callback (clicked, then its result as read from the system), then reports completion.
 */
public class CmShowManager implements AccessibilityCallback.Presenter {
    private static final long STEP_DELAY_MS = 400L;

    private final int appType;
    private final int pageType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PermissionRequester.Listener listener;
    private AccessibilityCallback callback;
    private Context context;
    private boolean running;

    /**
     * @param appType  the app's type for the repair service
     * @param pageType the page type that results are reported with
     */
    public CmShowManager(int appType, int pageType) {
        this.appType = appType;
        this.pageType = pageType;
    }

    public CmShowManager setListener(PermissionRequester.Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Makes this the session that the accessibility holder runs, and hands the callback its presenter. */
    public void start(Activity activity, AccessibilityCallback callback) {
        this.context = activity.getApplicationContext();
        this.callback = callback;
        callback.setPresenter(this);
        AccessibilityManagerHolder.getInstance().attach(this);
    }

    /** Runs the repair pass. */
    public void run() {
        if (running || callback == null) {
            return;
        }
        running = true;
        List<AutoPermission> permissions = new ArrayList<>();
        if (PermissionManager.permissionList != null) {
            permissions.addAll(PermissionManager.permissionList);
        }
        for (AutoPermission permission : permissions) {
            PermissionTaskManager.getInstance().add(permission.getType());
        }
        step(permissions, 0, true);
    }

    private void step(final List<AutoPermission> permissions, final int index, final boolean allGranted) {
        if (!running) {
            return;
        }
        if (index >= permissions.size()) {
            running = false;
            callback.onComplete(allGranted);
            if (listener != null) {
                listener.onResult(allGranted ? 1 : 0);
            }
            return;
        }
        final int type = permissions.get(index).getType();
        final PermissionItem item = new PermissionItem(type, PermissionFixUtil.getSettingsIntent(context, type));
        callback.onPermissionClick(item);
        PermissionFixUtil.openSettings(context, type);
        handler.postDelayed(() -> {
            if (!running) {
                return;
            }
            boolean granted = PermissionFixUtil.getPermissionStatus(context, type, 1) == PermissionFixUtil.STATUS_GRANTED;
            PermissionTaskManager.getInstance().remove(type);
            callback.onPermissionResult(item, granted, pageType);
            step(permissions, index + 1, allGranted && granted);
        }, STEP_DELAY_MS);
    }

    /** Stops a running pass. */
    @Override
    public void stop() {
        if (running) {
            running = false;
            handler.removeCallbacksAndMessages(null);
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /** Ends the session. */
    public void release() {
        stop();
        AccessibilityManagerHolder.getInstance().detach(this);
        callback = null;
        listener = null;
    }
}
