package com.example.administrator.xuyiche_daijia.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** Dark status-bar icons for a light title bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
