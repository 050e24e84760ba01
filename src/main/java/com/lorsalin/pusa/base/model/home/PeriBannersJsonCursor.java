/*
 * Writes PeriBannersJson objects into an ObjectBox store through a native cursor handle. The
 * Factory is the cursor factory that PeriBannersJson_ hands out, and each cursor it builds gets
 * ids through that class's shared id getter.
 */
package com.lorsalin.pusa.base.model.home;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PeriBannersJsonCursor extends Cursor<PeriBannersJson> {
    private final static PeriBannersJson_.PeriBannersJsonIdGetter ID_GETTER = PeriBannersJson_.__ID_GETTER;

    private final static int __ID_content = PeriBannersJson_.content.id;

    public PeriBannersJsonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriBannersJson_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PeriBannersJson entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PeriBannersJson entity) {
        String content = entity.getContent();
        // Passing 0 instead of the content property id when content is null means that property is
        // not written in this put.
        int __id1 = content != null ? __ID_content : 0;

        long __assignedId = Cursor.collect313311(cursor, entity.id, 3, __id1, content, 0, null, 0, null, 0, null, 0, 0L, 0, 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the returned id on the entity makes a later put of the same object reuse that
        // record.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriBannersJson> {
        @Override
        public Cursor<PeriBannersJson> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriBannersJsonCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
