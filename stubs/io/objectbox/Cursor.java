// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes entities of one class. The generated subclass hands the property values to the static collect
 * methods by property id; the last call (flag PUT_FLAG_COMPLETE) gives back the entity's id, a new one
 * counted from 1 when the entity's id is 0.
 */
public abstract class Cursor<T> {
    public static final int PUT_FLAG_FIRST = 1;
    public static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;

    /** Values written by the put under way, by property id. */
    Map<Integer, Object> pending = new HashMap<>();
    /** Highest id given out so far. */
    long lastId;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    private static Cursor<?> of(long handle) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) {
            throw new IllegalStateException("Cursor is closed");
        }
        return c;
    }

    private static void value(Map<Integer, Object> row, int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
    }

    private static long finish(Cursor<?> c, long keyId, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return keyId;
        }
        long id = keyId != 0 ? keyId : c.lastId + 1;
        if (id > c.lastId) {
            c.lastId = id;
        }
        c.pending.put(c.entityInfo.getIdProperty().id, id);
        return id;
    }

    public static long collect313311(long cursor, long keyId, int flags,
                                     int idStr1, String valueStr1, int idStr2, String valueStr2,
                                     int idStr3, String valueStr3, int idBytes4, byte[] valueBytes4,
                                     int idLong5, long valueLong5, int idLong6, long valueLong6,
                                     int idLong7, long valueLong7, int idInt8, int valueInt8,
                                     int idInt9, int valueInt9, int idInt10, int valueInt10,
                                     int idFloat11, float valueFloat11, int idDouble12, double valueDouble12) {
        Cursor<?> c = of(cursor);
        Map<Integer, Object> row = c.pending;
        value(row, idStr1, valueStr1);
        value(row, idStr2, valueStr2);
        value(row, idStr3, valueStr3);
        value(row, idBytes4, valueBytes4);
        value(row, idLong5, valueLong5);
        value(row, idLong6, valueLong6);
        value(row, idLong7, valueLong7);
        value(row, idInt8, (long) valueInt8);
        value(row, idInt9, (long) valueInt9);
        value(row, idInt10, (long) valueInt10);
        value(row, idFloat11, (double) valueFloat11);
        value(row, idDouble12, valueDouble12);
        return finish(c, keyId, flags);
    }

    public static long collect400000(long cursor, long keyId, int flags,
                                     int idStr1, String valueStr1, int idStr2, String valueStr2,
                                     int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = of(cursor);
        Map<Integer, Object> row = c.pending;
        value(row, idStr1, valueStr1);
        value(row, idStr2, valueStr2);
        value(row, idStr3, valueStr3);
        value(row, idStr4, valueStr4);
        return finish(c, keyId, flags);
    }

    public static long collect004000(long cursor, long keyId, int flags,
                                     int idLong1, long valueLong1, int idLong2, long valueLong2,
                                     int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = of(cursor);
        Map<Integer, Object> row = c.pending;
        value(row, idLong1, valueLong1);
        value(row, idLong2, valueLong2);
        value(row, idLong3, valueLong3);
        value(row, idLong4, valueLong4);
        return finish(c, keyId, flags);
    }
}
