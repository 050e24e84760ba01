/*
 * Writes a PeriUserInfo into the object store in three native calls. The first call carries the
 * four strings, the middle one four longs, and the last the int-sized values plus the object id.
 * Only the last call returns the assigned id, which put copies onto the entity. The factory
 * creates one cursor per transaction handle.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriUserInfo, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriUserInfoCursor extends Cursor<PeriUserInfo> {
    private static final int __ID_uid = PeriUserInfo_.uid.id;
    private static final int __ID_gender = PeriUserInfo_.gender.id;
    private static final int __ID_age = PeriUserInfo_.age.id;
    private static final int __ID_nickName = PeriUserInfo_.nickName.id;
    private static final int __ID_avatar = PeriUserInfo_.avatar.id;
    private static final int __ID_role = PeriUserInfo_.role.id;
    private static final int __ID_online = PeriUserInfo_.online.id;
    private static final int __ID_balance = PeriUserInfo_.balance.id;
    private static final int __ID_vipMember = PeriUserInfo_.vipMember.id;
    private static final int __ID_country = PeriUserInfo_.country.id;
    private static final int __ID_vipExpiredDate = PeriUserInfo_.vipExpiredDate.id;
    private static final int __ID_avatarFrameId = PeriUserInfo_.avatarFrameId.id;
    /**
     * totalCost's id is resolved like the others, but put sends it without a null check.
     */
    private static final int __ID_totalCost = PeriUserInfo_.totalCost.id;

    public PeriUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriUserInfo_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriUserInfo entity) {
        return entity.id;
    }

    @Override
    public long put(PeriUserInfo entity) {
        Long uid = entity.uid;
        Integer gender = entity.gender;
        Integer age = entity.age;
        String nickName = entity.nickName;
        String avatar = entity.avatar;
        Integer role = entity.role;
        Integer online = entity.online;
        Long balance = entity.balance;
        String country = entity.country;
        // The date is copied so that its null check and getTime() use the same reference.
        java.util.Date vipExpiredDate = entity.vipExpiredDate;
        String avatarFrameId = entity.avatarFrameId;
        // Flag 1 opens the put with nickName, avatar, country and avatarFrameId. Id 0 is passed
        // because only the closing call carries the object's id.
        collect400000(cursor, 0, 1, nickName != null ? __ID_nickName : 0, nickName, avatar != null ? __ID_avatar : 0, avatar, country != null ? __ID_country : 0, country, avatarFrameId != null ? __ID_avatarFrameId : 0, avatarFrameId);
        // Flag 0 marks a middle call holding uid, balance, vipExpiredDate as milliseconds from
        // getTime(), and totalCost. Being primitive, totalCost is always sent with its id, so an
        // untouched object stores 0 instead of leaving the slot unset.
        collect004000(cursor, 0, 0, uid != null ? __ID_uid : 0, uid != null ? uid : 0L, balance != null ? __ID_balance : 0, balance != null ? balance : 0L, vipExpiredDate != null ? __ID_vipExpiredDate : 0, vipExpiredDate != null ? vipExpiredDate.getTime() : 0L, __ID_totalCost, entity.totalCost);
        // Flag 2 closes the put. vipMember always goes out as 1 or 0, and online fills a long
        // slot, leaving the third long slot empty. gender, age and role take the int slots.
        // entity.id, which is 0 for a new object, receives the assigned id.
        long __assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, (byte[]) null, __ID_vipMember, entity.vipMember ? 1 : 0, online != null ? __ID_online : 0, online != null ? online : 0, 0, 0L, gender != null ? __ID_gender : 0, gender != null ? gender : 0, age != null ? __ID_age : 0, age != null ? age : 0, role != null ? __ID_role : 0, role != null ? role : 0, 0, 0.0F, 0, 0.0D);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriUserInfo> {
        @Override
        public Cursor<PeriUserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriUserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
