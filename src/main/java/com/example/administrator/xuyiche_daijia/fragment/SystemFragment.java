/*
 * Shows a paged list of notices in a RecyclerView with pull-to-refresh and load-more. Each trigger
 * adjusts the shared page counter `pager` and calls getData, which posts it through
 * MyHttpUtils.postHttpMessage. Page 1 replaces the adapter's list and later pages append to it. A
 * failed request moves the counter back one page, and an empty page turns load-more off until the
 * next refresh.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.adapter.SystemAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.bean.NoticeBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class SystemFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemAdapter systemAdapter;
    /**
     * One-based page number sent as "pageNumber". It is raised before a load-more request and
     * lowered again on failure, so a retry asks for the same page: if loading page 2 fails, pager
     * drops back to 1 and the next load-more asks for 2 again.
     */
    int pager = 1;

    public SystemFragment() {
        // Required empty public constructor
    }

    /**
     * Stores rank in the fragment arguments under the key "rank", so the value stays with the
     * fragment if it is recreated.
     */
    public static SystemFragment newInstance(String rank) {
        Bundle args = new Bundle();
        SystemFragment fragment = new SystemFragment();
        args.putString("rank", rank);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        // ButterKnife.bind must run before initView and initData, because both use the bound
        // recyclerView and refreshLayout fields.
        View view = LayoutInflater.from(App.context).inflate(R.layout.common_recyclerview_layout, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The adapter has to exist and be attached before getData runs, since the response
        // callback writes straight into systemAdapter.
        systemAdapter = new SystemAdapter(R.layout.item_system_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The first page is requested as soon as the view is built.
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", pager + "");
        MyHttpUtils.postHttpMessage("http://service.example:101/api/DrivingIndex/notice", map, NoticeBean.class, new RequestCallBack<NoticeBean>() {
            @Override
            public void requestSuccess(NoticeBean bean) {
                // Both indicators are finished whichever gesture started the request, and this
                // happens before the result code is checked.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (bean.getCode() == 1) {
                    if (pager == 1) {
                        // On page 1 the list is replaced, so a refresh drops all earlier pages.
                        systemAdapter.setNewData(bean.getData().getData());
                    } else {
                        systemAdapter.addData(bean.getData().getData());
                    }
                    // A null or empty page means no more data, so load-more stays off until
                    // onRefresh turns it back on.
                    if (bean.getData().getData() == null ||bean.getData().getData().size() == 0) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.show(bean.getMsg());
                    // Undoes the increment from onLoadMore so the failed page is asked for again.
                    // Page 1 is never lowered below 1.
                    if (pager > 1) pager--;
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show("连接服务器失败");
                if (pager > 1) pager--;
            }
        });
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pager++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager = 1;
        // Load-more is turned back on here because an empty page may have turned it off.
        refreshLayout.setEnableLoadMore(true);
        getData();
    }
}
