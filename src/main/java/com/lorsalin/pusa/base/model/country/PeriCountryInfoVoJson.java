/*
 * Entity with one data field, content. id is 0 until a put writes the assigned key back.
 */
package com.lorsalin.pusa.base.model.country;

/**
 * Stored copy of the country info, kept as its JSON text.
 */
public class PeriCountryInfoVoJson {

    transient long id;

    String content;

    public PeriCountryInfoVoJson() {
    }

    public PeriCountryInfoVoJson(String content) {
        this.content = content;
    }
}
