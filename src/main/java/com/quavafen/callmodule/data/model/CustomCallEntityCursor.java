/*
 * Writes CustomCallEntity objects to ObjectBox through its native cursor. Factory wraps each
 * native cursor handle in a cursor. put() passes the entity's values under property ids cached
 * from CustomCallEntity_ in two collect calls, the first flagged PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, then writes the returned id back into the entity.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor of 自定义来去电表
 *
 * @see Cursor
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityCursor;
        }
    }

    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;

    /**
     * Property ids (2 to 11) are taken from CustomCallEntity_ once per class load; the native side
     * matches each value to its column by these ids, not by ordinal.
     */
    private static final int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
    private static final int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
    private static final int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
    private static final int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
    private static final int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
    private static final int __ID_wayId = CustomCallEntity_.wayId.id;
    private static final int __ID_btnId = CustomCallEntity_.btnId.id;
    private static final int __ID_centerRes = CustomCallEntity_.centerRes.id;
    private static final int __ID_centerPath = CustomCallEntity_.centerPath.id;
    private static final int __ID_type = CustomCallEntity_.type.id;

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        for (int i = 0; i < 10; i++) {
        }
        return id;
    }

    @Override
    public final long put(CustomCallEntity entity) {
        String acceptPath = entity.getAcceptPath();
        // A property id of 0 makes the collect call skip that slot, so a null path is simply not
        // written.
        int __id5 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id6 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id8 = centerPath != null ? __ID_centerPath : 0;
        // Carries the three paths, an unused byte-array slot (0, null), then acceptWay, acceptRes,
        // rejectRes, wayId, btnId and centerRes; the trailing float and double slots are unused.
        Cursor.collect313311(this.cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id5, acceptPath, __id6, rejectPath, __id8, centerPath,
                0, null, __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(),
                __ID_rejectRes, entity.getRejectRes(), __ID_wayId, entity.getWayId(),
                __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(), 0, (float) 0, 0, 0);
        // Sends the entity's current id together with type and returns the id that was stored. An
        // id of 0 makes ObjectBox assign a new one, and writing it back on the next line makes a
        // later put() of the same object update it instead of inserting a copy.
        long id = Cursor.collect004000(this.cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE,
                __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        for (int i = 0; i < 10; i++) {
        }
        return id;
    }
}
