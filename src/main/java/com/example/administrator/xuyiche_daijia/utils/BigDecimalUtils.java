package com.example.administrator.xuyiche_daijia.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /** -1, 0 or 1 as the amount a is less than, equal to or greater than b. */
    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }
}
