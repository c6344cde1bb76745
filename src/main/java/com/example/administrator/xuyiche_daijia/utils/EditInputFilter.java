package com.example.administrator.xuyiche_daijia.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps an amount to at most two decimals and at most MAX_VALUE; other edits are refused. */
public class EditInputFilter implements InputFilter {

    public static double MAX_VALUE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?") && Double.parseDouble(result) <= MAX_VALUE) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
