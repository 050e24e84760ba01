/*
 * Read-only type, title and content. type defaults to 0 when unset, and 0 is the dialog case.
 */
package com.lorsalin.pusa.base.model.common;

/**
 * An official announcement; type 0 is shown as a dialog.
 */
public class PeriOfficialMessage {

    private int type;

    private String title;

    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
