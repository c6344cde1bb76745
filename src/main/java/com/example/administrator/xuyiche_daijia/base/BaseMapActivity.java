/*
 * Base for map screens that fixes the layout, wires the subclass's MapView to this activity as
 * location source, and forwards resume, pause and state saving to the map. Subclasses must create
 * mapView in initView(Bundle), which runs from the base initView before the map is configured.
 * Enabling my-location makes the map call activate, which starts a location client whose fixes go
 * to the subclass.
 */
package com.example.administrator.xuyiche_daijia.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.event.EventCenter;

//地图界面基类：行驶中布局、地图定位源（定位结果交给实现 AMapLocationListener 的子类）、路线搜索回调
public abstract class BaseMapActivity extends BaseActivity implements LocationSource, RouteSearch.OnRouteSearchListener {
    protected View view;
    protected MapView mapView;
    protected AMapLocationClient mlocationClient;
    protected LocationSource.OnLocationChangedListener mListener;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved before super.onCreate, so the bundle is already stored if the base onCreate calls
        // initView.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_progress;
    }

    @Override
    protected void initView() {
        // Root of the inflated content layout, which is the first child of the content frame.
        view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(savedInstanceState);
        // Throws NullPointerException if the subclass's initView left mapView null.
        AMap aMap = mapView.getMap();
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is only made when the subclass also implements AMapLocationListener. The null
        // check stops a repeat activate from starting a second client.
        if (mlocationClient == null && this instanceof AMapLocationListener) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener((AMapLocationListener) this);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Cleared so that the next activate builds a fresh client.
        mlocationClient = null;
    }

    /**
     * Bus, ride and walk results are ignored unless a subclass overrides these.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }
}
