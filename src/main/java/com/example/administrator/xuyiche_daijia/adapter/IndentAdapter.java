/*
 * Fills one row of the order list: a title and icon chosen by the order's type, a line joining
 * creation time and start address, and a click hook on the btQian child view.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.bean.IndentListBean;

/**
 * 类描述：我的订单列表
 */
public class IndentAdapter extends BaseQuickAdapter<IndentListBean.DataBean.OrderListBean, BaseViewHolder> {
    public IndentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndentListBean.DataBean.OrderListBean item) {
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ciLogo = helper.getView(R.id.ciLogo);

        String order_type = item.getOrder_type();
        // A null or empty type skips this block, so the title and icon keep whatever the recycled
        // row last showed; codes 1 and 2 share one icon, and unknown codes fall back to the daily
        // label.
        if(!TextUtils.isEmpty(order_type)){
            if("0".equals(order_type)){
                tvTitle.setText("日常订单");
                ciLogo.setImageResource(R.mipmap.icon_indent_daily);
            }else  if("1".equals(order_type)){
                tvTitle.setText("预约订单");
                ciLogo.setImageResource(R.mipmap.icon_indent_order);
            }else  if("2".equals(order_type)){
                tvTitle.setText("代叫订单");
                ciLogo.setImageResource(R.mipmap.icon_indent_order);
            }else{
                tvTitle.setText("日常订单");
                ciLogo.setImageResource(R.mipmap.icon_indent_daily);
            }
        }

        // Three spaces separate the time from the 从…出发 phrase, so time T and address A read "T
        // 从A出发".
        tvContent.setText(item.getCreatetime()+"   从"+item.getStart_address()+"出发");
        helper.addOnClickListener(R.id.btQian);
    }
}
