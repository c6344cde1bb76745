/*
 * Observable that starts the call with enqueue and passes its response through the same delivery
 * and cancel-on-dispose helpers as CallExecuteObservable.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** Runs the call asynchronously and emits its Response, or its error. */
public class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    public CallEnqueueObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        observer.onSubscribe(CallExecuteObservable.disposable(call));
        // Going through deliver drops a response that arrives after disposal.
        call.enqueue(response -> CallExecuteObservable.deliver(call, response, observer));
    }
}
