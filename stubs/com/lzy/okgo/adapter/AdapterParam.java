// Replacement for OkGo 3's AdapterParam: whether the adapted call runs asynchronously.
package com.lzy.okgo.adapter;

public class AdapterParam {
    public boolean isAsync = true;
}
