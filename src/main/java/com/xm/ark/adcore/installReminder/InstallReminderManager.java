/*
 * Tracks ad-downloaded APKs from being found to being installed, and reports each step as a
 * statistics event. scan() chooses one of three paths by ad source: a delayed directory scan, a
 * delayed install of a known file path, or a two-call flow. In the two-call flow, a first call
 * records the app and a later call that carries a path schedules the install. Each delayed task
 * opens the system installer, reports a state, then stores the app in waitInstallApp under its
 * parsed package name. handelAppInstall later reports the final state and drops that entry.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {

    /**
     * These three flags gate the install step in the tasks; when one is false the matching task
     * returns before opening the installer.
     */
    private boolean csjReminderUsable = false;

    private boolean gdtReminderUsable = false;

    private boolean commonReminderUsable = false;

    /**
     * Delay in milliseconds before a scheduled task runs: 45 * 1000 = 45000 ms, or 45 seconds, for
     * each source.
     */
    private long gdtPromptingTime = 45 * 1000;
    private long csjPromptingTime = 45 * 1000L;
    private long commonPromptingTime = 45 * 1000L;

    /**
     * Apps whose installer has been opened, or which are awaiting a file path, keyed by package
     * name; read and written both from public methods and from worker-thread tasks, hence
     * concurrent. Null keys throw NullPointerException.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();

    /**
     * Guards against scheduling the same install twice. The FileInstallTask path keys it by file
     * path and the common path keys it by package name, and each task removes its own key.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();


    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile InstallReminderManager installReminderManager;

    private InstallReminderManager() {

    }

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * 处理应用安装完成
     */
    public void handelAppInstall(String packageName) {
        // Reports with whatever install state the task stored last, then drops the entry so a
        // repeated install event reports nothing.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData installAppData = waitInstallApp.get(packageName);
            doStatistics(installAppData);
            waitInstallApp.remove(packageName);
        }
    }


    /**
     * 记录等待安装的apk
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Empty package names and null data are ignored, so no null key reaches the concurrent
        // map.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }

    /**
     * 扫描本地apk安装
     */
    public void scan(InstallAppData installAppData) {
        // Each branch compares the ad source with a decoded constant; a source matching none of
        // them is silently ignored.
        if (installAppData == null) {
            return;
        }
        if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            ThreadUtils.runInGlobalWorkThreadDelay(new DirectoryScanTask(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // Skips the request when there is no path or when a task for this exact path is
            // already pending.
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FileInstallTask(installAppData), csjPromptingTime);
                StringDecoder.decode("");
                installAppData.toString();
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // Takes the recording path if the app isn't waiting yet, is already being scanned, or
            // has no path. Only a waiting, unscanned app that now has a path gets an install task.
            // A null package name makes the map calls throw.
            if (!waitInstallApp.containsKey(installAppData.getPackageName()) || scanningApps.containsKey(installAppData.getPackageName())
                    || TextUtils.isEmpty(installAppData.getFilePath())) {
                installAppData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            } else {
                // Reuses the stored entry so the fields from the first call are kept, and only
                // adds the file path from this call.
                InstallAppData commonInstallApp = waitInstallApp.get(installAppData.getPackageName());
                commonInstallApp.setFilePath(installAppData.getFilePath());
                scanningApps.put(installAppData.getPackageName(), commonInstallApp);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonInstallTask(commonInstallApp), commonPromptingTime);
            }
        }
    }

    private void doStatistics(InstallAppData installAppData) {
        // Builds one event from five fields of the app data under decoded keys and reports it
        // through the statistics manager.
        Map<String, String> appIdMap = new HashMap<>();
        appIdMap.put(StringDecoder.decode(""), installAppData.getInstallState());
        appIdMap.put(StringDecoder.decode(""), installAppData.getAdType());
        appIdMap.put(StringDecoder.decode(""), installAppData.getAdPlacement());
        appIdMap.put(StringDecoder.decode(""), installAppData.getAdResourceId());
        appIdMap.put(StringDecoder.decode(""), installAppData.getAdSource());
        StatisticsManager.getInstance(AdCoreConfig.getApplication()).reportMap(StringDecoder.decode(""), appIdMap);
    }

    /**
     * Not private, because FileModifiedComparator takes an instance in its constructor.
     */
    class DirectoryScanTask implements Runnable {
        private InstallAppData appData;

        public DirectoryScanTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            File file = null;
            File dir = null;
            // Chooses the download directory by ad source; for any other source dir stays null and
            // the task does nothing.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = AdCoreConfig.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = new File(AdCoreConfig.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }
            if (dir != null && dir.exists()) {
                String downloadDirectory = dir.getAbsolutePath();
                try {
                    File file1 = new File(downloadDirectory);
                    if (file1.isDirectory()) {
                        // listFiles can return null, for example on an I/O error; the resulting
                        // NullPointerException is caught by the catch below.
                        File[] files = file1.listFiles();
                        if (files.length >= 1) {
                            List<File> list = new ArrayList<File>(files.length);
                            Collections.addAll(list, files);
                            // 排序
                            Collections.sort(list, new FileModifiedComparator(this));

                            // Walks files newest first and stops at the first matching archive
                            // whose package isn't installed yet. Each matching archive that is
                            // already installed is reported along the way.
                            for (File tmpFile : list) {
                                if (tmpFile.exists() && tmpFile.getName().contains(StringDecoder.decode(""))) {
                                    PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager()
                                            .getPackageArchiveInfo(tmpFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                    if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                        file = tmpFile;
                                        break;
                                    } else {
                                        if (packageInfo != null) {
                                            appData.setInstallState(StringDecoder.decode(""));
                                            doStatistics(appData);
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the chosen file reaches this point; if none was found, or it was deleted
                // after the scan, nothing is installed.
                if (file != null && file.exists()) {
                    StringDecoder.decode("");
                    file.getName();
                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                        return;
                    } else if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                        return;
                    }
                    AppUtils.installApp(file);
                    // The archive is parsed again only to get the package name for the
                    // waitInstallApp key.
                    PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager()
                            .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    // The first state is reported now; the second is set afterwards so that
                    // handelAppInstall later reports it for the same object.
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    if (packageInfo != null) {
                        waitInstallApp.put(packageInfo.packageName, appData);
                    }
                }
            }
        }
    }

    private class CommonInstallTask implements Runnable {
        private InstallAppData appData;

        public CommonInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File installFile = new File(appData.getFilePath());
                // The scanning key is removed whatever happens next, so a later scan() with a new
                // path can schedule again.
                scanningApps.remove(appData.getPackageName());
                if (installFile.exists() && installFile.getName().contains(StringDecoder.decode(""))) {
                    //判断应用是否已经被安装
                    PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager()
                            .getPackageArchiveInfo(installFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    // An archive that can't be parsed (packageInfo null) is still sent to the
                    // installer, but without a package name it is never added to waitInstallApp.
                    if (packageInfo == null || (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName))) {
                        if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                            return;
                        }
                        AppUtils.installApp(installFile);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        if (packageInfo != null) {
                            waitInstallApp.put(packageInfo.packageName, appData);
                        }
                    }
                }
            }
        }
    }

    private class FileInstallTask implements Runnable {
        private InstallAppData appData;

        public FileInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File installFile = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // Removes the same file-path key that scan() added, freeing that path for a
                    // later scan.
                    scanningApps.remove(appData.getFilePath());
                }
                if (installFile.exists() && installFile.getName().contains(StringDecoder.decode(""))) {
                    PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager()
                            .getPackageArchiveInfo(installFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    // Already installed: reports two states in a row and stores nothing, since no
                    // later install event is expected.
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                    } else {
                        // Otherwise the installer is opened unless the reminder flag for this
                        // source is off; parse failures still go to the installer but aren't
                        // tracked.
                        if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                            return;
                        }
                        AppUtils.installApp(installFile);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        if (packageInfo != null) {
                            waitInstallApp.put(packageInfo.packageName, appData);
                        }
                    }
                }
            }
        }
    }


}
