/*
 * Holds the fixed description the object store uses to map PeriProductSalesJson. Every member is a
 * static constant built once at class load, and the EntityInfo methods only hand those constants
 * out. PeriProductSalesJsonCursor reads its property ids from here. The cursor and the id getter
 * both read the entity's id field directly.
 */
package com.lorsalin.pusa.base.model.paymsg;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriProductSalesJson to the store (entity id 10, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriProductSalesJson_ implements EntityInfo<PeriProductSalesJson> {
    public static final String __DB_NAME = "PeriProductSalesJson";
    public static final Class<PeriProductSalesJson> __ENTITY_CLASS = PeriProductSalesJson.class;
    public static final int __ENTITY_ID = 10;
    public static final CursorFactory<PeriProductSalesJson> __CURSOR_FACTORY = new PeriProductSalesJsonCursor.Factory();
    public static final PeriProductSalesJsonIdGetter __ID_GETTER = new PeriProductSalesJsonIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriProductSalesJson_ __INSTANCE = new PeriProductSalesJson_();
    /**
     * The numbers are the property's position in __ALL_PROPERTIES (0) and its id (1). true marks
     * it as the id property, whose value stays 0 on an object until a put assigns one.
     */
    public static final Property<PeriProductSalesJson> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property id 2 is the number the cursor sends with a non-null content. Position 1 matches its
     * index in __ALL_PROPERTIES.
     */
    public static final Property<PeriProductSalesJson> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    @SuppressWarnings("unchecked")
    public static final Property<PeriProductSalesJson>[] __ALL_PROPERTIES = new Property[]{id, content};
    public static final Property<PeriProductSalesJson> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriProductSalesJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriProductSalesJson>[] getAllProperties() {
        // Returns the shared static array, not a copy, so writing into it changes it for every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriProductSalesJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriProductSalesJson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriProductSalesJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriProductSalesJsonIdGetter implements IdGetter<PeriProductSalesJson> {
        @Override
        public long getId(PeriProductSalesJson object) {
            // Reads the field directly, so an object that was never put reports id 0.
            return object.id;
        }
    }
}
