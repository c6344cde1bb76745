/*
 * Holds one shared string constant, implicitly public, static and final.
 */
package com.example.administrator.xuyiche_daijia.constants;

public interface Constants {
    static final String CURRENT_ORDER_NUMBER="current_number";
}
