package unnamed;

/**
 * Hosts the listener that the accessibility guide calls when it has run through all permissions.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public interface Listener {
        /**
         * @param resultCode 1 when every permission is granted, 0 otherwise
         */
        void onResult(int resultCode);
    }
}
