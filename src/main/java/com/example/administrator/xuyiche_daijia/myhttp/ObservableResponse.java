/*
 * OkGo call adapter that turns a Call into an RxJava Observable of the full Response, leaving all
 * of the work to AnalysisParams.analysis.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(Call<T> call, AdapterParam param) {
        return AnalysisParams.analysis(call, param);
    }
}
