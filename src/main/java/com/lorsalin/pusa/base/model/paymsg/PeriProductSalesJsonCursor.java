/*
 * Writes a PeriProductSalesJson into the object store inside a transaction. The nested factory
 * builds one cursor per native cursor handle. put packs the id and the single text field into one
 * native collect call, then copies the returned id onto the object.
 */
package com.lorsalin.pusa.base.model.paymsg;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriProductSalesJson, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriProductSalesJsonCursor extends Cursor<PeriProductSalesJson> {
    private static final int __ID_content = PeriProductSalesJson_.content.id;

    public PeriProductSalesJsonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriProductSalesJson_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriProductSalesJson entity) {
        return entity.id;
    }

    @Override
    public long put(PeriProductSalesJson entity) {
        String content = entity.content;
        // Flag 3 combines flags 1 and 2, because this one call both opens and closes the put. Only
        // the first string slot is used; every other slot passes property id 0 and is skipped.
        long __assignedId = collect313311(cursor, entity.id, 3, content != null ? __ID_content : 0, content, 0, null, 0, null, 0, (byte[]) null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // With the assigned id written back, a later put of the same object updates that record
        // instead of adding another one.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriProductSalesJson> {
        @Override
        public Cursor<PeriProductSalesJson> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriProductSalesJsonCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
