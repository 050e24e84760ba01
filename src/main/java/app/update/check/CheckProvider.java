/*
 * Every getter throws a NullPointerException when called, because throw null throws one. None of
 * them returns a value.
 */
package app.update.check;

import app.update.base.CheckConfig;
import app.update.base.CheckPolicy;
import app.update.base.CheckStrategy;
import app.update.model.CheckEntity;

public class CheckProvider {

    public CheckPolicy getPolicy() {
        throw null;
    }

    public CheckConfig getConfig() {
        throw null;
    }

    public CheckEntity getEntity() {
        throw null;
    }

    public CheckStrategy getStrategy() {
        throw null;
    }

}
