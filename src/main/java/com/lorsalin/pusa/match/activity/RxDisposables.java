/*
 * Holds timers in one static CompositeDisposable shared by every caller: add registers one, and
 * dispose cancels all registered so far while leaving the container usable.
 */
package com.lorsalin.pusa.match.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Timers of the matching screen, disposed together when the screen is left.
 */
public final class RxDisposables {

    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    private RxDisposables() {
    }

    public static void add(Disposable d) {
        DISPOSABLES.add(d);
    }

    /**
     * clear, not dispose, so the container takes new timers when the screen opens again.
     */
    public static void dispose() {
        DISPOSABLES.clear();
    }
}
