/*
 * Describes the PeriBannersJson entity to ObjectBox: its name, numeric entity id, class, two
 * properties, id getter and cursor factory. Static fields are set in textual order, so __INSTANCE
 * exists before the Property fields that take it. PeriBannersJsonCursor reads content.id from here
 * when it loads. Each getter returns one of these shared static values.
 */
package com.lorsalin.pusa.base.model.home;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "com.lorsalin.pusa.base.model.home.PeriBannersJson".
 */
public final class PeriBannersJson_ implements EntityInfo<PeriBannersJson> {
    /** The internal DB name used with cursors. */
    public final static String __DB_NAME = "PeriBannersJson";

    public final static int __ENTITY_ID = 1;

    public final static String __ENTITY_NAME = "PeriBannersJson";

    public final static Class<PeriBannersJson> __ENTITY_CLASS = PeriBannersJson.class;

    public final static CursorFactory<PeriBannersJson> __CURSOR_FACTORY =
            new PeriBannersJsonCursor.Factory();

    public final static PeriBannersJsonIdGetter __ID_GETTER = new PeriBannersJsonIdGetter();

    public final static PeriBannersJson_ __INSTANCE = new PeriBannersJson_();

    /**
     * In each Property the first two numbers are its position in __ALL_PROPERTIES and its property
     * id, and the true flag marks id as the id property.
     */
    public final static Property<PeriBannersJson> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<PeriBannersJson> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");

    @SuppressWarnings("unchecked")
    public final static Property<PeriBannersJson>[] __ALL_PROPERTIES = new Property[]{
            id,
            content
    };

    public final static Property<PeriBannersJson> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PeriBannersJson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<PeriBannersJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<PeriBannersJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PeriBannersJson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME rather than the constant, so a rename must
        // change both.
        return "PeriBannersJson";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PeriBannersJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the public id field directly, which is the same field the cursor's put overwrites with
     * the assigned id.
     */
    public static final class PeriBannersJsonIdGetter implements IdGetter<PeriBannersJson> {
        @Override
        public long getId(PeriBannersJson entity) {
            return entity.id;
        }
    }
}
