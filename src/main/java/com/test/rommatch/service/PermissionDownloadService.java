package com.test.rommatch.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the newest permission config into a file (which the config loader prefers to its asset copy),
 * then stops. Started with no address it has nothing to fetch and stops at once.
 */
public class PermissionDownloadService extends Service {
    private static final String EXTRA_URL = StringDecoder.decode("");
    private static final String EXTRA_TARGET = StringDecoder.decode("");

    /**
     * @param url    where the config is, or null
     * @param target the file to write, or null
     */
    public static void start(Context context, String url, String target) {
        Intent intent = new Intent(context, PermissionDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TARGET, target);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // the app is in the background: the config is fetched next time
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        final String target = intent == null ? null : intent.getStringExtra(EXTRA_TARGET);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            download(url, new File(target));
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    static void download(String url, File target) {
        File temp = new File(target.getPath() + ".tmp");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            response.close();
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            temp.delete();
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
