/*
 * Binds a nearby driver row: the name, a status label and color from driving_status, the distance
 * in kilometres, an avatar loaded with Glide, and a click hook on tvCall.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.bean.NearbyBean;
import com.example.administrator.xuyiche_daijia.view.CircleImageView;

public class NearbyListAdapter extends BaseQuickAdapter<NearbyBean.DataBean.UserListBean, BaseViewHolder> {
    public NearbyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyBean.DataBean.UserListBean item) {
        helper.setText(R.id.tvName, item.getName());
        // driving_status must be non-null; "2" reads 空闲, "1" reads 离线, and any other value reads
        // 工作中.
        helper.setText(R.id.tvState,
                item.getDriving_status().equals("2") ? "空闲" : item.getDriving_status().equals("1") ? "离线" : "工作中");
        // Only "2" gets the order_finish color, so offline and busy drivers share order_ing.
        helper.setTextColor(R.id.tvState, item.getDriving_status().equals("2")
                ? mContext.getResources().getColor(R.color.order_finish) :
                mContext.getResources().getColor(R.color.order_ing));
        // juli is printed as given, so "1.5" shows 距您1.5km.
        helper.setText(R.id.tvDistance, "距您" + item.getJuli() + "km");

        CircleImageView ivLogo = helper.getView(R.id.ivLogo);
        // The logo image shows while loading and also replaces an avatar that fails to load.
        Glide.with(mContext)
                .load(item.getHead_img())
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)
                .into(ivLogo);

        helper.addOnClickListener(R.id.tvCall);
    }
}
