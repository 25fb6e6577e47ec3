/*
 * Receives a permission outcome: an all-granted flag, the full permission list, and the granted
 * subset.
 */
package unnamed;

import java.util.List;

public interface PermissionResultListener {
    void onPermissionResult(boolean isAllGranted, List<String> allPermissions, List<String> grantedPermissions);
}
