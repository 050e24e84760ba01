/*
 * An EnableRule whose isEnabled answers true every time, with no other checks.
 */
package app.update.check.rule;

import app.update.base.EnableRule;

public class EnabledCheckRule extends EnableRule {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
