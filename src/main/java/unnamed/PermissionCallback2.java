package unnamed;

import java.util.List;

public interface PermissionCallback2 {
    void onPermissionResult(boolean isAllGranted, List<String> allPermissions, List<String> grantedPermissions);
}
