/*
 * Abstract CountDownTimer that adds toClock for showing the remaining time; subclasses still
 * supply onTick and onFinish.
 */
package com.example.administrator.xuyiche_daijia.view;

import android.os.CountDownTimer;

import java.util.Locale;

public abstract class Couterdown extends CountDownTimer {

    public Couterdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /** The time left as mm:ss. */
    public String toClock(long millis) {
        // 125500 ms gives 125 whole seconds, shown as 02:05.
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
