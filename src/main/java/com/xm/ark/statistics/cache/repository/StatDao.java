package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Rows of the offline statistics cache ({@link Stat}): stored, picked for an upload, marked sent,
 * cleared. {@link StatDaoImpl} implements it for the hand-written database class; the
 * annotations let Room's processor generate it as well.
 */
@Dao
public interface StatDao {

    /** Rows older than this are dropped unsent. */
    long EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** At most this many rows go in one upload. */
    int BATCH_LIMIT = 100;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /** Rows not yet sent and not in an upload, oldest first. */
    @Query("SELECT * FROM table_stat_event WHERE uploaded = 0 AND is_upload = 0 ORDER BY stat_time ASC LIMIT 100")
    List<Stat> queryPending();

    /** The number of rows not yet sent. */
    @Query("SELECT COUNT(*) FROM table_stat_event WHERE uploaded = 0")
    int count();

    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:sessionIds)")
    void markUploading(List<String> sessionIds);

    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:sessionIds)")
    void markUploaded(List<String> sessionIds);

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    @Query("DELETE FROM table_stat_event WHERE stat_time < (CAST(strftime('%s','now') AS INTEGER) * 1000 - 604800000)")
    void deleteExpired();
}
