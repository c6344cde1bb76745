/*
 * For an order at status 1, shows the driver the tail of the customer's number, the start address,
 * and a driving route from the driver's stored position to that start. It then lets the driver
 * mark arrival. initData fetches the order details, which feed searchRoute; the route comes back
 * later to onDriveRouteSearched, which draws it. Confirming arrival sets status 2 on the server,
 * and only after that does the page move on to ReadyGoActivity. The MapView is driven through the
 * activity lifecycle methods. order_sn, read once in initView, is used by every request.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.bean.IndentContentBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.route.DrivingRouteOverLay;
import com.example.administrator.xuyiche_daijia.utils.DialogUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 前往车主（订单状态 1）：订单详情，司机位置到起点的路线，确认到达后进入等待页
 */
public class GoCarOwnerActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    private TextView tvPhone;
    private TextView tvStart;
    private String order_sn;

    public static void forward(Context context, String order_sn) {
        Intent intent = new Intent(context, GoCarOwnerActivity.class);
        intent.putExtra("order_sn", order_sn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate. BaseActivity.onCreate calls initView, which is
        // where mapView is assigned, so before that call it is still null.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_go_car_owner;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("前往车主");
        mapView = findViewById(R.id.map_view);
        // aMap is kept so the route callback can clear and draw on this same map.
        aMap = mapView.getMap();
        tvPhone = findViewById(R.id.tvPhone);
        tvStart = findViewById(R.id.tvStart);
        order_sn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        MyHttpUtils.postHttpMessage(AppUrl.orderDetails, map, IndentContentBean.class, new RequestCallBack<IndentContentBean>() {
            @Override
            public void requestSuccess(IndentContentBean bean) {
                if (1 == bean.getCode() && bean.getData() != null) {
                    IndentContentBean.DataBean data = bean.getData();
                    String mobile = data.getUser_mobile();
                    // Only the last four digits are shown; for example, 13800001234 becomes
                    // 尾号：1234.
                    tvPhone.setText("尾号：" + mobile.substring(mobile.length() - 4));
                    tvStart.setText("始：" + data.getStart_address());
                    // The start coordinates arrive as strings and are parsed inside searchRoute.
                    searchRoute(data.getStart_address_lat(), data.getStart_address_lng());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    //司机当前位置 -> 订单起点
    private void searchRoute(String lat, String lng) {
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // The driver's position is whatever was last stored under "lat" and "lon" in
            // preferences, not a fresh fix.
            LatLonPoint from = new LatLonPoint(Double.parseDouble(PrefUtils.getParameter("lat")), Double.parseDouble(PrefUtils.getParameter("lon")));
            LatLonPoint to = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
            // Uses the default driving strategy with no waypoints, no avoid areas and an empty
            // avoid-road string. The answer arrives later in onDriveRouteSearched.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to),
                    RouteSearch.DrivingDefault, null, null, ""));
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The map is cleared before the check, so an old route never stays up even when the new
        // search fails.
        aMap.clear();
        // 1000 is AMap's success code; when several paths come back, only the first is drawn.
        if (errorCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            DrivingRouteOverLay overLay = new DrivingRouteOverLay(App.context, aMap, result.getPaths().get(0),
                    result.getStartPos(), result.getTargetPos(), null);
            // Node markers along the route are hidden, and zoomToSpan then fits the camera to the
            // whole route.
            overLay.setNodeIconVisibility(false);
            overLay.addToMap("我的位置");
            overLay.zoomToSpan();
        }
    }

    /**
     * The listener interface requires the bus, ride and walk callbacks. Only driving searches are
     * started here, so these stay empty.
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

    @Override
    protected void initListener() {
        findViewById(R.id.ll_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btArrive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrive();
            }
        });
    }

    private void arrive() {
        new DialogUtils.Builder(this, true, true, "是否已到达车主位置?", "已到达", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                map.put("order_sn", order_sn);
                // Status 2 moves the order on from 1, the heading-to-customer state this page
                // shows.
                map.put("order_status", "2");
                MyHttpUtils.postHttpMessage(AppUrl.updateOrderStatus, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
                    @Override
                    public void requestSuccess(SuccessBackBean bean) {
                        // On a non-1 code the dialog stays open, so the driver can try again after
                        // reading the toast.
                        if (1 == bean.getCode()) {
                            dialog.dismiss();
                            PrefUtils.putInt(App.context, "start_time", 0);//等待从到达时算起
                            // ReadyGoActivity opens for the same order_sn and this page closes, so
                            // Back does not return here.
                            ReadyGoActivity.forward(GoCarOwnerActivity.this, order_sn);
                            finish();
                        }
                        ToastUtils.show(bean.getMsg());
                    }

                    @Override
                    public void requestError(String errorMsg, int errorCode) {
                    }
                });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onResume() {
        // Each lifecycle call is forwarded to mapView, as the AMap MapView requires, so the map
        // pauses, resumes and frees its resources along with the page.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
