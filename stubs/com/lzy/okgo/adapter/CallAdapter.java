// Replacement for OkGo 3's CallAdapter: turns a Call into what the caller wants (an Observable here).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
