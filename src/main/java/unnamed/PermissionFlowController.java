package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * Walks the user through a permission list by hand: opens the settings page of a permission with the
 * animated guide over it, refreshes the states when the user comes back, and reports when all are granted.
 */
public class PermissionFlowController {
    private final RecyclerView.Adapter<?> adapter;
    private final Fragment host;
    private final Runnable onAllGranted;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onStatesChanged;
    private boolean flowRunning;

    /**
     * @param adapter      the list that shows the permissions
     * @param host         the screen that opens the settings pages
     * @param onAllGranted run once every permission of the list is granted
     */
    public PermissionFlowController(RecyclerView.Adapter<?> adapter, Fragment host, Runnable onAllGranted) {
        this.adapter = adapter;
        this.host = host;
        this.onAllGranted = onAllGranted;
    }

    private Context context() {
        return host.getContext();
    }

    private boolean isGranted(Context context, AutoPermission permission) {
        return PermissionFixUtil.getPermissionStatus(context, permission.getType(), 2) == PermissionFixUtil.STATUS_GRANTED;
    }

    /** How many permissions of the list are not granted. */
    public int countPending(List<AutoPermission> permissions) {
        Context context = context();
        int count = 0;
        if (permissions != null && context != null) {
            for (AutoPermission permission : permissions) {
                if (!isGranted(context, permission)) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean hasPending(List<AutoPermission> permissions) {
        return countPending(permissions) > 0;
    }

    /**
     * Reads the state of each permission into the list (1 granted, 3 not granted). When a state changed,
     * onStatesChanged runs afterwards on the main thread; when all are granted, the all-granted action runs.
     */
    public void bindPermissions(List<AutoPermission> permissions, Runnable onStatesChanged) {
        this.onStatesChanged = onStatesChanged;
        Context context = context();
        if (permissions == null || context == null) {
            return;
        }
        boolean changed = false;
        for (AutoPermission permission : permissions) {
            int status = isGranted(context, permission) ? 1 : 3;
            if (permission.getStatus() != status) {
                permission.setStatus(status);
                changed = true;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!permissions.isEmpty() && countPending(permissions) == 0) {
            flowRunning = false;
            if (onAllGranted != null) {
                onAllGranted.run();
            }
        } else if (changed && this.onStatesChanged != null) {
            handler.post(this.onStatesChanged);
        }
    }

    /** Same as {@link #bindPermissions(List, Runnable)}. */
    public void setPermissionsCallback(List<AutoPermission> permissions, Runnable onStatesChanged) {
        bindPermissions(permissions, onStatesChanged);
    }

    /** Opens the settings page of the permission, with the guide that shows what to switch on. */
    public void handleClick(AutoPermission permission) {
        Context context = context();
        if (permission == null || context == null || isGranted(context, permission)) {
            return;
        }
        PermissionFixUtil.openSettings(context, permission.getType());
        PermissionGuideActivity.openPermissionGuide(permission.getType(), context);
    }

    /**
     * Starts walking through the list: opens the first permission that is not granted.
     *
     * @return true when a permission was opened, false when all are granted
     */
    public boolean checkPermissions(List<AutoPermission> permissions) {
        AutoPermission next = firstPending(permissions);
        if (next == null) {
            flowRunning = false;
            return false;
        }
        flowRunning = true;
        handleClick(next);
        return true;
    }

    /** Called when the screen comes back: goes on with the next permission of a running walk. */
    public void startFlow(List<AutoPermission> permissions) {
        if (!flowRunning) {
            return;
        }
        AutoPermission next = firstPending(permissions);
        if (next == null) {
            flowRunning = false;
            if (onAllGranted != null) {
                onAllGranted.run();
            }
        } else {
            handleClick(next);
        }
    }

    private AutoPermission firstPending(List<AutoPermission> permissions) {
        Context context = context();
        if (permissions == null || context == null) {
            return null;
        }
        for (AutoPermission permission : permissions) {
            if (!isGranted(context, permission)) {
                return permission;
            }
        }
        return null;
    }
}
