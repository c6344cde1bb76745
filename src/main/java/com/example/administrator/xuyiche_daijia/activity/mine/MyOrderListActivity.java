/*
 * Lists all of the driver's orders in one request and reloads them on pull-down. Views come from
 * ButterKnife bindings set up in initView, and getDataFromNet fills IndentAdapter. The first load
 * and each refresh both go through that same method. Every reply, good or bad, ends the refresh
 * spinner.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.adapter.IndentAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseTwoActivity;
import com.example.administrator.xuyiche_daijia.bean.IndentListBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 我的订单：司机的全部订单，下拉刷新
 */
public class MyOrderListActivity extends BaseTwoActivity implements OnRefreshListener {

    /**
     * These fields stay empty until ButterKnife.bind runs in initView, so nothing may use them
     * before that call.
     */
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.title_view_heng)
    View titleViewHeng;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private IndentAdapter indentAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initView() {
        // The bind must come first, because the lines below it use the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
        // titleBar pads rlTitle by the height of the status bar, and statusBarDarkFont makes the
        // status bar icons dark.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        indentAdapter = new IndentAdapter(R.layout.item_my_order_layout);
        recyclerView.setAdapter(indentAdapter);
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        // Load-more is turned off because no page parameter is ever sent, so the list arrives in
        // one piece and only pull-down is used.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    private void getDataFromNet() {
        // The body is empty, so no filter or page is sent.
        MyHttpUtils.postHttpMessage(AppUrl.orderList, new HashMap<String, String>(), IndentListBean.class, new RequestCallBack<IndentListBean>() {
            @Override
            public void requestSuccess(IndentListBean bean) {
                // Called before the code check here and again in requestError, so the spinner
                // stops on every outcome.
                refreshLayout.finishRefresh();
                if (1 == bean.getCode()) {
                    // The adapter's list is replaced rather than appended to, so a refresh never
                    // duplicates rows.
                    indentAdapter.setNewData(bean.getData().getOrder_list());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataFromNet();
    }

    @OnClick({R.id.ll_common_back, R.id.tv_right_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_common_back) {
            finish();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
