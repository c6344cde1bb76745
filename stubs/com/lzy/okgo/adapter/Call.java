// Replacement for OkGo 3's Call: runs one request through OkHttp (sync or async), converts the answer, honours the cache mode.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Call<T> {
    /**
     * One static in-memory map serves every call, so a cached answer is lost when the process
     * ends; OkGo keeps its cache in a database.
     */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();
    private final Request<T, ?> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public interface Callback<T> {
        void onResult(Response<T> response);
    }

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Response<T> execute() {
        try {
            return finish(newRawCall().execute(), null);
        } catch (Exception e) {
            return finish(null, e);
        }
    }

    public void enqueue(Callback<T> callback) {
        try {
            newRawCall().enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onResult(finish(null, e));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    callback.onResult(finish(response, null));
                }
            });
        } catch (Exception e) {
            callback.onResult(finish(null, e));
        }
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    private okhttp3.Call newRawCall() {
        okhttp3.Call call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
        rawCall = call;
        if (canceled) call.cancel();
        return call;
    }

    @SuppressWarnings("unchecked")
    private Response<T> finish(okhttp3.Response raw, Exception error) {
        boolean cached = request.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE;
        if (raw != null) {
            try (raw) {
                if (raw.code() == 404 || raw.code() >= 500) throw new IOException("HTTP " + raw.code() + " " + raw.request().url());
                T body = (T) request.getConverter().convertResponse(raw);
                if (cached && body != null) CACHE.put(request.getCacheKey(), body);
                return new Response<>(body, null, false);
            } catch (Exception e) {
                error = e;
            }
        }
        Object old = cached ? CACHE.get(request.getCacheKey()) : null;
        return old != null ? new Response<>((T) old, null, true) : new Response<>(null, error, false);
    }
}
