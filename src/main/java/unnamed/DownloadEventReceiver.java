package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An app was installed: a downloaded APK that waited for its install is no longer waited for, and the
 * helper lets go of its receivers when nothing waits any more.
 */
class DownloadEventReceiver extends BroadcastReceiver {
    private final DownloadHelper owner;

    DownloadEventReceiver(DownloadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName != null) {
            owner.visibleNames.remove(packageName);
        }
        DownloadHelper.releaseIfIdle(owner);
    }
}
