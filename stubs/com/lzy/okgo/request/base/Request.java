// Replacement for OkGo 3's request base: url, headers, form params, cache settings and converter, built into an OkHttp request.
package com.lzy.okgo.request.base;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private StringConvert converter = new StringConvert();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return self();
    }

    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R converter(StringConvert converter) {
        this.converter = converter;
        return self();
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this), null);
    }

    public String getCacheKey() {
        // Without a set key the bare url is the key, so GET requests that differ only in params
        // share one entry; OkGo's default key is the url with its params appended.
        return cacheKey != null ? cacheKey : url;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public StringConvert getConverter() {
        return converter;
    }

    public okhttp3.Request generateRequest() {
        return generate(new okhttp3.Request.Builder().headers(headers.build()).tag(tag)).build();
    }

    /** Sets url, method and body. */
    protected abstract okhttp3.Request.Builder generate(okhttp3.Request.Builder builder);
}
