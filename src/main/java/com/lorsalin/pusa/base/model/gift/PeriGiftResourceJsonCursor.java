/*
 * Writes PeriGiftResourceJson entities into the ObjectBox store: the factory builds a cursor for
 * each transaction handle, put sends the content column to the native store and records the
 * returned id on the entity, and getId reads the id through the id getter held by
 * PeriGiftResourceJson_.
 */
package com.lorsalin.pusa.base.model.gift;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PeriGiftResourceJsonCursor extends Cursor<PeriGiftResourceJson> {
    /**
     * Property id of content, taken from PeriGiftResourceJson_ so both classes agree; it is 2
     * there.
     */
    private static final int __ID_content = PeriGiftResourceJson_.content.id;
    private static final PeriGiftResourceJson_.PeriGiftResourceJsonIdGetter ID_GETTER = PeriGiftResourceJson_.__ID_GETTER;

    public PeriGiftResourceJsonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriGiftResourceJson_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PeriGiftResourceJson entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PeriGiftResourceJson entity) {
        String content = entity.getContent();
        // For a null content the call gets property id 0 in place of the content id, the same 0
        // passed for every unused slot in the call.
        int __id = content != null ? __ID_content : 0;
        // Writes the content property and stores the id assigned by the database back on the entity.
        long __assignedId = collect313311(this.cursor, entity.id, 3, __id, content, 0, (String)null, 0, (String)null, 0, (byte[])null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriGiftResourceJson> {
        public Factory() {
        }

        @Override
        public Cursor<PeriGiftResourceJson> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Each call wraps the given native cursor handle in a new cursor bound to that
            // transaction.
            return new PeriGiftResourceJsonCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
