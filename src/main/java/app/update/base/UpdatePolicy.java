/*
 * A base policy whose apply logs once per instance; the applied flag is never cleared, so any
 * later apply or evaluate call does nothing.
 */
package app.update.base;

import app.update.check.util.CheckLog;

/**
 * How a found update is offered; apply and evaluate apply it once.
 */
public class UpdatePolicy {

    private boolean applied;

    public void apply() {
        if (applied) {
            return;
        }
        applied = true;
        CheckLog.logInfo("%s applied", getClass().getSimpleName());
    }

    public void evaluate() {
        apply();
    }
}
