/*
 * Tracks app ads that were clicked but not yet installed, and reports an install once the app
 * appears on the device. Pending entries live in a map keyed by package name; the map is restored
 * from MMKV when the single instance is built, and it is written back after each flush.
 * addInstallRecord adds an entry and triggers an immediate check. flushPending then reports
 * installed apps, drops expired entries, and re-posts itself every 60 seconds while entries
 * remain. startTracking restarts that polling for entries restored from storage, and all checks
 * run on one dedicated HandlerThread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 点击安装统计管理器
 * 定时读取已安装的app，上报激活。
 * <p>
 * 若点击的应用超时未被安装，退出上报队列。
 */
public class InstallStatisticsManager {
    private static final String emptyKey = StringDecoder.decode("");
    private static final String cacheKey;
    private InstallStatisticsManager.FlushThread flushThread;
    /**
     * One entry per package name, so a second click on the same app replaces the earlier entry and
     * its click time.
     */
    private final Map<String, DeviceEntry> pendingInstalls = new HashMap<>();
    private final MMKV kvStore = AdSwitch.getMmkv(StringDecoder.decode(""));

    static {
        StringDecoder.decode("");
        cacheKey = StringDecoder.decode("");
    }

    /**
     * Private, so the map is filled only through InstanceHolder; empty text or a null parse result
     * leaves the map empty.
     */
    private InstallStatisticsManager() {
        String encoded = kvStore.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(encoded)) {
            Map<String, DeviceEntry> deviceEntryMap = GsonUtils.fromJson(encoded, new PendingInstallsTypeToken(this).getType());
            if (null != deviceEntryMap) {
                pendingInstalls.putAll(deviceEntryMap);
            }
        }
    }

    /**
     * The thread and handler are created once, on the first call; later calls only post work to
     * them. A flush is posted only when something is pending.
     */
    private void scheduleFlush() {
        if (flushThread == null) {
            flushThread = new InstallStatisticsManager.FlushThread(this::flushPending);
            flushThread.initHandler();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // Delay 0 together with the callback removal in postFlushDelayed means a new record
            // cancels any queued 60-second check and runs one now.
            FlushThread.postFlushDelayed(flushThread, 0);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The instance is built when InstanceHolder is first loaded, which the JVM does once, so every
     * caller shares one map.
     */
    public static InstallStatisticsManager getInstance() {
        InstallStatisticsManager instance = InstanceHolder.get();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return instance;
    }

    /**
     * Runs on the FlushThread looper and shares the instance lock with addInstallRecord, so a
     * flush and a new record never change the map at the same time.
     */
    public synchronized void flushPending() {
        if (pendingInstalls.isEmpty()) {
            /**若cache中无缓存，不触发上报安装动作*/
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        } else {
            StringDecoder.decode("");
            if (AdCoreConfig.isDebug()) {
                String pendingInstallsMap = StringDecoder.decode("") + pendingInstalls;
            }
            Iterator<String> iterator = pendingInstalls.keySet().iterator();
            // Keys to drop are gathered here and removed after the loop; removing them from the
            // map while iterating its key set would throw ConcurrentModificationException.
            ArrayList<String> pkgArray = new ArrayList<String>();
            while (iterator.hasNext()) {/** 遍历判断缓存包名 是否安装*/
                String packageName = iterator.next();
                /**若已超时，未安装，则超时删除。*/
                if (pendingInstalls.get(packageName).isExpired()) {
                    StringDecoder.decode("");
                    pkgArray.add(packageName);
                    continue;
                }
                // 是否安装
                if (AppUtils.isAppInstalled(packageName)) {
                    StringDecoder.decode("");
                    String label = pendingInstalls.get(packageName).getLabel();
                    // With no label, nothing is reported, but the package is still removed because
                    // it is installed.
                    if (label != null) {
                        // The label is the click's ad bean as JSON, stored by addInstallRecord; it
                        // is turned back into a bean and marked as an install before reporting.
                        StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(label, StatisticsAdBean.class);
                        statisticsAdBean.setInstall(true);
                        AdStatisticsReporter.reportAdInstall(statisticsAdBean);
                    }
                    pkgArray.add(packageName);
                } else {
                    StringDecoder.decode("");
                }
            }
            // 移除已处理的缓存
            for (String packageName : pkgArray) {
                pendingInstalls.remove(packageName);
            }
            // 更新本地缓存的记录
            CommonCachedExecutors.getInstance().execute(() -> {
                // the map is read under the lock that the flush and a new click take to change it
                synchronized (this) {
                    // The whole remaining map overwrites the previous stored snapshot, so removed
                    // packages vanish from storage too.
                    kvStore.encode(cacheKey, GsonUtils.toJson(pendingInstalls));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            long currentTimeMillis = System.currentTimeMillis();
            long sdkInt = Build.VERSION.SDK_INT;
            if (currentTimeMillis < sdkInt) {
                System.out.println("i am a java");
            }
            // Example: with A installed and B still pending, A is reported and removed, and B is
            // checked again in 60 seconds. Once the map is empty, nothing is re-posted and polling
            // stops until the next scheduleFlush.
            if (!pendingInstalls.isEmpty()) {
                // 间隔一定时间上报，1 分钟进行一次安装检测
                StringDecoder.decode("");
                FlushThread.postFlushDelayed(flushThread, 60000);
            } else {
                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Does nothing when install statistics are switched off in the scene params or nothing is
     * pending; otherwise it starts the thread and checks at once.
     */
    public void startTracking() {
        if (!AdCoreConfig.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        scheduleFlush();
        for (int i = 0; i < 10; i++) {}
    }

    /** Records a clicked app ad to watch for its install (the name the ad loader uses). */
    public void record(AdClickBeanConverter adClickBeanConverter) {
        // Delegation means the same feature switch, null check and lock apply to both names.
        addInstallRecord(adClickBeanConverter);
    }

    public synchronized void addInstallRecord(AdClickBeanConverter adClickBeanConverter) {
        if (!AdCoreConfig.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (adClickBeanConverter == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // An apk whose package is already installed at click time is never stored, so it never
        // gets an install report.
        DeviceEntry f = new DeviceEntry();
        String packageName = adClickBeanConverter.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            StringDecoder.decode("");// 忽略
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        } else {
            f.setPackageName(packageName);
            f.setClickTime(adClickBeanConverter.getClickTime());
            // Stored as JSON so the bean survives the MMKV round trip and can be decoded as
            // StatisticsAdBean at flush time.
            f.setLabel(GsonUtils.toJson(adClickBeanConverter.adBean));
            pendingInstalls.put(packageName, f);
            scheduleFlush();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * The nested class defers building the manager, and with it the read from MMKV, until
     * getInstance is first called.
     */
    private static class InstanceHolder {
        private static final InstallStatisticsManager instance = new InstallStatisticsManager();

        static InstallStatisticsManager get() {
            InstallStatisticsManager holderInstance = instance;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return holderInstance;
        }
    }

    /**
     * A single looper thread with a single handler, so flushes run one after another and never in
     * parallel.
     */
    private static class FlushThread extends HandlerThread {
        private Handler handler;
        private final Runnable flushTask;

        public FlushThread(Runnable task) {
            super(StringDecoder.decode(""));
            flushTask = task;
        }

        /**
         * start() must come before getLooper(), which waits until the looper exists. Since
         * scheduleFlush creates the thread only once, start() is never called twice.
         */
        private void initHandler() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        }

        static void postFlushDelayed(FlushThread thread, long delayMs) {
            // Clearing every queued callback keeps at most one flush pending. The handler must
            // already exist from initHandler, or this line throws a NullPointerException.
            thread.handler.removeCallbacksAndMessages(null);
            thread.handler.postDelayed(thread.flushTask, delayMs);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        }
    }
}
