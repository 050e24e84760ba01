/*
 * Describes PeriBasicData to ObjectBox: a fixed entity id and name, one Property per persisted
 * field, and the id getter and cursor factory the store uses to read ids and open cursors. Static
 * fields initialize in declaration order, so INSTANCE exists before any Property that refers to
 * it. Every getter hands back one of these shared static objects instead of building a new one.
 */
package app.generated;

import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.PeriBasicDataCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static description of PeriBasicData: its names, a fixed entity id, one Property per field, an id
 * getter and a cursor factory. All of it is set once, during class initialization.
 */
public final class PeriBasicDataInfo implements EntityInfo<PeriBasicData> {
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
        // Returns the same string as getEntityName.
        return "PeriBasicData";
    }

    // Must be initialized before the properties, which reference it.
    public static final PeriBasicDataInfo INSTANCE = new PeriBasicDataInfo();

    /**
     * The id property: ordinal 0, property id 1, and the true flag plus trailing name mark it as
     * the id, which getIdProperty returns. It is primitive long, while serverTime is boxed Long.
     */
    public static final Property<PeriBasicData> id = new Property<>(INSTANCE, 0, 1, long.class,
            "id", true, "id");
    /**
     * Arguments are the entity, an ordinal equal to the position in __ALL_PROPERTIES, a property
     * id, the Java type and the field name.
     */
    public static final Property<PeriBasicData> serverTime = new Property<>(INSTANCE, 1, 2, Long.class, "serverTime");
    public static final Property<PeriBasicData> versionName = new Property<>(INSTANCE, 2, 3, String.class, "versionName");
    public static final Property<PeriBasicData> ossEndpoint = new Property<>(INSTANCE, 3, 4, String.class, "ossEndpoint");
    public static final Property<PeriBasicData> ossBucketName = new Property<>(INSTANCE, 4, 5, String.class, "ossBucketName");
    public static final Property<PeriBasicData> imageDomain = new Property<>(INSTANCE, 5, 6, String.class, "imageDomain");
    public static final Property<PeriBasicData> agoraAppId = new Property<>(INSTANCE, 6, 7, String.class, "agoraAppId");
    public static final Property<PeriBasicData> agoraRtmToken = new Property<>(INSTANCE, 7, 8, String.class, "agoraRtmToken");
    public static final Property<PeriBasicData> rongCloudToken = new Property<>(INSTANCE, 8, 9, String.class, "rongCloudToken");
    /**
     * Ordinal and property id part here: ordinal 9 has id 11, and no property in this class uses
     * id 10.
     */
    public static final Property<PeriBasicData> rongAppKey = new Property<>(INSTANCE, 9, 11, String.class, "rongAppKey");
    public static final Property<PeriBasicData> dontDisturbMode = new Property<>(INSTANCE, 10, 12, String.class, "dontDisturbMode");
    /**
     * Ids do not follow ordinals: ordinal 11 has id 20 while ordinal 12 has 13, and ids 18 and 19
     * are unused, so never derive one number from the other.
     */
    public static final Property<PeriBasicData> whatsAppRu = new Property<>(INSTANCE, 11, 20, String.class, "whatsAppRu");
    public static final Property<PeriBasicData> whatsAppIn = new Property<>(INSTANCE, 12, 13, String.class, "whatsAppIn");
    public static final Property<PeriBasicData> whatsAppPt = new Property<>(INSTANCE, 13, 21, String.class, "whatsAppPt");
    public static final Property<PeriBasicData> whatsAppTh = new Property<>(INSTANCE, 14, 24, String.class, "whatsAppTh");
    public static final Property<PeriBasicData> whatsAppId = new Property<>(INSTANCE, 15, 14, String.class, "whatsAppId");
    public static final Property<PeriBasicData> whatsAppAr = new Property<>(INSTANCE, 16, 15, String.class, "whatsAppAr");
    public static final Property<PeriBasicData> whatsAppEs = new Property<>(INSTANCE, 17, 22, String.class, "whatsAppEs");
    public static final Property<PeriBasicData> whatsAppTr = new Property<>(INSTANCE, 18, 16, String.class, "whatsAppTr");
    public static final Property<PeriBasicData> whatsAppAll = new Property<>(INSTANCE, 19, 17, String.class, "whatsAppAll");
    /**
     * The only boolean field, and primitive; the other non-id fields are String or Long.
     */
    public static final Property<PeriBasicData> appReviewMode = new Property<>(INSTANCE, 20, 23, boolean.class, "appReviewMode");

    /**
     * All 21 properties, position i holding the one with ordinal i; getAllProperties returns this
     * same array, so callers share it.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PeriBasicData>[] __ALL_PROPERTIES = new Property[]{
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

    @Override
    public Property<PeriBasicData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeriBasicData> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<PeriBasicData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeriBasicData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class PeriBasicDataIdGetter implements IdGetter<PeriBasicData> {
        @Override
        public long getId(PeriBasicData object) {
            // Reads the public id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }

    public static final PeriBasicDataIdGetter __ID_GETTER = new PeriBasicDataIdGetter();

    /**
     * getCursorFactory returns this single factory instance from PeriBasicDataCursor.
     */
    public static final CursorFactory<PeriBasicData> __CURSOR_FACTORY = new PeriBasicDataCursor.Factory();
}
