/*
 * Supplies a new UserShowRepository when invoked; RegionUserViewModel hands INSTANCE to a lazy
 * delegate, so this runs at most once per view model.
 */
package app.home.recommend;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryHolder extends Lambda<UserShowRepository> implements Function0<UserShowRepository> {
    public static final RepositoryHolder INSTANCE = new RepositoryHolder();

    public RepositoryHolder() {
        super(0);
    }

    @Override
    public final UserShowRepository invoke() {
        return new UserShowRepository();
    }
}
