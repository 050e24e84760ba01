/*
 * Describes to ObjectBox how PeriViolationUserInfo objects are stored: the entity's name and id
 * 17, its two properties uid and id, which property is the ID, the cursor factory used to read and
 * write rows, and how to read an object's ID. One shared __INSTANCE is created first so that each
 * Property built after it can point back to it. Static fields initialise in textual order, so
 * moving __INSTANCE below the properties would hand them null.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PeriViolationUserInfo_ implements EntityInfo<PeriViolationUserInfo> {

    public static final String __DB_NAME = "PeriViolationUserInfo";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "PeriViolationUserInfo";

    public final static PeriViolationUserInfo_ __INSTANCE = new PeriViolationUserInfo_();

    /**
     * The ordinal of each Property, 0 for uid and 1 for id, matches its index in __ALL_PROPERTIES;
     * the second number is the property id.
     */
    public final static Property<PeriViolationUserInfo> uid = new Property<>(__INSTANCE, 0, 1, String.class, "uid");

    public final static Property<PeriViolationUserInfo> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", /* not-null */ true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<PeriViolationUserInfo>[] __ALL_PROPERTIES = new Property[]{
            uid,
            id
    };

    public final static Property<PeriViolationUserInfo> __ID_PROPERTY = id;

    public final static CursorFactory<PeriViolationUserInfo> __CURSOR_FACTORY = new PeriViolationUserInfoCursor.Factory();

    public final static PeriViolationUserInfoIdGetter __ID_GETTER = new PeriViolationUserInfoIdGetter();

    @Override
    public String getDbName() {
        return "PeriViolationUserInfo";
    }

    @Override
    public Class<PeriViolationUserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final Class<PeriViolationUserInfo> __ENTITY_CLASS = PeriViolationUserInfo.class;

    @Override
    public String getEntityName() {
        return "PeriViolationUserInfo";
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    @Override
    public CursorFactory<PeriViolationUserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PeriViolationUserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<PeriViolationUserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<PeriViolationUserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Looks up the ID of the given object.
     */
    public static final class PeriViolationUserInfoIdGetter implements IdGetter<PeriViolationUserInfo> {
        @Override
        public long getId(PeriViolationUserInfo object) {
            return object.id;
        }
    }

}
