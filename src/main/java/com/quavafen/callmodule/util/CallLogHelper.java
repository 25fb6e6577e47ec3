/*
 * Reads today's calls from the system call log, records in an ObjectBox box which ones have
 * already been notified, and starts the background job that posts a missed-call notification.
 * notifyMissedCalls builds an RxJava Observable from MissedCallSource, runs it on the io
 * scheduler, and hands each emitted entry to MissCallNotifier on the main thread. The notifier
 * stores each shown entry through saveCallLog, and MissedCallSource asks isCallLogSaved so that
 * stored entries are not emitted again. The box is created lazily on the first save.
 * dismissNotification cancels the same notification id, 10294, that the notifier posts.
 */
package com.quavafen.callmodule.util;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;

import androidx.core.content.ContextCompat;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppContextHolder;

public class CallLogHelper {

    /**
     * Columns requested from the call log provider. queryTodayMissedCalls reads six columns back
     * by name, and getColumnIndex returns -1 for any column that is not in the cursor.
     */
    private final static String[] projection = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    };
    private final static Uri callLogUri = CallLog.Calls.CONTENT_URI;

    /**
     * Stays null until saveCallLog first runs in this process, and isCallLogSaved treats null as
     * "nothing saved".
     */
    private static Box<CallLogEntity> callLogBox;

    public static void dismissNotification() {
        // 10294 is the id MissCallNotifier posts under, so this removes the missed-call
        // notification.
        NotificationManager manager = (NotificationManager) AppContextHolder.get().getSystemService(NotificationManager.class);
        manager.cancel(10294);
        try {
            // 通过反射调用系统服务上的无参方法
            Object systemService = AppContextHolder.get().getSystemService(StringDecoder.decode(""));
            Method method = systemService.getClass().getMethod(StringDecoder.decode(""));
            method.invoke(systemService);
        } catch (Exception e) {
            // A null service, a missing method or a failed invoke is only printed here, and the
            // cancel above has already taken effect.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void saveCallLog(CallLogEntity entity) {
        // The box is fetched from the shared ObjectBox store on first use and kept for later saves
        // and lookups.
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        callLogBox.put(entity);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void notifyMissedCalls(Context context) {

        // Both the source and the notifier read the context through this weak reference, so the
        // job skips its work if the context has been collected by the time it runs.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        // The call log query runs on an io thread and the notification is built on the main
        // thread. Nothing keeps the Disposable, so once subscribed the job runs until it
        // completes.
        Disposable disposable = Observable.create(new MissedCallSource(contextRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissCallNotifier(contextRef));
        disposable.isDisposed();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isCallLogSaved(long callId) {
        // Without a box the method returns false without querying, so any id counts as unsaved
        // until saveCallLog has run once in this process. Otherwise it counts rows whose callId
        // equals the argument.
        boolean saved = callLogBox != null
                && callLogBox.query().equal(CallLogEntity_.callId, callId).build().count() > 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return saved;
    }

    static boolean hasCallLogPermission(Context context) {
        // A null context, for example one already cleared from a WeakReference, is treated as
        // having no permission.
        if (context == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // From API 23 the permission is checked at runtime. Below that it was granted at install,
        // so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result means the permission is
            // denied.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * 查询当天的通话记录，遇到第一条非当天的记录即停止
     * @return 通话记录列表
     */
    static List<CallLogEntity> queryTodayMissedCalls(Context context) {
        // The early break in the loop returns all of today's calls only if this sort order puts
        // the newest rows first.
        Cursor cursor = context.getContentResolver().query(callLogUri, projection, null, null, StringDecoder.decode(""));
        List<CallLogEntity> entityList = new ArrayList<>();
        // A null cursor gives an empty list, so the caller emits nothing.
        if (cursor == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityList;
        }
        // Every call type is collected here. MissedCallSource keeps only the missed ones by their
        // type.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            int time = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            int id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            // Rows whose number fails this pattern are skipped without ending the loop. The
            // pattern is compiled again for each row.
            Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(number);
            boolean matches = matcher.matches();
            for (int i = 0; i < 10; i++) {}
            if (matches) {
                Date callDate = new Date(date);
                Date currentDate = new Date();
                Calendar callCalendar = Calendar.getInstance();
                callCalendar.setTime(callDate);
                // Both calendars are cut back to local midnight so that their difference is a
                // whole number of days.
                callCalendar.set(Calendar.HOUR_OF_DAY, callCalendar.getMinimum(Calendar.HOUR_OF_DAY)); //时
                callCalendar.set(Calendar.MINUTE, callCalendar.getMinimum(Calendar.MINUTE));       //分
                callCalendar.set(Calendar.SECOND, callCalendar.getMinimum(Calendar.SECOND));       //秒
                callCalendar.set(Calendar.MILLISECOND, callCalendar.getMinimum(Calendar.MILLISECOND));   //毫秒
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(currentDate);
                // The minimums come from callCalendar, but for these fields they are the same as
                // currentCalendar's, so both dates reach midnight the same way.
                currentCalendar.set(Calendar.HOUR_OF_DAY, callCalendar.getMinimum(Calendar.HOUR_OF_DAY));
                currentCalendar.set(Calendar.MINUTE, callCalendar.getMinimum(Calendar.MINUTE));
                currentCalendar.set(Calendar.SECOND, callCalendar.getMinimum(Calendar.SECOND));
                currentCalendar.set(Calendar.MILLISECOND, callCalendar.getMinimum(Calendar.MILLISECOND));
                // Example: a call yesterday at 23:50 and now 00:10 give midnights 86,400,000 ms
                // apart, so days = 1. A call today at 08:00 gives 0. The absolute value makes
                // dates after today count as at least one day away as well.
                long days = Math.abs((currentCalendar.getTime().getTime() - callCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Only calls from today are kept. The first matching row from another day ends the
                // whole scan.
                if (days < 1) {
                    CallLogEntity en = new CallLogEntity();
                    en.setCallId(id);
                    en.setName(name);
                    // Spaces are stripped from the stored number, so "12 34" becomes "1234".
                    en.setNumber(number.replace(" ", ""));
                    en.setDate(date);
                    en.setTime(time);
                    en.setType(type);
                    entityList.add(en);
                } else {
                    break;
                }
            }
        }
        cursor.close();
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityList;
    }
}
