package com.lorsalin.pusa.base.model.home;

import h.a.c;
import h.a.h_2;
import h.a.k.a;
import h.a.k.b;

/**
 * Properties for entity "com.lorsalin.pusa.base.model.home.PeriBannersJson".
 */
public final class PeriBannersJson_ implements c<PeriBannersJson> {
    /** The internal DB name used with cursors. */
    public final static String __DB_NAME = "PeriBannersJson";

    /**
     * Entity id 1, distinct from PeriReceiptParams_, which uses 7.
     */
    public final static int __ENTITY_ID = 1;

    public final static String __ENTITY_NAME = "PeriBannersJson";

    public final static Class<PeriBannersJson> __ENTITY_CLASS = PeriBannersJson.class;

    public final static a<PeriBannersJson> __CURSOR_FACTORY =
            new PeriBannersJsonCursor.Factory();

    public final static PeriBannersJsonIdGetter __ID_GETTER = new PeriBannersJsonIdGetter();

    /**
     * __INSTANCE must stay above id and content, which take it as an argument; Java runs static
     * initializers in order, so moving it down would pass null.
     */
    public final static PeriBannersJson_ __INSTANCE = new PeriBannersJson_();

    public final static h_2<PeriBannersJson> id = new h_2<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * PeriBannersJsonCursor reads content.id, so the numbers passed here decide which column put
     * writes.
     */
    public final static h_2<PeriBannersJson> content = new h_2<>(__INSTANCE, 1, 2, String.class, "content");

    @SuppressWarnings("unchecked")
    public final static h_2<PeriBannersJson>[] __ALL_PROPERTIES = new h_2[]{
            id,
            content
    };

    public final static h_2<PeriBannersJson> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public h_2<PeriBannersJson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h_2<PeriBannersJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<PeriBannersJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<PeriBannersJson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Repeats the literal in __ENTITY_NAME and __DB_NAME; a rename must change all three.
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

    public static final class PeriBannersJsonIdGetter implements b<PeriBannersJson> {
        @Override
        public long getId(PeriBannersJson entity) {
            // Reads the public id field that put overwrites with the assigned id.
            return entity.id;
        }
    }
}
