/*
 * Binds a ranking row: name, total time, price with a ¥ prefix, and a rank derived from the row's
 * adapter position. The top three rows swap the rank number for the jinpai, yinpai and tongpai
 * images, and lower rows show the number.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.bean.RankingBean;

/**
 * 类描述：排行
 */
public class RankAdapter extends BaseQuickAdapter<RankingBean.DataBean.DataBeanX, BaseViewHolder> {
    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.DataBean.DataBeanX item) {
        // Rank comes from list position rather than from the item, so the list order is the
        // ranking; position 0 is rank 1.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvTime, item.getTotal_time());
        helper.setText(R.id.tvMoney, "¥" + item.getTotal_price());
        // Position 3 shows "4"; positions 0 to 2 also set this text but hide it below.
        helper.setText(R.id.tv_paiming, (position + 1) + "");

        TextView tvRank = helper.getView(R.id.tv_paiming);
        ImageView ivRank = helper.getView(R.id.ivRank);
        // Every branch sets both visibilities, because a recycled row may arrive with the other
        // view showing.
        if (position == 0) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.jinpai);
        } else if (position == 1) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.yinpai);
        } else if (position == 2) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.tongpai);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
        }
    }
}
