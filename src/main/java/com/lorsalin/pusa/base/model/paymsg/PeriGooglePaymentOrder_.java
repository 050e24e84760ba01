/*
 * Static description of PeriGooglePaymentOrder that the EntityInfo getters return unchanged. It
 * holds one name serving as both entity and database name, the class, the entity id, six
 * properties, the cursor factory and the id getter. PeriGooglePaymentOrderCursor reads its
 * property ids from these Property objects, so the ids here decide where put writes each value.
 */
package com.lorsalin.pusa.base.model.paymsg;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static metadata describing PeriGooglePaymentOrder to the store (entity id 13, as in SchemaModels): name,
 * properties, cursor factory and id getter.
 */
public final class PeriGooglePaymentOrder_ implements EntityInfo<PeriGooglePaymentOrder> {
    public static final String __DB_NAME = "PeriGooglePaymentOrder";
    public static final Class<PeriGooglePaymentOrder> __ENTITY_CLASS = PeriGooglePaymentOrder.class;
    public static final int __ENTITY_ID = 13;
    public static final CursorFactory<PeriGooglePaymentOrder> __CURSOR_FACTORY = new PeriGooglePaymentOrderCursor.Factory();
    public static final PeriGooglePaymentOrderIdGetter __ID_GETTER = new PeriGooglePaymentOrderIdGetter();
    // Must stay above the properties, which take it as an argument.
    public static final PeriGooglePaymentOrder_ __INSTANCE = new PeriGooglePaymentOrder_();
    /**
     * The arguments are ordinal, property id, type and name; true marks id as the key.
     */
    public static final Property<PeriGooglePaymentOrder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PeriGooglePaymentOrder> orderId = new Property<>(__INSTANCE, 1, 2, String.class, "orderId");
    public static final Property<PeriGooglePaymentOrder> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");
    /**
     * sign has ordinal 3 but property id 6, while reported and createdTime keep ids 4 and 5. The
     * cursor writes sign under id 6, so this number and the stored records must agree.
     */
    public static final Property<PeriGooglePaymentOrder> sign = new Property<>(__INSTANCE, 3, 6, String.class, "sign");
    public static final Property<PeriGooglePaymentOrder> reported = new Property<>(__INSTANCE, 4, 4, int.class, "reported");
    public static final Property<PeriGooglePaymentOrder> createdTime = new Property<>(__INSTANCE, 5, 5, long.class, "createdTime");
    /**
     * Must follow the six properties. Static fields initialise in text order, and placed earlier
     * the array would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PeriGooglePaymentOrder>[] __ALL_PROPERTIES = new Property[]{id, orderId, content, sign, reported, createdTime};
    public static final Property<PeriGooglePaymentOrder> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PeriGooglePaymentOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PeriGooglePaymentOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriGooglePaymentOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeriGooglePaymentOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriGooglePaymentOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id directly, so this class must stay in the entity's package.
     */
    public static final class PeriGooglePaymentOrderIdGetter implements IdGetter<PeriGooglePaymentOrder> {
        @Override
        public long getId(PeriGooglePaymentOrder object) {
            return object.id;
        }
    }
}
