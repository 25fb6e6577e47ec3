package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor of 通话记录表
 *
 * @see Cursor
 */
public final class CallLogEntityCursor extends Cursor<CallLogEntity> {
    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;

    private static final int __ID_callId = CallLogEntity_.callId.id;
    private static final int __ID_name = CallLogEntity_.name.id;
    private static final int __ID_number = CallLogEntity_.number.id;
    private static final int __ID_date = CallLogEntity_.date.id;
    private static final int __ID_time = CallLogEntity_.time.id;
    private static final int __ID_type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CallLogEntity entity) {
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String number = entity.getNumber();
        int __id4 = number != null ? __ID_number : 0;
        long id = Cursor.collect313311(this.cursor, entity.getId(), Cursor.PUT_FLAG_FIRST | Cursor.PUT_FLAG_COMPLETE,
                __id3, name, __id4, number, 0, null,
                0, null, __ID_callId, entity.getCallId(), __ID_date, entity.getDate(),
                __ID_time, entity.getTime(), __ID_type, entity.getType(), 0, 0, 0, 0, 0, (float) 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
