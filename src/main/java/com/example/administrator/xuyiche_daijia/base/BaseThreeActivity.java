/*
 * Abstract BaseActivity subtype that adds no members of its own.
 */
package com.example.administrator.xuyiche_daijia.base;

public abstract class BaseThreeActivity extends BaseActivity {
}
