// Stand-in for the silhouette library's styled text button: a plain TextView.
package com.freddy.silhouette.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SleTextButton extends AppCompatTextView {
    public SleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
