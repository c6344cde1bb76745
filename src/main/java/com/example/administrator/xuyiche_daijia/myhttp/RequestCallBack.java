/*
 * Request callback that adds a typed success result to RequestBase's error method.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

public interface RequestCallBack<T> extends RequestBase {

    void requestSuccess(T callBackBean);
}
