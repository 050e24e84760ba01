/*
 * A base rule that reports disabled unless a subclass overrides isEnabled.
 */
package app.update.base;

/**
 * A rule that is enabled or not.
 */
public class EnableRule {

    public boolean isEnabled() {
        return false;
    }
}
