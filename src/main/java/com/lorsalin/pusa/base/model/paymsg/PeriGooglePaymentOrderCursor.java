/*
 * Writes PeriGooglePaymentOrder objects for the store with one collect313311 call per put and
 * copies the returned key into the entity's id. Property ids come from PeriGooglePaymentOrder_ and
 * are read once into static fields. The factory makes one cursor per transaction.
 */
package com.lorsalin.pusa.base.model.paymsg;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriGooglePaymentOrder, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriGooglePaymentOrderCursor extends Cursor<PeriGooglePaymentOrder> {
    private static final int __ID_orderId = PeriGooglePaymentOrder_.orderId.id;
    private static final int __ID_content = PeriGooglePaymentOrder_.content.id;
    private static final int __ID_sign = PeriGooglePaymentOrder_.sign.id;
    private static final int __ID_reported = PeriGooglePaymentOrder_.reported.id;
    private static final int __ID_createdTime = PeriGooglePaymentOrder_.createdTime.id;

    public PeriGooglePaymentOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriGooglePaymentOrder_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriGooglePaymentOrder entity) {
        return entity.id;
    }

    @Override
    public long put(PeriGooglePaymentOrder entity) {
        String orderId = entity.orderId;
        String content = entity.content;
        String sign = entity.sign;
        // The string slots hold orderId, content and sign; the long slots hold createdTime and
        // then two unused slots; the int slot holds reported. Null strings go in with id 0 and are
        // not written. __ID_sign is 6, not 4, because it carries the property id from the
        // metadata, not the field position.
        long __assignedId = collect313311(cursor, entity.id, 3, orderId != null ? __ID_orderId : 0, orderId, content != null ? __ID_content : 0, content, sign != null ? __ID_sign : 0, sign, 0, (byte[]) null, __ID_createdTime, entity.createdTime, 0, 0L, 0, 0L, __ID_reported, entity.reported, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // Writing the key back makes a later put of the same object update its record instead of
        // adding a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriGooglePaymentOrder> {
        @Override
        public Cursor<PeriGooglePaymentOrder> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriGooglePaymentOrderCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
