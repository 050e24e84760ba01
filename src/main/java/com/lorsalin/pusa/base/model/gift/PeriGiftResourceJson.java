/*
 * Entity holding one string, content, with a getter only. The no-argument constructor leaves
 * content null.
 */
package com.lorsalin.pusa.base.model.gift;

/**
 * Stored copy of the gift list, kept as its JSON text (written by PeriGiftResourceJsonCursor).
 */
public class PeriGiftResourceJson {

    transient long id;

    String content;

    public PeriGiftResourceJson() {
    }

    public PeriGiftResourceJson(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
