/*
 * Queues file downloads with the system DownloadManager through a lazily created process-wide
 * singleton that tracks queued downloads by name. download() hands the work to a new thread
 * running enqueueDownload(), which builds and enqueues the request and records its id and name.
 * Failures are reported on the main thread. The two broadcast receivers registered in the
 * constructor stay registered until releaseIfIdle() finds both name lists empty. It then
 * unregisters them and drops the singleton, so the next getInstance() builds and registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载辅助类
 * 单例模式，管理下载队列，队列为空时释放资源
 */
public class DownloadHelper {
    /**
     * Volatile so that the double-checked locking in getInstance() never hands another thread a
     * partly built helper.
     */
    private static volatile DownloadHelper instance;

    Context context;
    DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver notificationReceiver;
    
    /**
     * Names still counted as outstanding, with duplicates kept. Synchronized because worker
     * threads add to it.
     */
    List<String> pendingNames;

    // 标记需要可见处理的任务
    List<String> visibleNames;
    // downloadId -> name 的映射
    ConcurrentHashMap<Long, String> downloadIdToName;

    private DownloadHelper(Context context) {
        // Receivers are registered and later unregistered against this same application context,
        // not the caller's context.
        this.context = context.getApplicationContext();
        this.pendingNames = java.util.Collections.synchronizedList(new ArrayList<>());
        this.visibleNames = java.util.Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToName = new ConcurrentHashMap<>();

        // 初始化广播接收器
        this.downloadCompleteReceiver = new DownloadEventReceiver(this);

        // 注册按 action 与数据 scheme 过滤的广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        this.context.registerReceiver(downloadCompleteReceiver, filter);
        
        // 注册仅按 action 过滤的广播接收器
        this.notificationReceiver = new DownloadCompleteReceiver(this);
        IntentFilter notificationFilter = new IntentFilter(StringDecoder.decode(""));
        this.context.registerReceiver(this.notificationReceiver, notificationFilter);
    }

    public static DownloadHelper getInstance(Context context) {
        DownloadHelper result = instance;
        if (result == null) {
            synchronized (DownloadHelper.class) {
                // Re-read under the lock so two racing threads build only one helper and register
                // the receivers once.
                result = instance;
                if (result == null) {
                    result = new DownloadHelper(context);
                    instance = result;
                }
            }
        }
        return result;
    }

    public void download(final String name, final String url, final String did, final boolean visible) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(DownloadHelper.this, name, url, name, visible);
            }
        }).start();

    }

    /**
     * 将下载任务加入系统下载队列，并根据可见性登记状态
     */
    static void enqueueDownload(DownloadHelper helper, String name, String url, String startMessage,
        boolean showToast) {
        // Fetched on the first enqueue and reused afterwards.
        if (helper.downloadManager == null) {
            helper.downloadManager = (DownloadManager) helper.context
                    .getSystemService(DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // 下载文件名，如果未提供则使用时间戳
            String fileName = name != null ? name : String.valueOf(System.currentTimeMillis());
            // Appends the decoded suffix only when it is missing, so it is never doubled.
            if (!fileName.endsWith(StringDecoder.decode("")))
                fileName += StringDecoder.decode("");

            // 设置下载路径（公共目录）
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileName);
            request.setDescription((name != null ? name : "") + StringDecoder.decode(""));

            // 下载中及完成后都显示系统通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = helper.downloadManager.enqueue(request);

            // A null or empty start message leaves the download untracked, so it cannot hold off
            // releaseIfIdle().
            if (!TextUtils.isEmpty(startMessage)) {
                helper.downloadIdToName.put(downloadId, startMessage);
                helper.pendingNames.add(startMessage); // 任意下载都参与 release 判断
                if (showToast) {
                    helper.visibleNames.add(startMessage);
                }
            }
        } catch (Exception e) {
            // Any exception while building or enqueuing skips tracking and posts a
            // DownloadFailureTask with the name.
            new Handler(Looper.getMainLooper()).post(new DownloadFailureTask(helper, name));
        }
    }

    /**
     * 当所有任务完成且无可见任务时释放单例与注册的广播
     */
    static void releaseIfIdle(DownloadHelper helper) {
        // Both lists must be empty, so a visible name keeps the helper alive.
        if (helper.pendingNames.isEmpty() && helper.visibleNames.isEmpty()) {
            helper.context.unregisterReceiver(helper.downloadCompleteReceiver);
            helper.context.unregisterReceiver(helper.notificationReceiver);
            helper.pendingNames.clear();
            helper.visibleNames.clear();
            helper.downloadIdToName.clear();
            // Clearing the field makes the next getInstance() create a new helper.
            instance = null;
        }
    }
}
