/*
 * Room entity for one cached statistics event, stored as a row of table_stat_event. The unique
 * index on session_id lets only one row hold a given session id. toString renders the event as its
 * name followed by the session id in parentheses.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.ErrorFormatter;

@Entity(tableName = "table_stat_event",
        indices = {@Index(unique = true, value = {"session_id"})})
public class Stat {

    // Room assigns this key when the row is inserted, so a new Stat keeps 0 here until then.
    @PrimaryKey(autoGenerate = true)
    int id;
    @ColumnInfo(name = "stat_content")
    public String content;
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
    // Covered by the unique index, so a second row with the same session id breaks that index.
    @ColumnInfo(name = "session_id")
    public String sessionId;
    @ColumnInfo(name = "stat_time")
    public long statCacheTime;
    @ColumnInfo(name = "stat_event_name")
    public String eventName;
    // Stored in is_upload, a separate column from uploaded (uploadSuccess), so both flags are kept
    // side by side.
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @Override
    public String toString() {
        // For example, event "launch" with session "s1" gives the builder "launch(" and hands
        // ErrorFormatter.concat the session id and ')', yielding "launch(s1)".
        return ErrorFormatter.concat(new StringBuilder().append(eventName).append('('), sessionId, ')');
    }
}
