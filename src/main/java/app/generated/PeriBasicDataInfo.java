package app.generated;

import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.PeriBasicDataCursor;

/**
 * Static description of PeriBasicData: its names, a fixed entity id, one h.a.h_2 per field, an id
 * getter and a cursor factory. All of it is set once, during class initialization.
 */
public final class PeriBasicDataInfo implements h.a.c<PeriBasicData> {
    public static final Class<PeriBasicData> entityClass = PeriBasicData.class;

    @Override
    public String getEntityName() {
        return "PeriBasicData";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public Class<PeriBasicData> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // Returns the same text as getEntityName, but the two are separate literals, so renaming
        // one leaves the other unchanged.
        return "PeriBasicData";
    }

    // Must be initialized before the properties, which reference it.
    public static final PeriBasicDataInfo INSTANCE = new PeriBasicDataInfo();

    /**
     * The first number runs from 0 to 20 without gaps and equals the property's position in
     * __ALL_PROPERTIES. The second number is distinct per property but is neither ordered nor
     * contiguous: 10, 18 and 19 are unused, and whatsAppRu has 20.
     */
    public static final h.a.h_2<PeriBasicData> id = new h.a.h_2<>(INSTANCE, 0, 1, long.class,
            "id", true, "id");
    public static final h.a.h_2<PeriBasicData> serverTime = new h.a.h_2<>(INSTANCE, 1, 2, Long.class, "serverTime");
    public static final h.a.h_2<PeriBasicData> versionName = new h.a.h_2<>(INSTANCE, 2, 3, String.class, "versionName");
    public static final h.a.h_2<PeriBasicData> ossEndpoint = new h.a.h_2<>(INSTANCE, 3, 4, String.class, "ossEndpoint");
    public static final h.a.h_2<PeriBasicData> ossBucketName = new h.a.h_2<>(INSTANCE, 4, 5, String.class, "ossBucketName");
    public static final h.a.h_2<PeriBasicData> imageDomain = new h.a.h_2<>(INSTANCE, 5, 6, String.class, "imageDomain");
    public static final h.a.h_2<PeriBasicData> agoraAppId = new h.a.h_2<>(INSTANCE, 6, 7, String.class, "agoraAppId");
    public static final h.a.h_2<PeriBasicData> agoraRtmToken = new h.a.h_2<>(INSTANCE, 7, 8, String.class, "agoraRtmToken");
    public static final h.a.h_2<PeriBasicData> rongCloudToken = new h.a.h_2<>(INSTANCE, 8, 9, String.class, "rongCloudToken");
    public static final h.a.h_2<PeriBasicData> rongAppKey = new h.a.h_2<>(INSTANCE, 9, 11, String.class, "rongAppKey");
    public static final h.a.h_2<PeriBasicData> dontDisturbMode = new h.a.h_2<>(INSTANCE, 10, 12, String.class, "dontDisturbMode");
    public static final h.a.h_2<PeriBasicData> whatsAppRu = new h.a.h_2<>(INSTANCE, 11, 20, String.class, "whatsAppRu");
    public static final h.a.h_2<PeriBasicData> whatsAppIn = new h.a.h_2<>(INSTANCE, 12, 13, String.class, "whatsAppIn");
    public static final h.a.h_2<PeriBasicData> whatsAppPt = new h.a.h_2<>(INSTANCE, 13, 21, String.class, "whatsAppPt");
    public static final h.a.h_2<PeriBasicData> whatsAppTh = new h.a.h_2<>(INSTANCE, 14, 24, String.class, "whatsAppTh");
    public static final h.a.h_2<PeriBasicData> whatsAppId = new h.a.h_2<>(INSTANCE, 15, 14, String.class, "whatsAppId");
    public static final h.a.h_2<PeriBasicData> whatsAppAr = new h.a.h_2<>(INSTANCE, 16, 15, String.class, "whatsAppAr");
    public static final h.a.h_2<PeriBasicData> whatsAppEs = new h.a.h_2<>(INSTANCE, 17, 22, String.class, "whatsAppEs");
    public static final h.a.h_2<PeriBasicData> whatsAppTr = new h.a.h_2<>(INSTANCE, 18, 16, String.class, "whatsAppTr");
    public static final h.a.h_2<PeriBasicData> whatsAppAll = new h.a.h_2<>(INSTANCE, 19, 17, String.class, "whatsAppAll");
    public static final h.a.h_2<PeriBasicData> appReviewMode = new h.a.h_2<>(INSTANCE, 20, 23, boolean.class, "appReviewMode");

    /**
     * Order must follow the first number of each property. A new property goes here as well as
     * above.
     */
    @SuppressWarnings("unchecked")
    public static final h.a.h_2<PeriBasicData>[] __ALL_PROPERTIES = new h.a.h_2[]{
            id,
            serverTime,
            versionName,
            ossEndpoint,
            ossBucketName,
            imageDomain,
            agoraAppId,
            agoraRtmToken,
            rongCloudToken,
            rongAppKey,
            dontDisturbMode,
            whatsAppRu,
            whatsAppIn,
            whatsAppPt,
            whatsAppTh,
            whatsAppId,
            whatsAppAr,
            whatsAppEs,
            whatsAppTr,
            whatsAppAll,
            appReviewMode
    };

    /**
     * Hands out the same array on every call, so a caller that writes into it changes it for all
     * callers.
     */
    @Override
    public h.a.h_2<PeriBasicData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public h.a.k.b<PeriBasicData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public h.a.k.a<PeriBasicData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriBasicDataIdGetter implements h.a.k.b<PeriBasicData> {
        @Override
        public long getId(PeriBasicData object) {
            return object.id;
        }
    }

    /**
     * Assigned after INSTANCE and the properties. A call to getIdGetter or getCursorFactory before
     * class initialization ends would get null.
     */
    public static final PeriBasicDataIdGetter __ID_GETTER = new PeriBasicDataIdGetter();

    public static final h.a.k.a<PeriBasicData> __CURSOR_FACTORY = new PeriBasicDataCursor.Factory();
}
