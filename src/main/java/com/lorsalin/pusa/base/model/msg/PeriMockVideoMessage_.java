/*
 * Static description of PeriMockVideoMessage that the EntityInfo getters hand back unchanged. It
 * holds one name serving as both entity and database name, the class, the entity id, seven
 * properties, the cursor factory and the id getter. PeriMockVideoMessageCursor takes its property
 * ids from these Property objects, so the ids here and the slots in put must agree.
 */
package com.lorsalin.pusa.base.model.msg;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriMockVideoMessage to the store (entity id 15, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriMockVideoMessage_ implements EntityInfo<PeriMockVideoMessage> {
    public static final String __DB_NAME = "PeriMockVideoMessage";
    public static final Class<PeriMockVideoMessage> __ENTITY_CLASS = PeriMockVideoMessage.class;
    public static final int __ENTITY_ID = 15;
    public static final CursorFactory<PeriMockVideoMessage> __CURSOR_FACTORY = new PeriMockVideoMessageCursor.Factory();
    public static final PeriMockVideoMessageIdGetter __ID_GETTER = new PeriMockVideoMessageIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriMockVideoMessage_ __INSTANCE = new PeriMockVideoMessage_();
    /**
     * Each Property gets its ordinal, property id, type and name. Here ordinal n always has id
     * n+1, so receivedTime is ordinal 1 with id 2.
     */
    public static final Property<PeriMockVideoMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PeriMockVideoMessage> receivedTime = new Property<>(__INSTANCE, 1, 2, long.class, "receivedTime");
    public static final Property<PeriMockVideoMessage> extra = new Property<>(__INSTANCE, 2, 3, String.class, "extra");
    /**
     * fromType is an int property, so the cursor puts it in an int slot, not a long one.
     */
    public static final Property<PeriMockVideoMessage> fromType = new Property<>(__INSTANCE, 3, 4, int.class, "fromType");
    public static final Property<PeriMockVideoMessage> uid = new Property<>(__INSTANCE, 4, 5, long.class, "uid");
    public static final Property<PeriMockVideoMessage> myUid = new Property<>(__INSTANCE, 5, 6, long.class, "myUid");
    public static final Property<PeriMockVideoMessage> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");
    /**
     * Must follow the seven properties. Static fields initialise in text order, and listed earlier
     * the array would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PeriMockVideoMessage>[] __ALL_PROPERTIES = new Property[]{id, receivedTime, extra, fromType, uid, myUid, url};
    public static final Property<PeriMockVideoMessage> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriMockVideoMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriMockVideoMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriMockVideoMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriMockVideoMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriMockVideoMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id directly, so this class must stay in the entity's package.
     */
    public static final class PeriMockVideoMessageIdGetter implements IdGetter<PeriMockVideoMessage> {
        @Override
        public long getId(PeriMockVideoMessage object) {
            return object.id;
        }
    }
}
