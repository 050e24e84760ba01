/*
 * Plain holder whose two package-private fields PeriAnchorsJsonCursor reads and writes directly.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * Stored copy of the anchor list, kept as its JSON text.
 */
public class PeriAnchorsJson {

    long id;

    String content;
}
