/*
 * A singleton supplier given to lazy in MatchViewModel; it creates the MatchInfoLoader the first
 * time the loader is requested.
 */
package app.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchLoaderFactory extends Lambda<MatchInfoLoader> implements Function0<MatchInfoLoader> {

    public static final MatchLoaderFactory INSTANCE = new MatchLoaderFactory();

    public MatchLoaderFactory() {
        super(0);
    }

    @Override
    public final MatchInfoLoader invoke() {
        return new MatchInfoLoader();
    }
}
