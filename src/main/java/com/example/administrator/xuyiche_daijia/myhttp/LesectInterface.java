/*
 * Two-way callback with a cancel outcome and a success outcome, neither carrying data.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

public interface LesectInterface {
    void onCancel();

    void onSuccess();
}
