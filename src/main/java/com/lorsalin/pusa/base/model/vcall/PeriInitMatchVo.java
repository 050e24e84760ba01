/*
 * Result of starting a match: a per-minute charge, a status code and an array of PeriUserInfo
 * profiles.
 */
package com.lorsalin.pusa.base.model.vcall;

import com.lorsalin.pusa.base.model.user.PeriUserInfo;

public final class PeriInitMatchVo {
    private int chargePerMin;
    private int status;
    private PeriUserInfo[] userInfo;

    public final int getChargePerMin() {
        return this.chargePerMin;
    }

    public final int getStatus() {
        return this.status;
    }

    public final PeriUserInfo[] getUserInfo() {
        return this.userInfo;
    }

    public final void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the array reference, not a copy, and getUserInfo returns that same array, so edits
     * made through either side are shared; the array may be null.
     */
    public final void setUserInfo(PeriUserInfo[] userInfo) {
        this.userInfo = userInfo;
    }
}
