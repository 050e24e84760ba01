/*
 * Writes PeriMockVideoMessage objects for the store with a single collect313311 call per put, then
 * copies the key the store returns into the entity's id. Property ids are read once from
 * PeriMockVideoMessage_ into static fields. The factory gives the store one cursor per
 * transaction.
 */
package com.lorsalin.pusa.base.model.msg;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriMockVideoMessage, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriMockVideoMessageCursor extends Cursor<PeriMockVideoMessage> {
    private static final int __ID_receivedTime = PeriMockVideoMessage_.receivedTime.id;
    private static final int __ID_extra = PeriMockVideoMessage_.extra.id;
    private static final int __ID_fromType = PeriMockVideoMessage_.fromType.id;
    private static final int __ID_uid = PeriMockVideoMessage_.uid.id;
    private static final int __ID_myUid = PeriMockVideoMessage_.myUid.id;
    private static final int __ID_url = PeriMockVideoMessage_.url.id;

    public PeriMockVideoMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriMockVideoMessage_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriMockVideoMessage entity) {
        return entity.id;
    }

    @Override
    public long put(PeriMockVideoMessage entity) {
        String extra = entity.extra;
        String url = entity.url;
        // Slots by type: the strings are extra and url, with the third string and the byte array
        // unused. The longs are receivedTime, uid and myUid, and the int is fromType; the rest are
        // unused. A null string goes in with id 0, so that property is not written. The numbers
        // are always written.
        long __assignedId = collect313311(cursor, entity.id, 3, extra != null ? __ID_extra : 0, extra, url != null ? __ID_url : 0, url, 0, null, 0, (byte[]) null, __ID_receivedTime, entity.receivedTime, __ID_uid, entity.uid, __ID_myUid, entity.myUid, __ID_fromType, entity.fromType, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriMockVideoMessage> {
        @Override
        public Cursor<PeriMockVideoMessage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriMockVideoMessageCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
