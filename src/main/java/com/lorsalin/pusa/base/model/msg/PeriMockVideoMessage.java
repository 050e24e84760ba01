/*
 * Plain fields with no accessors, package-private so the cursor in this package reads and writes
 * them directly.
 */
package com.lorsalin.pusa.base.model.msg;

/**
 * Stored virtual video message (fields as in SchemaModels.addMockVideoMessageSchema).
 */
public class PeriMockVideoMessage {

    long id;

    long receivedTime;

    String extra;

    int fromType;

    long uid;

    long myUid;

    String url;
}
