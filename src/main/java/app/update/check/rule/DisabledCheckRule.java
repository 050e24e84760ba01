/*
 * An ActivationRule whose isActive answers false every time, with no other checks.
 */
package app.update.check.rule;

import app.update.base.ActivationRule;

public class DisabledCheckRule extends ActivationRule {
    @Override
    public boolean isActive() {
        return false;
    }
}
