/*
 * A base rule whose run only logs the concrete class name and the current time in epoch
 * milliseconds.
 */
package app.update.base;

import app.update.check.util.CheckLog;

/**
 * A rule that runs the update check; subclasses change when it runs.
 */
public class CheckRule {

    public void run() {
        CheckLog.logInfo("%s ran at %s", getClass().getSimpleName(), System.currentTimeMillis());
    }
}
