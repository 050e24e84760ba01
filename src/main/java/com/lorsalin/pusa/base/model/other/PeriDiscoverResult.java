/*
 * Wraps one page's feed list. getFeeds hands out the field itself, so changes made through it
 * alter this result.
 */
package com.lorsalin.pusa.base.model.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of feeds.
 */
public class PeriDiscoverResult {

    // Callers remove entries from this list, so it stays a mutable ArrayList.
    private ArrayList<PeriDiscoverBean> feeds;

    public List<PeriDiscoverBean> getFeeds() {
        return feeds;
    }
}
