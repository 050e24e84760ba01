/*
 * Static description of PeriUserInfo for the object store, built once at class load. It covers the
 * name, entity id, fourteen properties, the cursor factory and the id getter. The EntityInfo
 * methods only return these constants. PeriUserInfoCursor resolves every non-id property id from
 * here, so the numbers here decide which stored property each field lands in.
 */
package com.lorsalin.pusa.base.model.user;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriUserInfo to the store (entity id 5, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriUserInfo_ implements EntityInfo<PeriUserInfo> {
    public static final String __DB_NAME = "PeriUserInfo";
    public static final Class<PeriUserInfo> __ENTITY_CLASS = PeriUserInfo.class;
    public static final int __ENTITY_ID = 5;
    public static final CursorFactory<PeriUserInfo> __CURSOR_FACTORY = new PeriUserInfoCursor.Factory();
    public static final PeriUserInfoIdGetter __ID_GETTER = new PeriUserInfoIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriUserInfo_ __INSTANCE = new PeriUserInfo_();
    /**
     * Position 0, property id 1. true marks it as the id property, which stays 0 until a put
     * assigns a value.
     */
    public static final Property<PeriUserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PeriUserInfo> uid = new Property<>(__INSTANCE, 1, 2, Long.class, "uid");
    public static final Property<PeriUserInfo> gender = new Property<>(__INSTANCE, 2, 3, Integer.class, "gender");
    public static final Property<PeriUserInfo> age = new Property<>(__INSTANCE, 3, 4, Integer.class, "age");
    public static final Property<PeriUserInfo> nickName = new Property<>(__INSTANCE, 4, 5, String.class, "nickName");
    public static final Property<PeriUserInfo> avatar = new Property<>(__INSTANCE, 5, 6, String.class, "avatar");
    public static final Property<PeriUserInfo> role = new Property<>(__INSTANCE, 6, 7, Integer.class, "role");
    public static final Property<PeriUserInfo> online = new Property<>(__INSTANCE, 7, 8, Integer.class, "online");
    /**
     * Boxed Long, so the store can hold no balance at all, which getBalance then reports as 0.
     */
    public static final Property<PeriUserInfo> balance = new Property<>(__INSTANCE, 8, 9, Long.class, "balance");
    /**
     * Primitive boolean type; the cursor always writes it as 1 or 0 and never leaves it unset.
     */
    public static final Property<PeriUserInfo> vipMember = new Property<>(__INSTANCE, 9, 10, boolean.class, "vipMember");
    public static final Property<PeriUserInfo> country = new Property<>(__INSTANCE, 10, 11, String.class, "country");
    /**
     * Typed as Date; the cursor converts it to epoch milliseconds before sending.
     */
    public static final Property<PeriUserInfo> vipExpiredDate = new Property<>(__INSTANCE, 11, 12, Date.class, "vipExpiredDate");
    public static final Property<PeriUserInfo> avatarFrameId = new Property<>(__INSTANCE, 12, 13, String.class, "avatarFrameId");
    /**
     * Primitive long with position 13 and id 14. As the last property, a new one would follow at
     * 14 and 15.
     */
    public static final Property<PeriUserInfo> totalCost = new Property<>(__INSTANCE, 13, 14, long.class, "totalCost");
    @SuppressWarnings("unchecked")
    public static final Property<PeriUserInfo>[] __ALL_PROPERTIES = new Property[]{id, uid, gender, age, nickName, avatar, role, online, balance, vipMember, country, vipExpiredDate, avatarFrameId, totalCost};
    public static final Property<PeriUserInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriUserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriUserInfo>[] getAllProperties() {
        // Returns the shared static array itself, so writing into it changes it for all callers.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriUserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriUserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriUserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriUserInfoIdGetter implements IdGetter<PeriUserInfo> {
        @Override
        public long getId(PeriUserInfo object) {
            return object.id;
        }
    }
}
