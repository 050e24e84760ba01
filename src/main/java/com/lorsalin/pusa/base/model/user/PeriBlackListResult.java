/*
 * The getter returns the held list itself, not a copy, and null when none was set.
 */
package com.lorsalin.pusa.base.model.user;

import java.util.List;

/**
 * The user's black list.
 */
public class PeriBlackListResult {

    private List<PeriBlackListInfo> blacklists;

    public List<PeriBlackListInfo> getBlacklists() {
        return blacklists;
    }
}
