/*
 * Read-only pair of strings with no setters. Both are null when absent from the source, so header
 * code has to handle null.
 */
package com.lorsalin.pusa.base.model.country;

/**
 * The user's country code and the region the server puts it in (sent as X-Country/X-Region).
 */
public class PeriCountryInfoVo {

    private String country;

    private String region;

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }
}
