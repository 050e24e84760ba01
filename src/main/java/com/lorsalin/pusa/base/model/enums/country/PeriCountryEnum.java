/*
 * Maps countries to three-letter codes and a language label, with All as the fallback for any code
 * it does not know.
 */
package com.lorsalin.pusa.base.model.enums.country;

public enum PeriCountryEnum {
    All("ALL", "English"),
    India("IND", "हिंदी"),
    Saudi("SAU", "العربية"),
    Kuwait("KWT", "العربية"),
    Qatar("QAT", "العربية"),
    Uae("ARE", "العربية"),
    Oman("OMN", "العربية"),
    Bahrain("BHR", "العربية"),
    Lebanon("LBN", "العربية"),
    Jordan("JOR", "العربية"),
    Iraq("IRQ", "العربية"),
    Egypt("EGY", "العربية"),
    Tunisia("TUN", "العربية"),
    Algeria("DZA", "العربية"),
    Syrian("SYR", "العربية"),
    Morocco("MAR", "العربية"),
    Palestine("PSE", "العربية"),
    Turkey("TUR", "Türkçe"),
    Indonesia("IDN", "Indonesia"),
    Malaysia("MYS", "Malaysia"),
    /**
     * Vietnam carries the English label, the same as All.
     */
    Vietnam("VNM", "English"),
    Thai("THA", "ไทย");

    private final String code;
    private final String language;
    PeriCountryEnum(String code, String language) {
        this.code = code;
        this.language = language;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Compares codes ignoring case, so "sau" gives Saudi; a null or unmatched code such as "USA"
     * makes equalsIgnoreCase return false for every constant, so the loop falls through to All
     * instead of throwing.
     */
    public static PeriCountryEnum codeOf(String countryCode) {
        for (PeriCountryEnum pce : values()) {
            if (pce.code.equalsIgnoreCase(countryCode)) {
                return pce;
            }
        }
        return All;
    }
}
