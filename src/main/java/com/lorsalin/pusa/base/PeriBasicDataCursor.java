/*
 * Maps PeriBasicData to its stored record. The static __ID_ constants copy each property's id from
 * PeriBasicDataInfo once. put reads every field and sends the eighteen strings four at a time
 * through collect400000. It then sends the last two strings, the server time and the review flag
 * in one collect313311 call. getId lets the base cursor tell new entities from stored ones, and
 * Factory is how the store builds a cursor for a transaction.
 */
package com.lorsalin.pusa.base;

import app.generated.PeriBasicDataInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for PeriBasicData, bound to one transaction. put hands every property to the store in
 * collect calls (a property id of 0 marks an unused or null slot) and writes the assigned id back.
 */
public final class PeriBasicDataCursor extends Cursor<PeriBasicData> {
    /**
     * Resolved once at class load from the entity info, so put never looks up ids per call.
     */
    private static final int __ID_serverTime = PeriBasicDataInfo.serverTime.id;
    private static final int __ID_versionName = PeriBasicDataInfo.versionName.id;
    private static final int __ID_ossEndpoint = PeriBasicDataInfo.ossEndpoint.id;
    private static final int __ID_ossBucketName = PeriBasicDataInfo.ossBucketName.id;
    private static final int __ID_imageDomain = PeriBasicDataInfo.imageDomain.id;
    private static final int __ID_agoraAppId = PeriBasicDataInfo.agoraAppId.id;
    private static final int __ID_agoraRtmToken = PeriBasicDataInfo.agoraRtmToken.id;
    private static final int __ID_rongCloudToken = PeriBasicDataInfo.rongCloudToken.id;
    private static final int __ID_rongAppKey = PeriBasicDataInfo.rongAppKey.id;
    private static final int __ID_dontDisturbMode = PeriBasicDataInfo.dontDisturbMode.id;
    private static final int __ID_whatsAppRu = PeriBasicDataInfo.whatsAppRu.id;
    private static final int __ID_whatsAppIn = PeriBasicDataInfo.whatsAppIn.id;
    private static final int __ID_whatsAppPt = PeriBasicDataInfo.whatsAppPt.id;
    private static final int __ID_whatsAppTh = PeriBasicDataInfo.whatsAppTh.id;
    private static final int __ID_whatsAppId = PeriBasicDataInfo.whatsAppId.id;
    private static final int __ID_whatsAppAr = PeriBasicDataInfo.whatsAppAr.id;
    private static final int __ID_whatsAppEs = PeriBasicDataInfo.whatsAppEs.id;
    private static final int __ID_whatsAppTr = PeriBasicDataInfo.whatsAppTr.id;
    private static final int __ID_whatsAppAll = PeriBasicDataInfo.whatsAppAll.id;
    private static final int __ID_appReviewMode = PeriBasicDataInfo.appReviewMode.id;

    public PeriBasicDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeriBasicDataInfo.INSTANCE, boxStore);
    }

    @Override
    protected long getId(PeriBasicData entity) {
        // 0 for an entity never stored; put replaces it with the id the store returns.
        return entity.id;
    }

    @Override
    public long put(PeriBasicData entity) {
        Long serverTime = entity.serverTime;
        String versionName = entity.versionName;
        String ossEndpoint = entity.ossEndpoint;
        String ossBucketName = entity.ossBucketName;
        String imageDomain = entity.imageDomain;
        String agoraAppId = entity.agoraAppId;
        String agoraRtmToken = entity.agoraRtmToken;
        String rongCloudToken = entity.rongCloudToken;
        String rongAppKey = entity.rongAppKey;
        String dontDisturbMode = entity.dontDisturbMode;
        String whatsAppRu = entity.whatsAppRu;
        String whatsAppIn = entity.whatsAppIn;
        String whatsAppPt = entity.whatsAppPt;
        String whatsAppTh = entity.whatsAppTh;
        String whatsAppId = entity.whatsAppId;
        String whatsAppAr = entity.whatsAppAr;
        String whatsAppEs = entity.whatsAppEs;
        String whatsAppTr = entity.whatsAppTr;
        String whatsAppAll = entity.whatsAppAll;
        // The flag 1 marks the first call of this put, and the key stays 0 because only the last
        // call completes the record. Each string travels with its property id, or with 0 when
        // null, so a null versionName is skipped rather than written as text.
        collect400000(cursor, 0, 1, versionName != null ? __ID_versionName : 0, versionName, ossEndpoint != null ? __ID_ossEndpoint : 0, ossEndpoint, ossBucketName != null ? __ID_ossBucketName : 0, ossBucketName, imageDomain != null ? __ID_imageDomain : 0, imageDomain);
        // Middle calls pass flag 0: neither first nor last, they only add properties to the
        // pending record.
        collect400000(cursor, 0, 0, agoraAppId != null ? __ID_agoraAppId : 0, agoraAppId, agoraRtmToken != null ? __ID_agoraRtmToken : 0, agoraRtmToken, rongCloudToken != null ? __ID_rongCloudToken : 0, rongCloudToken, rongAppKey != null ? __ID_rongAppKey : 0, rongAppKey);
        collect400000(cursor, 0, 0, dontDisturbMode != null ? __ID_dontDisturbMode : 0, dontDisturbMode, whatsAppRu != null ? __ID_whatsAppRu : 0, whatsAppRu, whatsAppIn != null ? __ID_whatsAppIn : 0, whatsAppIn, whatsAppPt != null ? __ID_whatsAppPt : 0, whatsAppPt);
        collect400000(cursor, 0, 0, whatsAppTh != null ? __ID_whatsAppTh : 0, whatsAppTh, whatsAppId != null ? __ID_whatsAppId : 0, whatsAppId, whatsAppAr != null ? __ID_whatsAppAr : 0, whatsAppAr, whatsAppEs != null ? __ID_whatsAppEs : 0, whatsAppEs);
        // The last call, flag 2, carries entity.id and returns the record's id. Its slots are
        // three strings, one byte array, three longs, three ints, a float and a double; only two
        // strings, one long and one int are used here, and the rest get id 0. A null serverTime
        // gets id 0, so its placeholder 0L is not stored. appReviewMode always keeps its id, so it
        // is always stored: true as 1, false as 0.
        long __assignedId = collect313311(cursor, entity.id, 2, whatsAppTr != null ? __ID_whatsAppTr : 0, whatsAppTr, whatsAppAll != null ? __ID_whatsAppAll : 0, whatsAppAll, 0, null, 0, (byte[]) null, serverTime != null ? __ID_serverTime : 0, serverTime != null ? serverTime : 0L, 0, 0L, 0, 0L, __ID_appReviewMode, entity.appReviewMode ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // Written back so a second put of the same object updates this record instead of adding
        // another.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Builds a cursor for the given transaction and native handle; that cursor belongs to that
     * transaction only.
     */
    public static final class Factory implements CursorFactory<PeriBasicData> {
        @Override
        public Cursor<PeriBasicData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PeriBasicDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
