/*
 * RxJava observer base for AeduBaseEntity responses: each emitted entity goes straight to
 * onHandleSuccess, and any error reaches onHandleError with code 0 and the throwable's message,
 * which may be null. Completion does nothing.
 */
package net.ralrivel.aedu.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.ralrivel.aedu.entity.AeduBaseEntity;

public abstract class AeduBaseObserver<T> implements Observer<AeduBaseEntity<T>> {
    private final int ERROR_CODE = 0;
    private Disposable mDisposable;

    public void onSubscribe(Disposable d) {
        mDisposable = d;

    }

    public void onNext(AeduBaseEntity<T> value) {
        onHandleSuccess(value);
    }

    public void onError(Throwable e) {
        onHandleError(ERROR_CODE, e.getMessage());

    }

    public void onComplete() {

    }

    public abstract void onHandleSuccess(AeduBaseEntity<T> result);

    public abstract void onHandleError(int errorCode, String message);
}
