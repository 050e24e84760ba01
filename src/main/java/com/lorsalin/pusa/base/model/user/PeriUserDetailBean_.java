/*
 * Describes PeriUserDetailBean to the object store as static constants created when the class
 * loads. These are the store name, entity id, thirteen properties, the cursor factory and the id
 * getter. The EntityInfo methods return them unchanged. PeriUserDetailBeanCursor reads every
 * non-id property id from here, so any property added here also needs a matching slot in its put.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriUserDetailBean to the store (entity id 2, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriUserDetailBean_ implements EntityInfo<PeriUserDetailBean> {
    public static final String __DB_NAME = "PeriUserDetailBean";
    public static final Class<PeriUserDetailBean> __ENTITY_CLASS = PeriUserDetailBean.class;
    public static final int __ENTITY_ID = 2;
    public static final CursorFactory<PeriUserDetailBean> __CURSOR_FACTORY = new PeriUserDetailBeanCursor.Factory();
    public static final PeriUserDetailBeanIdGetter __ID_GETTER = new PeriUserDetailBeanIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriUserDetailBean_ __INSTANCE = new PeriUserDetailBean_();
    /**
     * Position 0, property id 1. true makes this the id property, which is 0 on a new object until
     * the store assigns a value.
     */
    public static final Property<PeriUserDetailBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Declared Long.class to match the boxed field, so a missing uid is sent as an unset slot
     * rather than 0.
     */
    public static final Property<PeriUserDetailBean> uid = new Property<>(__INSTANCE, 1, 2, Long.class, "uid");
    public static final Property<PeriUserDetailBean> nickName = new Property<>(__INSTANCE, 2, 3, String.class, "nickName");
    public static final Property<PeriUserDetailBean> age = new Property<>(__INSTANCE, 3, 4, Integer.class, "age");
    public static final Property<PeriUserDetailBean> gender = new Property<>(__INSTANCE, 4, 5, Integer.class, "gender");
    public static final Property<PeriUserDetailBean> intro = new Property<>(__INSTANCE, 5, 6, String.class, "intro");
    public static final Property<PeriUserDetailBean> avatarFrameId = new Property<>(__INSTANCE, 6, 7, String.class, "avatarFrameId");
    public static final Property<PeriUserDetailBean> online = new Property<>(__INSTANCE, 7, 8, Integer.class, "online");
    public static final Property<PeriUserDetailBean> countryCode = new Property<>(__INSTANCE, 8, 9, String.class, "countryCode");
    /**
     * Declared Integer, yet the cursor sends followed in a long slot, because age, gender and
     * online already fill its three int slots.
     */
    public static final Property<PeriUserDetailBean> followed = new Property<>(__INSTANCE, 9, 10, Integer.class, "followed");
    /**
     * Position 10, id 11. The cursor sends it in the second long slot, after uid.
     */
    public static final Property<PeriUserDetailBean> fansNumber = new Property<>(__INSTANCE, 10, 11, Long.class, "fansNumber");
    public static final Property<PeriUserDetailBean> countryIcon = new Property<>(__INSTANCE, 11, 12, String.class, "countryIcon");
    /**
     * Last property, at position 12 with id 13. A new property would take the next numbers and
     * also needs adding to __ALL_PROPERTIES and the cursor's put.
     */
    public static final Property<PeriUserDetailBean> region = new Property<>(__INSTANCE, 12, 13, String.class, "region");
    @SuppressWarnings("unchecked")
    public static final Property<PeriUserDetailBean>[] __ALL_PROPERTIES = new Property[]{id, uid, nickName, age, gender, intro, avatarFrameId, online, countryCode, followed, fansNumber, countryIcon, region};
    public static final Property<PeriUserDetailBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriUserDetailBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriUserDetailBean>[] getAllProperties() {
        // Returns the shared static array, not a copy, so modifying it affects every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriUserDetailBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriUserDetailBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriUserDetailBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriUserDetailBeanIdGetter implements IdGetter<PeriUserDetailBean> {
        @Override
        public long getId(PeriUserDetailBean object) {
            // Reads the transient id field directly; it is 0 until a put copies in the assigned
            // id.
            return object.id;
        }
    }
}
