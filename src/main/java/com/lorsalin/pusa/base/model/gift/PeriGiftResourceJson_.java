/*
 * Describes the PeriGiftResourceJson entity to ObjectBox: its names, entity id 6, an id property
 * and a content string property, plus the cursor factory and id getter the store uses to write and
 * identify objects. The interface methods hand back these same static values.
 */
package com.lorsalin.pusa.base.model.gift;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PeriGiftResourceJson_ implements EntityInfo<PeriGiftResourceJson> {
    public static final Property<PeriGiftResourceJson>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "PeriGiftResourceJson";
    public static final Class<PeriGiftResourceJson> __ENTITY_CLASS = PeriGiftResourceJson.class;
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "PeriGiftResourceJson";
    public static final CursorFactory<PeriGiftResourceJson> __CURSOR_FACTORY = new PeriGiftResourceJsonCursor.Factory();
    public static final PeriGiftResourceJsonIdGetter __ID_GETTER = new PeriGiftResourceJsonIdGetter();
    /**
     * Static fields initialise in textual order, so __INSTANCE must stay above id and content,
     * which pass it to their Property constructors; below them it would still be null.
     */
    public static final PeriGiftResourceJson_ __INSTANCE = new PeriGiftResourceJson_();
    /**
     * The third argument is the property id: 1 here and 2 for content, the value the cursor writes
     * with; true marks this as the id property.
     */
    public static final Property<PeriGiftResourceJson> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<PeriGiftResourceJson> content = new Property(__INSTANCE, 1, 2, String.class, "content");
    public static final Property<PeriGiftResourceJson> __ID_PROPERTY;

    static {
        __ALL_PROPERTIES = new Property[]{id, content};
        __ID_PROPERTY = id;
    }

    public PeriGiftResourceJson_() {
    }

    @Override
    public Property<PeriGiftResourceJson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PeriGiftResourceJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns a literal that must match __DB_NAME, just as getEntityId's 6 must match
        // __ENTITY_ID.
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
    public IdGetter<PeriGiftResourceJson> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<PeriGiftResourceJson> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class PeriGiftResourceJsonIdGetter implements IdGetter<PeriGiftResourceJson> {
        public PeriGiftResourceJsonIdGetter() {
        }

        @Override
        public long getId(PeriGiftResourceJson object) {
            // Reads the entity's id field directly, the field that PeriGiftResourceJsonCursor.put
            // overwrites with the id the store assigns.
            return object.id;
        }
    }
}
