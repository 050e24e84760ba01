/*
 * Static description of PeriRemoteUserInfo for the object store, built once when the class loads.
 * It covers the name, entity id, the five properties, the cursor factory and the id getter. The
 * EntityInfo methods only return these constants. PeriRemoteUserInfoCursor takes its four string
 * property ids from here, so the cursor and this class must agree.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriRemoteUserInfo to the store (entity id 4, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriRemoteUserInfo_ implements EntityInfo<PeriRemoteUserInfo> {
    public static final String __DB_NAME = "PeriRemoteUserInfo";
    public static final Class<PeriRemoteUserInfo> __ENTITY_CLASS = PeriRemoteUserInfo.class;
    public static final int __ENTITY_ID = 4;
    public static final CursorFactory<PeriRemoteUserInfo> __CURSOR_FACTORY = new PeriRemoteUserInfoCursor.Factory();
    public static final PeriRemoteUserInfoIdGetter __ID_GETTER = new PeriRemoteUserInfoIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriRemoteUserInfo_ __INSTANCE = new PeriRemoteUserInfo_();
    /**
     * Position 0, property id 1. true marks it as the id property, whose value is 0 on an object
     * until the store assigns one.
     */
    public static final Property<PeriRemoteUserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PeriRemoteUserInfo> avatar = new Property<>(__INSTANCE, 1, 2, String.class, "avatar");
    /**
     * uid is kept as a String property, not a number, with position 2 and id 3.
     */
    public static final Property<PeriRemoteUserInfo> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public static final Property<PeriRemoteUserInfo> nickName = new Property<>(__INSTANCE, 3, 4, String.class, "nickName");
    /**
     * The four strings take ids 2 to 5 in declaration order. The cursor sends exactly these
     * numbers, so renumbering one here changes which stored property receives a value.
     */
    public static final Property<PeriRemoteUserInfo> avatarFrameId = new Property<>(__INSTANCE, 4, 5, String.class, "avatarFrameId");
    @SuppressWarnings("unchecked")
    public static final Property<PeriRemoteUserInfo>[] __ALL_PROPERTIES = new Property[]{id, avatar, uid, nickName, avatarFrameId};
    public static final Property<PeriRemoteUserInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriRemoteUserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriRemoteUserInfo>[] getAllProperties() {
        // Returns the one static array, not a copy; writing into it affects every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriRemoteUserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriRemoteUserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriRemoteUserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriRemoteUserInfoIdGetter implements IdGetter<PeriRemoteUserInfo> {
        @Override
        public long getId(PeriRemoteUserInfo object) {
            // Reads the id field directly, the same field the cursor overwrites after each put.
            return object.id;
        }
    }
}
