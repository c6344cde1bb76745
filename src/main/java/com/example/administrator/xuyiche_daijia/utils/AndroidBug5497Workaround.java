/*
 * Adds a global-layout listener to the activity's content child that resizes it to the visible
 * area above the soft keyboard.
 */
package com.example.administrator.xuyiche_daijia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-screen (translucent status bar) windows ignore adjustResize: shrink the content view
 * by the keyboard's height while it is shown.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        // A one-element array, so the lambda can keep the last visible bottom between calls.
        int[] previous = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            // An unchanged bottom means the keyboard did not change, so no relayout is needed.
            if (visible.bottom == previous[0]) {
                return;
            }
            previous[0] = visible.bottom;
            int full = child.getRootView().getHeight();
            int keyboard = full - visible.bottom;
            // A gap only counts as the keyboard above a quarter of the root height: root 2000 and
            // bottom 1200 give 800 > 500, so the height becomes 1200; otherwise the height goes
            // back to MATCH_PARENT.
            child.getLayoutParams().height = keyboard > full / 4 ? full - keyboard : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
        });
    }
}
