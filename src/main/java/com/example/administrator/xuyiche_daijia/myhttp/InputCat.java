/*
 * Callback that receives an int value with a content string on success.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

public interface InputCat {
    void success(int cat, String content);

}
