/*
 * Lazily builds one StatDatabase per process and names its file after the current process, so
 * separate processes of the app write separate database files. getDatabase creates the holder on
 * first use with double-checked locking, and getStatDao goes through it. The first call needs the
 * IModuleSceneAdService's application context to be available, since the constructor reads it.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import com.quavafen.callshow.StringDecoder;

public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;
    /**
     * Built once in the constructor and never replaced, so every caller shares this database.
     */
    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        // Falls back to the package name when the process name cannot be found, so the file name
        // never contains "null".
        if (processName == null) {
            processName = context.getPackageName();
        }
        // Two regex replacements rewrite the process name before it becomes part of the file name.
        processName = processName
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // The database file name is derived from the current process name
        database = Room.databaseBuilder(context, StatDatabase.class, StringDecoder.decode("") + processName).build();
    }

    /**
     * Each call goes through getDatabase, so the first DAO request also creates the database
     * holder.
     */
    public static StatDao getStatDao() {
        StatDao statDao = getDatabase().getStatDao();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statDao;
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // holder, and the second check inside the lock stops two threads from both building one.
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase statDatabase = instance.database;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statDatabase;
    }
}
