/*
 * A base rule whose isActive is true unless a subclass overrides it; check only logs the subclass
 * name, the value and that result.
 */
package app.update.base;

import app.update.check.util.CheckLog;

/**
 * A rule that is active or not; check logs the value it was asked about and the result.
 */
public class ActivationRule {

    public boolean isActive() {
        return true;
    }

    public void check(String value) {
        CheckLog.logInfo("%s check %s: %s", getClass().getSimpleName(), value, isActive());
    }
}
