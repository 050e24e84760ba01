/*
 * Writes a PeriRemoteUserInfo into the object store in two native calls. The first call carries
 * the four text fields. The second carries only the id and returns the id the store assigned,
 * which put copies onto the object. The factory makes one cursor per transaction and native cursor
 * handle.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriRemoteUserInfo, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriRemoteUserInfoCursor extends Cursor<PeriRemoteUserInfo> {
    private static final int __ID_avatar = PeriRemoteUserInfo_.avatar.id;
    /**
     * Property ids come from PeriRemoteUserInfo_ at class load; uid resolves to 3 there.
     */
    private static final int __ID_uid = PeriRemoteUserInfo_.uid.id;
    private static final int __ID_nickName = PeriRemoteUserInfo_.nickName.id;
    private static final int __ID_avatarFrameId = PeriRemoteUserInfo_.avatarFrameId.id;

    public PeriRemoteUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriRemoteUserInfo_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriRemoteUserInfo entity) {
        return entity.id;
    }

    @Override
    public long put(PeriRemoteUserInfo entity) {
        String avatar = entity.avatar;
        String uid = entity.uid;
        String nickName = entity.nickName;
        String avatarFrameId = entity.avatarFrameId;
        // Flag 1 opens the put. Id 0 is passed because only the closing call carries the object's
        // id. Each null string goes out with property id 0 and is skipped, so a null nickName
        // sends 0 instead of 4.
        collect400000(cursor, 0, 1, avatar != null ? __ID_avatar : 0, avatar, uid != null ? __ID_uid : 0, uid, nickName != null ? __ID_nickName : 0, nickName, avatarFrameId != null ? __ID_avatarFrameId : 0, avatarFrameId);
        // Flag 2 closes the put. Every slot is empty, so this call only supplies entity.id (0 for
        // a new object) and receives the id assigned to it.
        long __assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, (byte[]) null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriRemoteUserInfo> {
        @Override
        public Cursor<PeriRemoteUserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriRemoteUserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
