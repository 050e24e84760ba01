/*
 * Writes PeriReceiptParams objects into the ObjectBox store. Its Factory is the cursor factory
 * that PeriReceiptParams_ exposes. put reads the four String properties through the entity's
 * getters, sends them in one native call, then stores the returned id on the entity.
 */
package com.lorsalin.pusa.base.model.http;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PeriReceiptParamsCursor extends Cursor<PeriReceiptParams> {
    private final static PeriReceiptParams_.PeriReceiptParamsIdGetter ID_GETTER = PeriReceiptParams_.__ID_GETTER;

    /**
     * These property ids are copied from PeriReceiptParams_ once, when this class is loaded.
     */
    private final static int __ID_orderId = PeriReceiptParams_.orderId.id;
    private final static int __ID_sign = PeriReceiptParams_.sign.id;
    private final static int __ID_receipt = PeriReceiptParams_.receipt.id;
    private final static int __ID_tradeOrderNo = PeriReceiptParams_.tradeOrderNo.id;

    public PeriReceiptParamsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriReceiptParams_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PeriReceiptParams entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PeriReceiptParams entity) {
        String orderId = entity.getOrderId();
        // Each null String is sent with property id 0 instead of its own id, so that property is
        // not written. For example, a receipt with only orderId set sends __id1 with orderId and 0
        // for the other three.
        int __id1 = orderId != null ? __ID_orderId : 0;
        String sign = entity.getSign();
        int __id2 = sign != null ? __ID_sign : 0;
        String receipt = entity.getReceipt();
        int __id3 = receipt != null ? __ID_receipt : 0;
        String tradeOrderNo = entity.getTradeOrderNo();
        int __id4 = tradeOrderNo != null ? __ID_tradeOrderNo : 0;

        long __assignedId = Cursor.collect400000(cursor, entity.id, 3, __id1, orderId, __id2, sign, __id3, receipt, __id4, tradeOrderNo);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PeriReceiptParams> {
        @Override
        public Cursor<PeriReceiptParams> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriReceiptParamsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
