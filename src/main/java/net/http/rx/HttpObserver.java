/*
 * Routes RxJava callbacks to two hooks. onNext and onError are final, so subclasses implement
 * onSuccess and onFailure, and still onComplete.
 */
package net.http.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * An HTTP reply observer: each value goes to onSuccess and the error to onFailure.
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {

    @Override
    public final void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public final void onError(Throwable e) {
        onFailure(e);
    }

    public abstract void onSuccess(T value);

    public abstract void onFailure(Throwable e);
}
