/*
 * Same shape as the gift JSON entity: a store id plus content text, which only the one-argument
 * constructor sets.
 */
package com.lorsalin.pusa.base.model.home;

/**
 * Stored copy of the banners, kept as its JSON text (written by PeriBannersJsonCursor).
 */
public class PeriBannersJson {

    transient long id;

    String content;

    public PeriBannersJson() {
    }

    public PeriBannersJson(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
