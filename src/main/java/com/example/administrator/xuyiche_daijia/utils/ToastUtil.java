/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.example.administrator.xuyiche_daijia.utils;

import android.widget.Toast;

import com.example.administrator.xuyiche_daijia.constants.App;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }
}
