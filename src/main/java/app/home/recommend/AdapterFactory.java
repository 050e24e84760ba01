/*
 * Zero-argument Kotlin function handed to LazyKt.lazy so a MultiTypeAdapter is built on first
 * access.
 */
package app.home.recommend;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One shared factory. Every invoke() call returns a new MultiTypeAdapter.
 */
final class AdapterFactory extends Lambda<MultiTypeAdapter> implements Function0<MultiTypeAdapter> {
        final static AdapterFactory INSTANCE = new AdapterFactory();

        AdapterFactory() {
            // The 0 passed to Lambda is the function's arity, matching Function0.
            super(0);
        }

        @Override
        public final MultiTypeAdapter invoke() {
            return new MultiTypeAdapter();
        }
    }
