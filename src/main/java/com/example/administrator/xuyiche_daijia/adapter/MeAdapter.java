/*
 * Binds a MeBean to a row: its name goes into tvTitle and its logo, used directly as a drawable
 * resource id, into the ivLogo image.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.bean.MeBean;

public class MeAdapter extends BaseQuickAdapter<MeBean, BaseViewHolder> {
    public MeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBean item) {
        ImageView ciLogo = helper.getView(R.id.ivLogo);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        tvTitle.setText(item.getName());
        // getLogo must return a valid drawable id, since setImageResource loads it as a resource.
        ciLogo.setImageResource(item.getLogo());
    }
}
