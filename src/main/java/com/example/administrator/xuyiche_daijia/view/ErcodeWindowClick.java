package com.example.administrator.xuyiche_daijia.view;

import android.app.Activity;

/** The payment QR popup: it stays up until the caller dismisses it (the order is paid). */
public class ErcodeWindowClick extends ErcodeWindow {

    public ErcodeWindowClick(Activity activity, String content) {
        super(activity, content);
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
