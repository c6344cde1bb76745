/*
 * Tab title view for a MagicIndicator navigator that draws the selected title at 1.2 times its
 * size and the others at normal size.
 */
package com.example.administrator.xuyiche_daijia.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页标签标题：选中的标题放大显示
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float SELECTED_SCALE = 1.2f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The scale is applied after the parent's selection handling; it enlarges only the
        // drawing, not the view's layout size.
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }
}
