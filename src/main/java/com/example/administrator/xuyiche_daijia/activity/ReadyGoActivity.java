/*
 * Shows a driver the pickup for one order and lets them start service. getDataFromNet fetches the
 * order named in the Intent, fills the phone tail and start address, places markers, requests a
 * driving route that onDriveRouteSearched draws, and starts a per-second waiting clock saved in
 * preferences under "start_time" so it resumes across visits. Confirming start posts order_status
 * 3; on code 1 the screen speaks an announcement, resets the saved clock, opens ProgressActivity,
 * posts a refresh event and closes. The MapView receives the activity's lifecycle calls.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.IndentContentBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.route.DrivingRouteOverLay;
import com.example.administrator.xuyiche_daijia.utils.AMapUtil;
import com.example.administrator.xuyiche_daijia.utils.AndroidBug5497Workaround;
import com.example.administrator.xuyiche_daijia.utils.DialogUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the route listener, but only the driving callback does any work.
 */
public class ReadyGoActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {


    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btStart)
    Button btStart;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Taken from mapView on the first successful detail response and reused afterwards.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * searchRouteResult sends a query only when given this value.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Coordinates arrive as strings and are parsed with Double.parseDouble when the detail
     * response is handled.
     */
    private String start_address_lat;
    private String start_address_lng;
    private String end_address_lng;
    private String end_address_lat;
    /**
     * Both are assigned in startTime and cancelled together in onDestroy.
     */
    private TimerTask timerTask;
    private Timer timer1;
    /**
     * Read from the Intent at the start of getDataFromNet, so it is already set when start() sends
     * the status update.
     */
    private String order_number;


    /**
     * The extra key must match the one getDataFromNet reads.
     */
    public static void forward(Context context, String order_number) {
        Intent intent = new Intent(context, ReadyGoActivity.class);
        intent.putExtra("order_number", order_number);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readygor);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before its map is used.
        mapView.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
        AndroidBug5497Workaround.assistActivity(this);
        tvTitle.setText("准备出发");
        getDataFromNet();
    }

    private void getDataFromNet() {
        // Read synchronously here, before the request is sent.
        order_number = getIntent().getStringExtra("order_number");
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_number);
        MyHttpUtils.postHttpMessage("http://backend.example:101/api/Drivingindex/orderDetails", params, IndentContentBean.class, new RequestCallBack<IndentContentBean>() {
            @Override
            public void requestSuccess(IndentContentBean indentContentBean) {
                // Only code 1 with non-null data updates the screen; any other response leaves it
                // unchanged.
                if (1 == indentContentBean.getCode()) {
                    IndentContentBean.DataBean data = indentContentBean.getData();
                    if (data != null) {
                        String user_mobile = data.getUser_mobile();
                        String start_address = data.getStart_address();
                        start_address_lat = data.getStart_address_lat();
                        start_address_lng = data.getStart_address_lng();
                        end_address_lat = data.getEnd_address_lat();
                        end_address_lng = data.getEnd_address_lng();

                        if (!TextUtils.isEmpty(user_mobile)) {
                            // Shows the characters from index 7 on; for the 11-digit "13812345678"
                            // that is "5678".
                            tvPhone.setText("尾号：" + user_mobile.substring(7, user_mobile.length()));
                        }

                        if (!TextUtils.isEmpty(start_address)) {
                            tvStart.setText("始：" + start_address);
                        }



                        if (aMap == null) {
                            aMap = mapView.getMap();
                        }
                        // The RouteSearch constructor declares AMapException; a failure is only
                        // printed.
                        try {
                            mRouteSearch = new RouteSearch(ReadyGoActivity.this);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        //去掉定位按钮
                        UiSettings uiSettings = aMap.getUiSettings();
                        uiSettings.setMyLocationButtonEnabled(false);
                        aMap.setMyLocationEnabled(false);// 不显示小蓝点
                        // The listener must be set before the query below, since the route comes
                        // back through onDriveRouteSearched.
                        mRouteSearch.setRouteSearchListener(ReadyGoActivity.this);

                        LatLonPoint startpoint = new LatLonPoint(Double.parseDouble(start_address_lat), Double.parseDouble(start_address_lng));
                        // Only end_address_lat is checked: when it is empty the start point stands
                        // in for the end, so both markers and the route share one point.
                        LatLonPoint endpoint = TextUtils.isEmpty(end_address_lat) ? startpoint : new LatLonPoint(Double.parseDouble(end_address_lat), Double.parseDouble(end_address_lng));
                        setfromandtoMarker(startpoint,endpoint);
                        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault, startpoint, endpoint);
                        // Started once per successful detail response, after the route request has
                        // gone out.
                        startTime();
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });

    }

    /**
     * The clock continues from the saved "start_time" instead of zero, so leaving and reopening
     * the screen keeps counting. Each tick runs on the UI thread, shows the current count,
     * increments it and saves the new value.
     */
    private void startTime() {
        timer1 = new Timer();
        final int start_time = PrefUtils.getInt(App.context, "start_time", 0);
        timerTask = new TimerTask() {
            // Counter owned by this task; it is only touched inside the UI-thread runnable, one
            // tick at a time.
            private int cnt = start_time;

            @Override
            public void run() {
                // Timer runs its task on a background thread, so view updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without this guard, a tick arriving after start() stored 0 and called
                        // finish() would overwrite that reset with a later count.
                        if (isFinishing()) return;//已开始服务：不再写回等待时间
                        // The count is shown first and then incremented, so the stored value is
                        // the next second to be shown.
                        tvTime.setText("已等待" + getStringTime(cnt++));
                        PrefUtils.putInt(App.context, "start_time", cnt);
                    }
                });
            }
        };
        // First tick immediately, then every 1000 ms.
        timer1.schedule(timerTask, 0, 1000);
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5, formatted as
     * "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }


    /**
     * Places the start and end markers with their own drawable icons.
     */
    private void setfromandtoMarker(LatLonPoint startpoint, LatLonPoint endpoint) {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(startpoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(endpoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * Does nothing for a null start point and sends a query only for ROUTE_TYPE_DRIVE. The result
     * arrives asynchronously in onDriveRouteSearched, and mRouteSearch must already be created.
     */
    public void searchRouteResult(int routeType, int mode, LatLonPoint startPoint,
                                  LatLonPoint endPoint) {

        if (startPoint == null) {
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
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



    /**
     * timerTask and timer1 are assigned together, so checking one covers both; the speech engine
     * is shut down and the MapView destroyed last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timer1.cancel();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        mapView.onDestroy();
    }


    @Override
    protected void initData() {
        initTTS();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_readygor;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // clear removes everything on the map, including the markers from setfromandtoMarker,
        // before the route overlay is drawn.
        aMap.clear();
        // 1000 is AMap's success code; any other code leaves the map empty after the clear.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                mDriveRouteResult = driveRouteResult;
                // Only the first of the returned paths is drawn.
                DrivePath drivePath = mDriveRouteResult.getPaths().get(0);// 获取驾车路径规划方案
                DrivingRouteOverLay drivingRouteOverLay = new DrivingRouteOverLay(App.context, aMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
                drivingRouteOverLay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverLay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                // Removes anything this overlay already drew before adding it, then zooms the
                // camera to fit the route.
                drivingRouteOverLay.removeFromMap();
                drivingRouteOverLay.addToMap("user");
                drivingRouteOverLay.zoomToSpan();
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @OnClick({R.id.btStart, R.id.ll_common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;

            case R.id.btStart:
                start();
                break;
        }
    }

    /**
     * Stays null until initTTS runs; startAuto relies on it being set.
     */
    private TextToSpeech textToSpeech = null;

    /**
     * The engine starts asynchronously, and onInit sets pitch, rate and language only when status
     * is SUCCESS. The second setLanguage call replaces the first, leaving simplified Chinese.
     */
    private void initTTS() {
        //实例化自带语音对象
        textToSpeech = new TextToSpeech(ReadyGoActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // 判断是否转化成功
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setPitch(1.0f);//方法用来控制音调
                    textToSpeech.setSpeechRate(1.0f);//用来控制语速
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                }
            }
        });
    }

    /**
     * Speaks at rate 1.5; QUEUE_FLUSH drops anything still queued before this text.
     */
    private void startAuto(String str) {
        textToSpeech.setPitch(1.0f);//方法用来控制音调
        textToSpeech.setSpeechRate(1.5f);//用来控制语速
        textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    /**
     * Shows a confirmation dialog. Confirming posts order_status 3 for the current order; on code
     * 1 it dismisses the dialog, speaks, resets "start_time" to 0, opens ProgressActivity, posts a
     * MyEvent and finishes. With any other code the dialog stays open.
     */
    private void start() {
        DialogUtils.Builder builder = new DialogUtils.Builder(this, true, true,
                "是否开始服务?", "开始", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (!TextUtils.isEmpty(order_number)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("order_sn", order_number + "");
                    params.put("order_status", "3");
                    MyHttpUtils.postHttpMessage("http://backend.example:101/api/Drivingindex/updateOrderStatus", params, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
                        @Override
                        public void requestSuccess(SuccessBackBean successBackBean) {
                            if (1 == successBackBean.getCode()) {
                                dialog.dismiss();
                                startAuto("畅行代驾开始为您服务，为了您的安全全程将开启录音");
                                // Reset so the next order's waiting clock starts from zero; the
                                // isFinishing guard in startTime keeps a late tick from undoing
                                // it.
                                PrefUtils.putInt(App.context, "start_time", 0);
                                ProgressActivity.forward(ReadyGoActivity.this, order_number);
                                EventBus.getDefault().post(new MyEvent("刷新"));
                                finish();

                            }
                            // The server message is shown for every response, whatever the code.
                            ToastUtils.show(successBackBean.getMsg() + "");
                        }

                        @Override
                        public void requestError(String errorMsg, int errorCode) {

                        }
                    });
                }
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
}
