/*
 * Holds a version-file URL and a one-shot flag. Only the first check, execute or process call
 * after construction or reset logs the URL; later calls return at once.
 */
package app.update.model;

import app.update.check.util.CheckLog;

/**
 * One update check: the URL of the version file and whether the check has run since the last
 * reset. check, execute and process run the same check.
 */
public class CheckEntity {

    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void check() {
        if (checked) {
            return;
        }
        checked = true;
        CheckLog.logInfo("check update from %s", url);
    }

    public void execute() {
        check();
    }

    public void process() {
        check();
    }

    public void reset() {
        checked = false;
    }
}
