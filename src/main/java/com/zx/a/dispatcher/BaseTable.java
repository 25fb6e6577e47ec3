/*
 * Abstract base for a table object: each subclass names its table and its database, and opens
 * connections through a shared BaseDatabase. That BaseDatabase must be assigned to helper2 before
 * either connection getter is called, or the getter fails fast. onUpgrade is an empty hook that
 * subclasses may override.
 */
package com.zx.a.dispatcher;

import android.database.sqlite.SQLiteDatabase;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseTable {
    /**
     * Assigned from outside this class. While it is null, both getHelper and getWritableDatabase2
     * throw a RuntimeException instead of returning a connection.
     */
    public BaseDatabase helper2;

    /**
     * 获取数据表名称
     */
    public abstract String getTableName();

    /**
     * 获取数据库名称
     */
    public abstract String getDbName();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 询问连接
     */
    public final SQLiteDatabase getHelper() {
        // The message built here includes getTableName(), so the failure names the table that was
        // used before it was wired up.
        if (null == helper2) {
            throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(getTableName()).append(StringDecoder.decode("")).toString());
        }
        return helper2.getOpenHelper().getReadableDatabase();
    }

    /**
     * 读写连接
     */
    public final SQLiteDatabase getWritableDatabase2() {
        if (null == helper2) {
            throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        }
        return helper2.getOpenHelper().getWritableDatabase();
    }
}
