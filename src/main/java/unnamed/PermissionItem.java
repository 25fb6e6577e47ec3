package unnamed;

import android.content.Intent;

/**
 * One permission that the accessibility guide works on: its type id and the settings page that grants it.
 */
public class PermissionItem {
    private final int type;
    private final JumpTarget jumpTarget;

    public PermissionItem(int type, Intent intent) {
        this.type = type;
        this.jumpTarget = new JumpTarget(intent);
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return type;
    }

    public JumpTarget getJumpTarget() {
        return jumpTarget;
    }

    /** The settings page to open for the permission. */
    public static class JumpTarget {
        private final Intent intent;

        public JumpTarget(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
