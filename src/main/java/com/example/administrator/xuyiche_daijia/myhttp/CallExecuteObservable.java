/*
 * Observable wrapper that executes the call synchronously on subscribe. Shared helpers map
 * disposal to cancelling the call, and turn a response into onNext and onComplete, or into onError
 * when it carries an exception.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Runs the call on the subscribing thread and emits its Response, or its error. */
public class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    public CallExecuteObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        observer.onSubscribe(disposable(call));
        deliver(call, call.execute(), observer);
    }

    /**
     * Holds no state of its own: disposed simply means the call reports canceled.
     */
    static Disposable disposable(Call<?> call) {
        return new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        };
    }

    static <T> void deliver(Call<T> call, Response<T> response, Observer<? super Response<T>> observer) {
        // A canceled call emits nothing, not even onComplete or onError.
        if (call.isCanceled()) return;
        if (response.getException() != null) {
            observer.onError(response.getException());
            return;
        }
        observer.onNext(response);
        // Re-checked because the observer may dispose inside onNext.
        if (!call.isCanceled()) observer.onComplete();
    }
}
