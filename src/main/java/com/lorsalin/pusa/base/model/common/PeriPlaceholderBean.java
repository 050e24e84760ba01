/*
 * Immutable: a different spacer height needs a new instance, and the stored value is in dp, not
 * pixels.
 */
package com.lorsalin.pusa.base.model.common;

/**
 * List marker for a blank spacer row of the given height (dp).
 */
public class PeriPlaceholderBean {

    private final int height;

    public PeriPlaceholderBean(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
