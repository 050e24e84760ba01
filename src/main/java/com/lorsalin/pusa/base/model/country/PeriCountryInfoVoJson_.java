/*
 * Describes PeriCountryInfoVoJson to the store as static constants, which the EntityInfo getters
 * return unchanged. These are one name serving as both entity and database name, the class, the
 * entity id, two properties, the cursor factory and the id getter. PeriCountryInfoVoJsonCursor
 * reads its property id from here, and the store makes cursors through the factory.
 */
package com.lorsalin.pusa.base.model.country;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriCountryInfoVoJson to the store (entity id 8, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriCountryInfoVoJson_ implements EntityInfo<PeriCountryInfoVoJson> {
    public static final String __DB_NAME = "PeriCountryInfoVoJson";
    public static final Class<PeriCountryInfoVoJson> __ENTITY_CLASS = PeriCountryInfoVoJson.class;
    public static final int __ENTITY_ID = 8;
    public static final CursorFactory<PeriCountryInfoVoJson> __CURSOR_FACTORY = new PeriCountryInfoVoJsonCursor.Factory();
    public static final PeriCountryInfoVoJsonIdGetter __ID_GETTER = new PeriCountryInfoVoJsonIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriCountryInfoVoJson_ __INSTANCE = new PeriCountryInfoVoJson_();
    /**
     * The arguments are ordinal, property id, type and name; true marks this long as the key that
     * put writes back.
     */
    public static final Property<PeriCountryInfoVoJson> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property id 2 is the value PeriCountryInfoVoJsonCursor passes as __ID_content.
     */
    public static final Property<PeriCountryInfoVoJson> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    /**
     * Must come after the property fields. Static fields initialise in text order, so placed
     * earlier the array would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PeriCountryInfoVoJson>[] __ALL_PROPERTIES = new Property[]{id, content};
    public static final Property<PeriCountryInfoVoJson> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriCountryInfoVoJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriCountryInfoVoJson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriCountryInfoVoJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriCountryInfoVoJson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriCountryInfoVoJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id directly, which works only while this class sits in the
     * entity's package.
     */
    public static final class PeriCountryInfoVoJsonIdGetter implements IdGetter<PeriCountryInfoVoJson> {
        @Override
        public long getId(PeriCountryInfoVoJson object) {
            return object.id;
        }
    }
}
