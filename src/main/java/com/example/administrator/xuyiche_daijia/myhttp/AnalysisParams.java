/*
 * Wraps an OkGo call in an Observable. A null AdapterParam is replaced by a default one, and
 * isAsync chooses the enqueue-based or execute-based observable.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class AnalysisParams {

    static <T> Observable<Response<T>> analysis(Call<T> call, AdapterParam adapterParam) {
        if (adapterParam == null) adapterParam = new AdapterParam();
        return adapterParam.isAsync ? new CallEnqueueObservable<>(call) : new CallExecuteObservable<>(call);
    }
}
