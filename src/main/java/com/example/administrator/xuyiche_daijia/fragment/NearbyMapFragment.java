/*
 * Fragment showing a map with one marker per nearby person returned by the server for the location
 * saved in preferences. The request runs when the view is built and again each time the fragment
 * is unhidden. Each successful response clears the map, redraws all markers and writes the total
 * into a label in the parent fragment's view.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.bean.NearbyBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 附近代驾师地图：司机位置附近的代驾师显示为地图上的点
 */
public class NearbyMapFragment extends BaseFragment {

    private MapView mapView;

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.fragment_nearby_map, null);
        mapView = view.findViewById(R.id.map_view);
        // No saved state is passed, so the map starts fresh on every view creation.
        mapView.onCreate(null);
        getDataFromNet();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        // Only lat is checked; GDLocation writes lat and lon together, so one being set implies
        // the other.
        if (TextUtils.isEmpty(PrefUtils.getParameter("lat"))) {
            return;//设备还没有位置
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_lng", PrefUtils.getParameter("lon"));
        map.put("user_lat", PrefUtils.getParameter("lat"));
        MyHttpUtils.postHttpMessage(AppUrl.getDrivingNear, map, NearbyBean.class, new RequestCallBack<NearbyBean>() {
            @Override
            public void requestSuccess(NearbyBean json) {
                if (json.getCode() == 1) {
                    AMap aMap = mapView.getMap();
                    // Clearing first keeps repeated loads from stacking duplicate markers.
                    aMap.clear();
                    // Assumes user_list is non-null and that every lat and lng parses as a number;
                    // otherwise this throws inside the callback.
                    for (NearbyBean.DataBean.UserListBean user : json.getData().getUser_list()) {
                        aMap.addMarker(new MarkerOptions().title(user.getName())
                                .position(new LatLng(Double.parseDouble(user.getLat()), Double.parseDouble(user.getLng()))));
                    }
                    // The counter belongs to the parent's layout, so it is skipped when there is
                    // no parent or its view is gone.
                    if (getParentFragment() != null && getParentFragment().getView() != null) {
                        TextView tvNumber = getParentFragment().getView().findViewById(R.id.tvNumber);
                        // With a total of 5 this reads 附近在线  5人.
                        tvNumber.setText("附近在线  " + json.getData().getTotal() + "人");
                    }
                } else {
                    ToastUtils.show(json.getMsg());
                }
            }

            // Network errors are dropped without feedback, and the map keeps its last markers.
            @Override
            public void requestError(String errorMsg, int errorType) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Empty, so loading relies on setInitView and onHiddenChanged rather than the base one-time
     * hook.
     */
    @Override
    protected void lazyLoad() {
    }
}
