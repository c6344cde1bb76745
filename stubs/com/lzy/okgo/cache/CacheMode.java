// Replacement for OkGo 3's CacheMode: no cache, or the last good answer (kept in memory) when the request fails.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE, REQUEST_FAILED_READ_CACHE
}
