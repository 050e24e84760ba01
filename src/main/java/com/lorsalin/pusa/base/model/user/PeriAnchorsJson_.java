/*
 * Describes PeriAnchorsJson to the object store through static constants created once at class
 * load. The EntityInfo methods return only those constants. PeriAnchorsJsonCursor takes the
 * content property id from here. The id getter reads the same id field the cursor writes back
 * after a put.
 */
package com.lorsalin.pusa.base.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriAnchorsJson to the store (entity id 3, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriAnchorsJson_ implements EntityInfo<PeriAnchorsJson> {
    public static final String __DB_NAME = "PeriAnchorsJson";
    public static final Class<PeriAnchorsJson> __ENTITY_CLASS = PeriAnchorsJson.class;
    public static final int __ENTITY_ID = 3;
    public static final CursorFactory<PeriAnchorsJson> __CURSOR_FACTORY = new PeriAnchorsJsonCursor.Factory();
    public static final PeriAnchorsJsonIdGetter __ID_GETTER = new PeriAnchorsJsonIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriAnchorsJson_ __INSTANCE = new PeriAnchorsJson_();
    /**
     * Position 0 in __ALL_PROPERTIES with property id 1. The true flag makes it the id property,
     * which is 0 until the store assigns a value.
     */
    public static final Property<PeriAnchorsJson> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Position 1 with property id 2. PeriAnchorsJsonCursor sends 2 when content is non-null and 0
     * when it is null.
     */
    public static final Property<PeriAnchorsJson> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    @SuppressWarnings("unchecked")
    public static final Property<PeriAnchorsJson>[] __ALL_PROPERTIES = new Property[]{id, content};
    public static final Property<PeriAnchorsJson> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriAnchorsJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriAnchorsJson>[] getAllProperties() {
        // Hands out the one static array itself, so changes made to it are seen by every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriAnchorsJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriAnchorsJson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriAnchorsJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriAnchorsJsonIdGetter implements IdGetter<PeriAnchorsJson> {
        @Override
        public long getId(PeriAnchorsJson object) {
            return object.id;
        }
    }
}
