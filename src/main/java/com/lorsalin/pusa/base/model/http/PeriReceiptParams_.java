/*
 * Describes PeriReceiptParams to ObjectBox: its name, entity id, class, five properties, id getter
 * and cursor factory. Static fields are set top to bottom, so __INSTANCE is built before the
 * Property fields that take it. PeriReceiptParamsCursor copies the property ids from here when it
 * loads. Each getter returns one of these shared static values.
 */
package com.lorsalin.pusa.base.model.http;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "com.lorsalin.pusa.base.model.http.PeriReceiptParams".
 */
public final class PeriReceiptParams_ implements EntityInfo<PeriReceiptParams> {
    /** The internal DB name used with cursors. */
    public final static String __DB_NAME = "PeriReceiptParams";

    public final static int __ENTITY_ID = 7;

    public final static String __ENTITY_NAME = "PeriReceiptParams";

    public final static Class<PeriReceiptParams> __ENTITY_CLASS = PeriReceiptParams.class;

    public final static CursorFactory<PeriReceiptParams> __CURSOR_FACTORY =
            new PeriReceiptParamsCursor.Factory();

    public final static PeriReceiptParamsIdGetter __ID_GETTER = new PeriReceiptParamsIdGetter();

    public final static PeriReceiptParams_ __INSTANCE = new PeriReceiptParams_();

    /**
     * For each Property the two numbers are its position in __ALL_PROPERTIES and its property id,
     * and the true flag marks id as the id property.
     */
    public final static Property<PeriReceiptParams> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<PeriReceiptParams> orderId = new Property<>(__INSTANCE, 1, 2, String.class, "orderId");

    public final static Property<PeriReceiptParams> sign = new Property<>(__INSTANCE, 2, 3, String.class, "sign");

    public final static Property<PeriReceiptParams> receipt = new Property<>(__INSTANCE, 3, 4, String.class, "receipt");

    public final static Property<PeriReceiptParams> tradeOrderNo = new Property<>(__INSTANCE, 4, 5, String.class, "tradeOrderNo");

    /**
     * The order here matches the position numbers given above, from id at 0 through tradeOrderNo
     * at 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PeriReceiptParams>[] __ALL_PROPERTIES = new Property[]{
            id,
            orderId,
            sign,
            receipt,
            tradeOrderNo
    };

    public final static Property<PeriReceiptParams> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PeriReceiptParams>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<PeriReceiptParams> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<PeriReceiptParams> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PeriReceiptParams> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME, so renaming the entity means updating both.
        return "PeriReceiptParams";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PeriReceiptParams> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the public id field, which is the same field the cursor's put sets to the id the store
     * returns.
     */
    public static final class PeriReceiptParamsIdGetter implements IdGetter<PeriReceiptParams> {
        @Override
        public long getId(PeriReceiptParams entity) {
            return entity.id;
        }
    }
}
