package com.lorsalin.pusa.base.model.gift;

import h.a.c;
import h.a.h_2;
import h.a.k.a;
import h.a.k.b;

/**
 * Static metadata describing PeriGiftResourceJson to the store: name, entity id, properties,
 * cursor factory and id getter.
 */
public final class PeriGiftResourceJson_ implements c<PeriGiftResourceJson> {
    public static final h_2<PeriGiftResourceJson>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "PeriGiftResourceJson";
    public static final Class<PeriGiftResourceJson> __ENTITY_CLASS = PeriGiftResourceJson.class;
    /**
     * Must match the entity id in the store's model. getEntityId returns the same literal, so both
     * must change together.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "PeriGiftResourceJson";
    public static final a<PeriGiftResourceJson> __CURSOR_FACTORY = new PeriGiftResourceJsonCursor.Factory();
    public static final PeriGiftResourceJsonIdGetter __ID_GETTER = new PeriGiftResourceJsonIdGetter();
    public static final PeriGiftResourceJson_ __INSTANCE = new PeriGiftResourceJson_();
    public static final h_2<PeriGiftResourceJson> id = new h_2(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final h_2<PeriGiftResourceJson> content = new h_2(__INSTANCE, 1, 2, String.class, "content");
    public static final h_2<PeriGiftResourceJson> __ID_PROPERTY;

    static {
        __ALL_PROPERTIES = new h_2[]{id, content};
        __ID_PROPERTY = id;
    }

    public PeriGiftResourceJson_() {
    }

    @Override
    public h_2<PeriGiftResourceJson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a<PeriGiftResourceJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME. Keep them in sync.
        return "PeriGiftResourceJson";
    }

    @Override
    public Class<PeriGiftResourceJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "PeriGiftResourceJson";
    }

    @Override
    public b<PeriGiftResourceJson> getIdGetter() {
        return __ID_GETTER;
    }

    public h_2<PeriGiftResourceJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class PeriGiftResourceJsonIdGetter implements b<PeriGiftResourceJson> {
        public PeriGiftResourceJsonIdGetter() {
        }

        @Override
        public long getId(PeriGiftResourceJson object) {
            return object.id;
        }
    }
}
