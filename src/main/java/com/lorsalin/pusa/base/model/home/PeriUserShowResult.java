/*
 * Wraps a list of PeriUserShow entries; getUserShows returns the stored list as is, possibly null.
 */
package com.lorsalin.pusa.base.model.home;

import java.util.List;

public class PeriUserShowResult {
    private List<PeriUserShow> userShows;

    public List<PeriUserShow> getUserShows() {
        return userShows;
    }

    public void setUserShows(List<PeriUserShow> userShows) {
        this.userShows = userShows;
    }
}
