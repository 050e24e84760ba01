/*
 * Adds nothing to CheckRule, so it behaves exactly like its base class.
 */
package app.update.check.rule;

import app.update.base.CheckRule;

public class DefaultCheckRule extends CheckRule {
}
