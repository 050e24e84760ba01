/*
 * A plain holder of settings with package-private fields, so the cursor in the same package reads
 * them directly while other code uses the getters. Only dontDisturbMode has a setter; the other
 * values change only through their fields.
 */
package com.lorsalin.pusa.base;

/**
 * App settings sent with the common data at start-up and kept in the store (PeriBasicDataInfo
 * describes it). Fields are read and written by PeriBasicDataCursor and by the store itself.
 */
public class PeriBasicData {

    // Local store id; transient so that JSON from the server never sets it.
    public transient long id;

    /**
     * Boxed, so a missing server time stays null and the cursor stores no value for it.
     */
    Long serverTime;
    String versionName;
    String ossEndpoint;
    String ossBucketName;
    String imageDomain;
    String agoraAppId;
    String agoraRtmToken;
    String rongCloudToken;
    String rongAppKey;
    // "opened" or "closed"; empty counts as "closed".
    String dontDisturbMode;
    String whatsAppRu;
    String whatsAppIn;
    String whatsAppPt;
    String whatsAppTh;
    String whatsAppId;
    String whatsAppAr;
    String whatsAppEs;
    String whatsAppTr;
    String whatsAppAll;
    /**
     * Primitive, so it is false when absent and is stored as 1 or 0.
     */
    boolean appReviewMode;

    public String getDontDisturbMode() {
        // Null when the setting was never received; PeriVideoNotifyView.canShow treats null like
        // do-not-disturb on.
        return dontDisturbMode;
    }

    public void setDontDisturbMode(String dontDisturbMode) {
        this.dontDisturbMode = dontDisturbMode;
    }

    public String getRongAppKey() {
        return rongAppKey;
    }

    public String getWhatsAppAll() {
        return whatsAppAll;
    }

    public String getWhatsAppAr() {
        return whatsAppAr;
    }

    public String getWhatsAppEs() {
        return whatsAppEs;
    }

    public String getWhatsAppId() {
        return whatsAppId;
    }

    public String getWhatsAppIn() {
        return whatsAppIn;
    }

    public String getWhatsAppPt() {
        return whatsAppPt;
    }

    public String getWhatsAppTh() {
        return whatsAppTh;
    }

    public String getWhatsAppRu() {
        return whatsAppRu;
    }

    public String getWhatsAppTr() {
        return whatsAppTr;
    }

    public boolean isAppReviewMode() {
        return appReviewMode;
    }
}
