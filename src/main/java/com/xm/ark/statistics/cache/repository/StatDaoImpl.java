package com.xm.ark.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link StatDao} over the Room database's table {@code table_stat_event} (columns as in
 * {@link Stat}); every value goes in as a bound argument.
 */
public final class StatDaoImpl implements StatDao {

    private static final String TABLE = "table_stat_event";

    private final RoomDatabase database;

    public StatDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(Stat stat) {
        if (stat == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("stat_content", stat.content);
        values.put("uploaded", stat.uploadSuccess ? 1 : 0);
        values.put("session_id", stat.sessionId);
        values.put("stat_time", stat.statCacheTime);
        values.put("stat_event_name", stat.eventName);
        values.put("is_upload", stat.uploadEnable ? 1 : 0);
        db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public List<Stat> queryPending() {
        List<Stat> list = new ArrayList<>();
        try (Cursor c = db().query(new SimpleSQLiteQuery(
                "SELECT id, stat_content, uploaded, session_id, stat_time, stat_event_name, is_upload FROM "
                        + TABLE + " WHERE uploaded = ? AND is_upload = ? ORDER BY stat_time ASC LIMIT ?",
                new Object[]{0, 0, BATCH_LIMIT}))) {
            while (c.moveToNext()) {
                Stat stat = new Stat();
                stat.id = c.getInt(0);
                stat.content = c.getString(1);
                stat.uploadSuccess = c.getInt(2) != 0;
                stat.sessionId = c.getString(3);
                stat.statCacheTime = c.getLong(4);
                stat.eventName = c.getString(5);
                stat.uploadEnable = c.getInt(6) != 0;
                list.add(stat);
            }
        }
        return list;
    }

    @Override
    public int count() {
        try (Cursor c = db().query(new SimpleSQLiteQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE uploaded = ?", new Object[]{0}))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void setFlag(String column, List<String> sessionIds) {
        if (sessionIds == null || sessionIds.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(column, 1);
        SupportSQLiteDatabase db = db();
        for (String id : sessionIds) {
            db.update(TABLE, SQLiteDatabase.CONFLICT_NONE, values, "session_id = ?", new Object[]{id});
        }
    }

    @Override
    public void markUploading(List<String> sessionIds) {
        setFlag("is_upload", sessionIds);
    }

    @Override
    public void markUploaded(List<String> sessionIds) {
        setFlag("uploaded", sessionIds);
    }

    @Override
    public void deleteUploaded() {
        db().delete(TABLE, "uploaded = ?", new Object[]{1});
    }

    @Override
    public void deleteExpired() {
        db().delete(TABLE, "stat_time < ?", new Object[]{System.currentTimeMillis() - EXPIRE_MILLIS});
    }
}
