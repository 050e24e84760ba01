/*
 * Orders call records by start time for display, newest first.
 */
package app.client.modules.match.sort;

import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;

import java.util.Comparator;

/**
 * Newest call first, by start time; a record without a start time goes last.
 */
public class CallRecordComparator implements Comparator<PeriCallRecord> {

    @Override
    public int compare(PeriCallRecord a, PeriCallRecord b) {
        if (a.getStartTime() == null || b.getStartTime() == null) {
            // When only a lacks a start time it returns 1 and a sorts later; when only b lacks one
            // it returns -1; two missing start times compare equal.
            return a.getStartTime() == null ? (b.getStartTime() == null ? 0 : 1) : -1;
        }
        // The arguments are reversed for descending order, e.g. start times 5 and 9 put the record
        // at 9 first.
        return b.getStartTime().compareTo(a.getStartTime());
    }
}
