/*
 * Writes a PeriUserDetailBean into the object store in two native calls. The first call carries
 * four strings. The second carries the remaining two strings, all the numbers and the object id,
 * and returns the id the store assigned, which put copies back onto the entity. The factory makes
 * one cursor per transaction handle.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriUserDetailBean, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriUserDetailBeanCursor extends Cursor<PeriUserDetailBean> {
    /**
     * Property ids are resolved once from PeriUserDetailBean_ at class load: uid is 2 and region
     * is 13.
     */
    private static final int __ID_uid = PeriUserDetailBean_.uid.id;
    private static final int __ID_nickName = PeriUserDetailBean_.nickName.id;
    private static final int __ID_age = PeriUserDetailBean_.age.id;
    private static final int __ID_gender = PeriUserDetailBean_.gender.id;
    private static final int __ID_intro = PeriUserDetailBean_.intro.id;
    private static final int __ID_avatarFrameId = PeriUserDetailBean_.avatarFrameId.id;
    private static final int __ID_online = PeriUserDetailBean_.online.id;
    private static final int __ID_countryCode = PeriUserDetailBean_.countryCode.id;
    private static final int __ID_followed = PeriUserDetailBean_.followed.id;
    private static final int __ID_fansNumber = PeriUserDetailBean_.fansNumber.id;
    private static final int __ID_countryIcon = PeriUserDetailBean_.countryIcon.id;
    private static final int __ID_region = PeriUserDetailBean_.region.id;

    public PeriUserDetailBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriUserDetailBean_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriUserDetailBean entity) {
        return entity.id;
    }

    @Override
    public long put(PeriUserDetailBean entity) {
        // Each field is copied into a local first, so each boxed value is read once for both its
        // null check and the value sent.
        Long uid = entity.uid;
        String nickName = entity.nickName;
        Integer age = entity.age;
        Integer gender = entity.gender;
        String intro = entity.intro;
        String avatarFrameId = entity.avatarFrameId;
        Integer online = entity.online;
        String countryCode = entity.countryCode;
        Integer followed = entity.followed;
        Long fansNumber = entity.fansNumber;
        String countryIcon = entity.countryIcon;
        String region = entity.region;
        // Flag 1 opens the put with nickName, intro, avatarFrameId and countryCode. Id 0 is passed
        // because only the closing call carries the object's id.
        collect400000(cursor, 0, 1, nickName != null ? __ID_nickName : 0, nickName, intro != null ? __ID_intro : 0, intro, avatarFrameId != null ? __ID_avatarFrameId : 0, avatarFrameId, countryCode != null ? __ID_countryCode : 0, countryCode);
        // Flag 2 closes the put. The two string slots hold countryIcon and region, and the byte
        // slot is empty. The three long slots hold uid, fansNumber and followed, whose Integer is
        // widened to long. The int slots hold age, gender and online. A null age, for example,
        // goes out as property id 0 with value 0, so the slot counts as null rather than as age 0.
        long __assignedId = collect313311(cursor, entity.id, 2, countryIcon != null ? __ID_countryIcon : 0, countryIcon, region != null ? __ID_region : 0, region, 0, null, 0, (byte[]) null, uid != null ? __ID_uid : 0, uid != null ? uid : 0L, fansNumber != null ? __ID_fansNumber : 0, fansNumber != null ? fansNumber : 0L, followed != null ? __ID_followed : 0, followed != null ? followed : 0, age != null ? __ID_age : 0, age != null ? age : 0, gender != null ? __ID_gender : 0, gender != null ? gender : 0, online != null ? __ID_online : 0, online != null ? online : 0, 0, 0.0F, 0, 0.0D);
        // Writing the returned id back turns the next put of this object into an update.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriUserDetailBean> {
        @Override
        public Cursor<PeriUserDetailBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriUserDetailBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
