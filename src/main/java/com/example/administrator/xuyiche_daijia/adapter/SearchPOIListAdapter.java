/*
 * Shows an AMap search result: a heading that joins province, city, area name and place title,
 * with the item's snippet below it.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;

/**
 * 类描述：搜索
 */
public class SearchPOIListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public SearchPOIListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvContent = helper.getView(R.id.tvContent);

        // Parts are joined with no separators, so the heading reads as one continuous place name.
        tvTitle.setText(item.getProvinceName()+item.getCityName()
                +item.getAdName()+item.getTitle());
        tvContent.setText(item.getSnippet());
    }
}
