/*
 * Binds a system notice to a row, passing its title to tvTitle, its content to tvContent1 and its
 * creation time to tvContent2 as plain text.
 */
package com.example.administrator.xuyiche_daijia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.bean.NoticeBean;

public class SystemAdapter extends BaseQuickAdapter<NoticeBean.DataBean.DataBeanX, BaseViewHolder> {
    public SystemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBean.DataBeanX item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent1, item.getContent());
        helper.setText(R.id.tvContent2, item.getCreatetime());
    }
}
