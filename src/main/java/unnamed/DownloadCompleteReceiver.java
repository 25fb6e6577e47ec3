/*
 * Handles a download-finished broadcast by looking up the download in the owner's DownloadManager
 * and starting installation of the file it resolves. It then drops the download from the owner's
 * tracking maps and lets the owner release itself if it is idle.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadHelper owner;

    DownloadCompleteReceiver(DownloadHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String apkPath = null;
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            // A missing extra gives -1, which matches no row, so nothing is installed.
            long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1);
            android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            query.setFilterById(new long[]{downloadId});
            Cursor cursor = null;
            try {
                cursor = this.owner.downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    // Above API 23 the row gives a URI string whose path is used; older versions
                    // read a file path column directly.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        String uriStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        if (uriStr != null) {
                            apkPath = Uri.parse(uriStr).getPath();
                        }
                    } else {
                        apkPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (apkPath != null) {
                AppUtils.gotoInstall(this.owner.context, new File(apkPath));
            }
            // The id-to-name entry and its pending name are removed for every matching broadcast,
            // whether or not an install was started.
            String pkgName = this.owner.downloadIdToName.remove(downloadId);
            this.owner.pendingNames.remove(pkgName);
            DownloadHelper.releaseIfIdle(this.owner);
        }
    }
}
