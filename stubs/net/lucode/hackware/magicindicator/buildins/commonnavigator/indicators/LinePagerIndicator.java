// Replacement for MagicIndicator's LinePagerIndicator: a rounded line of fixed width under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight, mLineWidth, mRoundRadius;
    private View mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Interpolator and mode are ignored: the line always has the set width, like the library's
     * MODE_EXACTLY, and jumps to the new title without animation.
     */
    public void setStartInterpolator(Interpolator interpolator) {
    }

    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; the library blends through the list as pages scroll.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        mSelected = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected == null) return;
        float center = (mSelected.getLeft() + mSelected.getRight()) / 2f;
        canvas.drawRoundRect(center - mLineWidth / 2, getHeight() - mLineHeight, center + mLineWidth / 2, getHeight(),
                mRoundRadius, mRoundRadius, mPaint);
    }
}
