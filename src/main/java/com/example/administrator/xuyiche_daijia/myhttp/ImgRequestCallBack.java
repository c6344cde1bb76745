/*
 * Callback for loading an image, called while loading, on success with a Drawable, and on error.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import android.graphics.drawable.Drawable;

public interface ImgRequestCallBack {
    void requestLoading();//加载中


    void requestSuccess(Drawable drawable);

    void requestError();
}
