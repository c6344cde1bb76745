/*
 * Item decoration that reserves divider space on the right and bottom of each item, except in the
 * last column or last row, then draws the theme's list divider into those gaps. Columns and rows
 * are computed from the adapter position and spanCount alone, so each item is assumed to take one
 * span.
 */
package com.example.administrator.xuyiche_daijia.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows and columns of a list laid out in spanCount columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private Drawable divider;

    public GridItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean isLastColumn(int position) {
        // With spanCount 3, positions 2, 5 and 8 are last in their row. spanCount must not be 0.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int count) {
        // Finds items in the final row. With count 7 and spanCount 3, (6 % 3) + 1 = 1, so only
        // position 6; with count 6 it is the last 3, positions 3 to 5.
        return position >= count - ((count - 1) % spanCount + 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, isLastColumn(position) ? 0 : divider.getIntrinsicWidth(),
                isLastRow(position, state.getItemCount()) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Extends the bottom divider across the vertical gap so the corner is filled.
            int right = child.getRight() + (isLastColumn(position) ? 0 : divider.getIntrinsicWidth());
            if (!isLastRow(position, count)) {
                divider.setBounds(child.getLeft(), child.getBottom(), right, child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            if (!isLastColumn(position)) {
                divider.setBounds(child.getRight(), child.getTop(), right, child.getBottom());
                divider.draw(c);
            }
        }
    }
}
