/*
 * Writes PeriViolationUserInfo records through ObjectBox. The Factory builds one cursor per
 * transaction and native cursor handle, and getId reads the record's id. put sends uid in a single
 * collect call, then stores the id the store returns back on the entity.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriViolationUserInfo, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriViolationUserInfoCursor extends Cursor<PeriViolationUserInfo> {
    /**
     * Property id of uid, read once; put passes it only when uid is non-null.
     */
    private static final int __ID_uid = PeriViolationUserInfo_.uid.id;

    public PeriViolationUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriViolationUserInfo_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriViolationUserInfo entity) {
        return entity.id;
    }

    @Override
    public long put(PeriViolationUserInfo entity) {
        String uid = entity.uid;
        long __assignedId = collect313311(cursor, entity.id, 3, uid != null ? __ID_uid : 0, uid, 0, null, 0, null, 0, (byte[]) null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // Writing the id back means a record put with id 0 gets its new id, so a second put of the
        // same object updates it rather than inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriViolationUserInfo> {
        @Override
        public Cursor<PeriViolationUserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriViolationUserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
