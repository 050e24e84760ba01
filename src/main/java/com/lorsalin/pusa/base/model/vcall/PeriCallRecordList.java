/*
 * Wraps a list of PeriCallRecord entries; the getter returns the stored list itself, which is null
 * until setCallRecords runs.
 */
package com.lorsalin.pusa.base.model.vcall;

import java.util.List;

/**
 * 通话记录列表
 */
public class PeriCallRecordList {
    private List<PeriCallRecord> callRecords;

    public List<PeriCallRecord> getCallRecords() {
        return callRecords;
    }

    public void setCallRecords(List<PeriCallRecord> callRecords) {
        this.callRecords = callRecords;
    }
}
