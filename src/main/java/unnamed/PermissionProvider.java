package unnamed;

import java.util.List;

/**
 * Supplies the permission items (with their settings pages) that the permission manager can open.
 */
public interface PermissionProvider {
    List<PermissionItem> getPermissionItems();
}
