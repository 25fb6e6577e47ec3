/*
 * Base for a database that is described by a name and a version. It holds an SQLiteOpenHelper, an
 * initialized flag and a map from table class to table instance.
 */
package com.zx.a.dispatcher;

import android.database.sqlite.SQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDatabase {

    public SQLiteOpenHelper helper;

    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Keyed by the table's class, so each table type has at most one instance.
     */
    public Map<Class<? extends BaseTable>, BaseTable> helpers = new HashMap<>();

    /**
     * Requires helper to be set before the first call; otherwise it throws a RuntimeException
     * whose message includes getName().
     */
    public final SQLiteOpenHelper getOpenHelper() {
        SQLiteOpenHelper openHelper = helper;
        if (openHelper == null) {
            throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode(""))
                    .append(getName())
                    .append(StringDecoder.decode(""))
                    .toString());
        }
        return openHelper;
    }

    public abstract int getVersion();

    public abstract String getName();
}
