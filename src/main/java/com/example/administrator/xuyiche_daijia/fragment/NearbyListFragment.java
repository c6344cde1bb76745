/*
 * Lists nearby drivers for a coordinate pair held in commonBean and lets the user call one.
 * Coordinates come from the lat/lon saved in preferences or from LocationSearchActivity through
 * onActivityResult, and the refresh gesture re-sends the request. Every path ends in
 * getDataFromNet, which posts the pair and replaces the adapter data. The reply's total is written
 * into the parent fragment's tvNumber when the parent view exists.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.LocationSearchActivity;
import com.example.administrator.xuyiche_daijia.adapter.NearbyListAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.bean.CommonBean;
import com.example.administrator.xuyiche_daijia.bean.NearbyBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyListFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.cur_location)
    TextView curLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the current query position; onRefresh reads a pair of zeros as no position chosen yet.
     */
    private CommonBean commonBean = new CommonBean();
    private NearbyListAdapter nearbyListAdapter;

    public static NearbyListFragment newInstance(String home) {
        Bundle bundle = new Bundle();
        NearbyListFragment fragment = new NearbyListFragment();
        bundle.putString("home", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.fragment_neaby_list, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {

        nearbyListAdapter = new NearbyListAdapter(R.layout.item_nearby_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(nearbyListAdapter);

        // Runs after the adapter is attached, because the reply callback writes into
        // nearbyListAdapter; if no position is stored, no request is made.
        useCurrentPosition();

        // Only pull-to-refresh is used, and onRefresh handles it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        //为适配器添加子控件的点击事件
        nearbyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvCall child is handled: the row's mobile number goes to
                // AppUtils.callPhone with a confirmation prompt, and a null item is skipped.
                switch (view.getId()) {
                    case R.id.tvCall:
                        NearbyBean.DataBean.UserListBean userListBean = (NearbyBean.DataBean.UserListBean) adapter.getItem(position);
                        if (userListBean != null) {
                            String mobile = userListBean.getMobile();
                            AppUtils.callPhone(getActivity(), "您是否拨打该代驾电话？", "" + mobile);
                        }
                        break;
                }
            }
        });

    }

    //设备还没有位置时不请求
    private void useCurrentPosition() {
        String lat = PrefUtils.getParameter("lat");
        String lon = PrefUtils.getParameter("lon");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // Both values must be non-empty before parsing, but Double.parseDouble still throws
            // NumberFormatException if a stored value is not numeric.
            commonBean.setLat(Double.parseDouble(lat));
            commonBean.setLon(Double.parseDouble(lon));
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        String url = "http://admin.driver-service.example:101/api/Drivingindex/getDrivingNear";
        Map<String, String> map = new HashMap<>();
        // Longitude goes under user_lng and latitude under user_lat as decimal strings, e.g. lat
        // 45.75 becomes "45.75"; the parameters are also logged as JSON.
        map.put("user_lng", "" + commonBean.getLon());
        map.put("user_lat", "" + commonBean.getLat());
        Log.e("nearbg_list", new Gson().toJson(map));
        MyHttpUtils.postHttpMessage(url, map, NearbyBean.class, new RequestCallBack<NearbyBean>() {
            @Override
            public void requestSuccess(NearbyBean json) {
                // The refresh indicator is closed on success and on error, whatever the code.
                refreshLayout.finishRefresh();
                if (json.getCode() == 1) {
                    List<NearbyBean.DataBean.UserListBean> user_list = json.getData().getUser_list();
                    // setNewData replaces the whole list rather than appending to it.
                    nearbyListAdapter.setNewData(user_list);
                    // The count lives in the parent's layout, so it is looked up by id only when
                    // the parent and its view exist; for example, a total of 8 shows 附近在线  8人.
                    if (getParentFragment() != null && getParentFragment().getView() != null) {
                        TextView tvNumber = getParentFragment().getView().findViewById(R.id.tvNumber);
                        tvNumber.setText("附近在线  " + json.getData().getTotal() + "人");
                    }
                } else {
                    ToastUtils.show(json.getMsg());
                }
            }


            @Override
            public void requestError(String errorMsg, int errorType) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode 111, the same value onClick uses as the request code. Other
        // results and a null intent are ignored, and the request is sent only when both
        // coordinates are non-empty.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (resultCode) {
                case 111:
                    String lat = bundle.getString("lat");
                    String lon = bundle.getString("lon");
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                        if (!TextUtils.isEmpty(lat)) {
                            commonBean.setLat(Double.parseDouble(lat));
                        }
                        if (!TextUtils.isEmpty(lon)) {
                            commonBean.setLon(Double.parseDouble(lon));
                        }
                        getDataFromNet();
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.tvSearch, R.id.cur_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The chosen place comes back through onActivityResult.
                startActivityForResult(new Intent(App.context, LocationSearchActivity.class), 111);
                break;
            case R.id.cur_location://当前位置
                // Reloads from the saved position when one exists, replacing any searched one.
                useCurrentPosition();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Exact zeros for both coordinates mean no position has been set, so the saved position is
        // tried; otherwise the current pair is re-sent.
        if (commonBean.getLat() == 0 && commonBean.getLon() == 0) {
            useCurrentPosition();
        } else {
            getDataFromNet();
        }
        // Closes the indicator after 1000 ms even when no request was sent, for example when no
        // position is saved.
        refreshLayout.finishRefresh(1000);
    }

    private void initData() {

    }

    @Override
    protected void lazyLoad() {

    }
}
