/*
 * Writes PeriCountryInfoVoJson objects for the store. put packs the one string property into a
 * single collect313311 call, takes the id the store returns and stores it back in the entity. The
 * factory lets the store build one cursor per transaction, and the property id comes from
 * PeriCountryInfoVoJson_.
 */
package com.lorsalin.pusa.base.model.country;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriCountryInfoVoJson, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriCountryInfoVoJsonCursor extends Cursor<PeriCountryInfoVoJson> {
    private static final int __ID_content = PeriCountryInfoVoJson_.content.id;

    public PeriCountryInfoVoJsonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriCountryInfoVoJson_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriCountryInfoVoJson entity) {
        return entity.id;
    }

    @Override
    public long put(PeriCountryInfoVoJson entity) {
        String content = entity.content;
        // Only the first of the three string slots is used. Flag 3 makes this single call both the
        // first and the completing one, and an entity id of 0 asks the store for a new key.
        long __assignedId = collect313311(cursor, entity.id, 3, content != null ? __ID_content : 0, content, 0, null, 0, null, 0, (byte[]) null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriCountryInfoVoJson> {
        @Override
        public Cursor<PeriCountryInfoVoJson> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriCountryInfoVoJsonCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
