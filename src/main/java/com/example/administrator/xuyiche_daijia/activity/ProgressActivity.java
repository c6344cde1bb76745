package com.example.administrator.xuyiche_daijia.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceRequest;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseMapActivity;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.CommonBean;
import com.example.administrator.xuyiche_daijia.bean.EndServicePriceBean;
import com.example.administrator.xuyiche_daijia.bean.IndentContentBean;
import com.example.administrator.xuyiche_daijia.bean.OrderVoiceSaveBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.bean.TokenBean;
import com.example.administrator.xuyiche_daijia.bean.UserPayBean;
import com.example.administrator.xuyiche_daijia.bean.WeiLanBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.DialogUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.utils.SimpleOnTrackLifecycleListener;
import com.example.administrator.xuyiche_daijia.utils.SimpleOnTrackListener;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.example.administrator.xuyiche_daijia.view.ErcodeWindowClick;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

//行驶中界面
public class ProgressActivity extends BaseMapActivity implements AMapLocationListener, LocationSource, INaviInfoCallback, GeoFenceListener {
    @BindView(R.id.btNavi)
    Button btNavi;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDriverTime)
    TextView tvDriverTime;
    @BindView(R.id.tvDriverDistance)
    TextView tvDriverDistance;
    @BindView(R.id.tvDriverDistanceQuYuNei)
    TextView tvDriverDistanceQuYuNei;
    @BindView(R.id.tvDriverDistanceQuYuNei2)
    TextView tvDriverDistanceQuYuNei2;
    @BindView(R.id.tvDriverPriceQuYuWai)
    TextView tvDriverPriceQuYuWai;
    @BindView(R.id.tvDriverMoney)
    TextView tvDriverMoney;
    @BindView(R.id.tvQuYuNeiPrice)
    TextView tvQuYuNeiPrice;
    @BindView(R.id.tvQuYuWaiPrice)
    TextView tvQuYuWaiPrice;
    @BindView(R.id.ll_quyunei_chushi)
    LinearLayout ll_quyunei_chushi;
    @BindView(R.id.ll_quyuwai_chushi)
    LinearLayout ll_quyuwai_chushi;
    @BindView(R.id.ll_quyunei_xingshi)
    LinearLayout ll_quyunei_xingshi;
    @BindView(R.id.ll_quyuwai_xingshi)
    LinearLayout ll_quyuwai_xingshi;

    @BindView(R.id.tvDriverTotalPriceQuYuNei)
    TextView tvDriverTotalPriceQuYuNei;
    @BindView(R.id.tvDriverTotalDistanceQuYuNei)
    TextView tvDriverTotalDistanceQuYuNei;
    @BindView(R.id.tvQuYuNeiTime)
    TextView tvQuYuNeiTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvWaiDistance)
    TextView tvWaiDistance;
    @BindView(R.id.tvDriverTimeQuYuNei)
    TextView tvDriverTimeQuYuNei;
    @BindView(R.id.tvWaiPrice)
    TextView tvWaiPrice;
    @BindView(R.id.tvQuYuWaiDistance)
    TextView tvQuYuWaiDistance;
    @BindView(R.id.btEnd)
    Button btEnd;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvWaiTotalPrice)
    TextView tvWaiTotalPrice;
    @BindView(R.id.total_distance_wai)
    TextView total_distance_wai;
    @BindView(R.id.total_price_wai)
    TextView total_price_wai;
    @BindView(R.id.tvDanWei)
    TextView tvDanWei;

    static int flag;
    private LatLng p1;
    private LatLng p2;
    private String order_number;
    private String friendlyLength;
    private String friendlyLengthPost;
    private String start_address;
    private String end_address;
    private String start_time;
    private String start_address_lat;
    private String start_address_lng;
    private String end_address_lat;
    private String end_address_lng;
    private String bd_type;
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.polygon";
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    private long trackId;
    private AMapTrackClient aMapTrackClient;
    private ErcodeWindowClick ercodeWindow;
    private List<LatLng> polygonPoints = new ArrayList<>();
    private CommonBean commonBean = new CommonBean();
    private boolean isVoice = false;
    private GeoFenceClient fenceClient = null;
    //侦测进入和离开围栏
    private int activatesAction = 3;
    private long terminalId;
    private double distance = 0;
    private boolean isWeiLan = false;
    private MediaRecorder mr=null;
    private boolean canClice = false;
    public static void forward(Context context,String order_number) {
        PrefUtils.putParameter("current_number",order_number);
        startRecord(context,order_number);
        Intent intent = new Intent(context, ProgressActivity.class);
        intent.putExtra("order_number", order_number);
        context.startActivity(intent);
    }

    private static void startRecord(Context context,String order_number) {
        Log.i("王晓明","开启服务"+order_number);
        RecordManager instance = RecordManager.getInstance();
        instance.init(App.application, false);
        instance.changeFormat(RecordConfig.RecordFormat.MP3);
        instance.changeRecordConfig(instance.getRecordConfig().setSampleRate(8000));
        instance.changeRecordConfig(instance.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        instance.changeRecordDir(Build.VERSION.SDK_INT>Build.VERSION_CODES.P?context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath()+"/":String.format(Locale.getDefault(), "%s/Record/com.xyc.main/", Environment.getExternalStorageDirectory().getAbsolutePath()));
        instance.start(order_number+"_"+System.currentTimeMillis());
        instance.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                File[] files = result.getParentFile().listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        Log.i("王晓明","结束服务"+file.getAbsolutePath());
                        Map<String, String> map = new HashMap<>();
                        map.put("key",file.getName());
                        MyHttpUtils.postHttpMessage("http://203.0.113.10:8082/mg/qiniuun/token.do", map, TokenBean.class, new RequestCallBack<TokenBean>() {
                            @Override
                            public void requestSuccess(TokenBean bean) {
                                if (bean.getCode() == 200) {
                                    String token = bean.getContent().getToken();
                                    if (!TextUtils.isEmpty(token)) {                                //上传
                                        UploadManager uploadManager = new UploadManager();
                                        uploadManager.put(file, file.getName(), token, new UpCompletionHandler() {//上传后的文件名为录音文件名
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                if (info.isOK()) {
                                                    String[] s = file.getName().split("_");
                                                    String s1 = s[0].contains("mp3") ? s[0].split("\\.")[0] : s[0];
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("order_sn", s1);
                                                    map.put("voice_url", "http://media.daijia.example/" + key);
                                                    MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/orderVoiceSave", map, OrderVoiceSaveBean.class, new RequestCallBack<OrderVoiceSaveBean>() {
                                                        @Override
                                                        public void requestSuccess(OrderVoiceSaveBean bean) {
                                                            if (bean.getCode() == 1) {
                                                                Log.i("王晓明_所有录音文件_七牛地址", "http://media.daijia.example/" + key);
                                                                PrefUtils.remove(App.context, "current_number");
                                                                file.delete();
                                                            }
                                                        }

                                                        @Override
                                                        public void requestError(String errorMsg, int errorCode) {

                                                        }
                                                    });
                                                } else {
                                                    Log.i("王晓明_所有录音文件_上传失败", info.error);
                                                }
                                            }
                                        }, null);
                                    }
                                }
                            }

                            @Override
                            public void requestError(String errorMsg, int errorCode) {

                            }
                        });
                    }
                }

            }
        });
    }

    public void useMediaRecord() {
        String externalFilesDir = Build.VERSION.SDK_INT>Build.VERSION_CODES.P?getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath()+"/":String.format(Locale.getDefault(), "%s/Record/com.xyc.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        File file = new File(externalFilesDir, "sounds");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file,PrefUtils.getParameter("current_number")  + System.currentTimeMillis() + ".amr");
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mr = new MediaRecorder();
        mr.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
        mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);//音频编码 AMR_WB
        mr.setOutputFile(file1.getAbsolutePath());
        try {
            mr.prepare();
            mr.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecord() {
        if (mr != null) {//stop
            mr.stop();
            mr.release();
            mr = null;
        }

    }
    private void addPolygonFence() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        registerReceiver(mGeoFenceReceiver, filter);
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        fenceClient.setGeoFenceListener(this);
        //设置希望侦测的围栏触发行为
        fenceClient.setActivateAction(activatesAction);
        Map<String,String> map = new HashMap<>();
        List<DPoint> pointList = new ArrayList<>();
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/fence_coordinates", map, WeiLanBean.class, new RequestCallBack<WeiLanBean>() {
            @Override
            public void requestSuccess(WeiLanBean bean) {
                if (1 == bean.getCode()) {
                    List<WeiLanBean.DataBean.CoordinatesBean> coordinates = bean.getData().getCoordinates();
                    if (coordinates != null && coordinates.size() > 0) {
                        DPoint dPoint = null;
                        for (int i = 0; i < coordinates.size(); i++) {
                            dPoint = new DPoint();
                            dPoint.setLatitude(Double.parseDouble(coordinates.get(i).getLatitude()));
                            dPoint.setLongitude(Double.parseDouble(coordinates.get(i).getLongitude()));
                            pointList.add(dPoint);
                        }
                        for (LatLng latLng : polygonPoints) {
                            dPoint = new DPoint(latLng.latitude, latLng.longitude);
                            pointList.add(dPoint);
                        }
                        fenceClient.addGeoFence(pointList, order_number);
                        Log.e("pointList", "" + pointList.size());
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    private void drivingRoute(String distance) {
        String latPro = PrefUtils.getParameter("latPro");
        String lonPro = PrefUtils.getParameter("lonPro");
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",""+order_number);
        map.put("type",""+commonBean.getType());
        map.put("lng_lat",lonPro+","+latPro);
        map.put("distance",""+distance);
        map.put("apitype","0");
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/drivingRoute", map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                if (1 == bean.getCode()) {
                    PrefUtils.putParameter("start_lat",PrefUtils.getParameter("lat"));
                    PrefUtils.putParameter("start_lng",PrefUtils.getParameter("lon"));
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            /**
             * 判断广播是否是地理围栏触发的广播
             */

            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {

                Bundle bundle = intent.getExtras();
                String customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");
                int status = bundle.getInt("event");

                StringBuffer statusStr = new StringBuffer();

                /**
                 * status: 1进入围栏 2离开围栏 3停留在围栏内 4定位失败
                 */

                switch (status) {

                    case 1:

                        canClice=false;
                        statusStr.append("进入围栏");
                        commonBean.setType(1);
                        searchDistance();
                        if (isWeiLan) {
                            startAuto("您已进入围栏");
                        } else {
                            isWeiLan = true;
                        }
                        break;

                    case 2:
                        canClice=true;
                        statusStr.append("离开围栏 ");
                        commonBean.setType(2);
                        searchDistance();
                        if (isWeiLan) {
                            startAuto("您已驶出围栏");
                        } else {
                            isWeiLan = true;
                        }
                        break;

                    case 3:
                        statusStr.append("停留在围栏内");
                        break;
                    case 4:
                        statusStr.append("定位失败");
                        break;

                }

                if (status != 4) {

                    if (!TextUtils.isEmpty(customId)) {
                        statusStr.append(" customId: " + customId);
                    }

                    statusStr.append(" fenceId: " + fenceId);

                }

                Message msg = Message.obtain();
                msg.obj = statusStr.toString();
                msg.what = 2;
                handler.sendMessage(msg);


            }

        }
    };

    private void getDataFromNet() {
        Intent intent = getIntent();
        order_number = intent.getStringExtra("order_number");
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_number);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/orderDetails", map, IndentContentBean.class, new RequestCallBack<IndentContentBean>() {
            @Override
            public void requestSuccess(IndentContentBean bean) {
                if (1 == bean.getCode()) {
                    IndentContentBean.DataBean data = bean.getData();
                    if (data != null) {
                        String user_mobile = data.getUser_mobile();
                        start_address = data.getStart_address();
                        end_address = data.getEnd_address();
                        start_time = data.getStart_time();
                        start_address_lat = data.getStart_address_lat();
                        start_address_lng = data.getStart_address_lng();
                        end_address_lat = data.getEnd_address_lat();
                        end_address_lng = data.getEnd_address_lng();
                        bd_type = data.getBd_type();
                        if (!TextUtils.isEmpty(user_mobile)) {
                            tvPhone.setText("尾号：" + user_mobile.substring(7, user_mobile.length()));
                        }
                        if (!TextUtils.isEmpty(start_address)) {
                            tvStart.setText("始：" + start_address);
                        }
                        if (!TextUtils.isEmpty(end_address) && !end_address.contains("null")) {
                            tvEnd.setText("终：" + end_address);
                        } else {
                            tvEnd.setText("终：--");
                        }
                        if (!TextUtils.isEmpty(end_address) && !end_address.contains("null")) {
                            ivAdd.setVisibility(View.GONE);
                        } else {
                            ivAdd.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        order_number = intent.getStringExtra("order_number");
        mapView = view.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("进行中");
        fenceClient = new GeoFenceClient(getApplicationContext());
        initTTS();
    }
    private TextToSpeech textToSpeech = null;
    private Timer waitTimer;//等待计时

    private void initTTS() {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (textToSpeech.SUCCESS == status) {
                    textToSpeech.setPitch(1f);
                    textToSpeech.setSpeechRate(1f);
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                }
            }
        });
    }

    private void startAuto(String s) {
        textToSpeech.setPitch(1f);
        textToSpeech.setSpeechRate(1.5f);
        textToSpeech.speak(s,
                textToSpeech.QUEUE_FLUSH, null, null);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {
        }
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech.stop();
        }
        mlocationClient = null;
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        mapView.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getDataFromNet();
        addPolygonFence();
        lieying();
        getInformation();
        getInformation1();
    }

    /**
     * 轨迹服务回调
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {
            Log.e("onBindServiceCallback", "onBindServiceCallback, status: " + i + ", msg: " + s);
        }

        @Override
        public void onStartTrackCallback(int i, String s) {
            if (i == 2005 || i == 2006) {
                aMapTrackClient.setTrackId(trackId);  // 设置trackid
                aMapTrackClient.startGather(onTrackListener);  // 开启采集服务
            } else if (i == 2007) {
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            }
        }

        @Override
        public void onStopTrackCallback(int i, String s) {
            if (i != 2014) {
                Log.e("onStopTrackCallback", "error onStopTrackCallback, status: " + i + ", msg: " + s);
            }
        }

        @Override
        public void onStartGatherCallback(int i, String s) {
            if (i == 2010) {
                Log.e("onStartGatherCallback", "定位采集开启成功" + i + ", msg: " + s);
            }else if (i == 2009) {
                Log.e("onStartGatherCallback", "定位采集开启成功" + i + ", msg: " + s);
            }
            else {
                Log.e("onStartGatherCallback", "error onStartGatherCallback, status: " + i + ", msg: " + s);
            }
        }

        @Override
        public void onStopGatherCallback(int i, String s) {
            if (i != 2013) {
                Log.e("onStopGatherCallback", "error onStopGatherCallback, status: " + i + ", msg: " + s);

            }
        }
    };

    /**
     * 初始化轨迹服务
     */
    private void lieying() {
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(5, 30);
        aMapTrackClient.setCacheSize(20);
        startTrack(679498);
    }

    /**
     * 开始轨迹上传
     *
     * @param SERVICE_ID // 轨迹服务SID
     */

    private void startTrack(long SERVICE_ID) {
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(SERVICE_ID, UserManager.getUser().getMobile()), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.isTerminalExist()) {
                        Log.e("当前终端是新终端", "当前终端不是新终端");
                        terminalId = queryTerminalResponse.getTid();
                        // 读取保存的trackId
                        trackId = PrefUtils.getLong(App.context, "trackId", 0);
                        if (0 != trackId) {
                            TrackParam trackParam = new TrackParam(SERVICE_ID, terminalId);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                trackParam.setNotification(createNotification());
                            }
                            trackParam.setTrackId(trackId);
                            // 开启轨迹收集服务
                            aMapTrackClient.startTrack(trackParam, onTrackListener);
                        } else {
                            // 没有保存的trackId，新建track
                            AddTrackRequest addTrackRequest = new AddTrackRequest(SERVICE_ID, terminalId);
                            aMapTrackClient.addTrack(addTrackRequest, new SimpleOnTrackListener() {
                                @Override
                                public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                                    if (addTrackResponse.isSuccess()) {
                                        Log.e("当前终端是新终端", "当前终端是新终端");
                                        trackId = addTrackResponse.getTrid();
                                        PrefUtils.putLong(App.context, "trackId", trackId);
                                        TrackParam trackParam = new TrackParam(SERVICE_ID, terminalId);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                            trackParam.setNotification(createNotification());
                                        }
                                        trackParam.setTrackId(trackId);
                                        // 开启轨迹收集服务
                                        aMapTrackClient.startTrack(trackParam, onTrackListener);
                                    } else {
                                        //网络请求失败时，错误信息在errorMsg中
                                        ToastUtils.show("网络请求失败，" + addTrackResponse.getErrorMsg());
                                    }
                                }
                            });
                        }
                    } else {
                        // 表明该终端为新终端
                        AddTerminalRequest addTerminalRequest = new AddTerminalRequest(UserManager.getUser().getMobile(), 679498);
                        aMapTrackClient.addTerminal(addTerminalRequest, new SimpleOnTrackListener() {
                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    terminalId = addTerminalResponse.getTid();
                                    // 表明该终端为新终端，则新建track
                                    AddTrackRequest addTrackRequest = new AddTrackRequest(SERVICE_ID, terminalId);
                                    aMapTrackClient.addTrack(addTrackRequest, new SimpleOnTrackListener() {
                                        @Override
                                        public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                                            if (addTrackResponse.isSuccess()) {
                                                Log.e("当前终端是新终端", "当前终端是新终端");
                                                trackId = addTrackResponse.getTrid();
                                                PrefUtils.putLong(App.context, "trackId", trackId);
                                                TrackParam trackParam = new TrackParam(SERVICE_ID, terminalId);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                                    trackParam.setNotification(createNotification());
                                                }
                                                trackParam.setTrackId(trackId);
                                                // 开启轨迹收集服务
                                                aMapTrackClient.startTrack(trackParam, onTrackListener);
                                            } else {
                                                //网络请求失败时，错误信息在errorMsg中
                                                ToastUtils.show("网络请求失败，" + addTrackResponse.getErrorMsg());
                                            }
                                        }
                                    });
                                } else {
                                    //网络请求失败时，错误信息在errorMsg中
                                    ToastUtils.show("网络请求失败，" + addTerminalResponse.getErrorMsg());
                                }
                            }
                        });
                    }

                } else {
                    //网络请求失败时，错误信息在errorMsg中
                    ToastUtils.show("网络请求失败，" + queryTerminalResponse.getErrorMsg());
                }

            }
        });
        Log.e("trackId", "" + trackId);
    }

    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        //状态栏
        Intent nfIntent = new Intent(this, ProgressActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                .setContentTitle("安途出行正在运行中")
                .setContentText("安途出行正在运行中")
                .setSmallIcon(R.mipmap.logo); // 设置状态栏内的小图标
        return builder.build(); // 获取构建好的Notification
    }

    @OnClick({R.id.ll_common_back, R.id.btEnd, R.id.btNavi, R.id.ivAdd,R.id.tv_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_btn:                                                                        //确认等待
                if (canClice) {
                    showWaitTime();
                } else {
                    ToastUtils.show("您正在围栏内");
                }
                break;
            case R.id.btEnd:                                                                        //确认结束
                showIndentEnd(ProgressActivity.this);
                Log.e("trackId", "" + trackId);
                Log.e("terminalId", "" + terminalId);
                break;
            case R.id.btNavi:                                                                        //开始导航
                daohang();
                break;
            case R.id.ivAdd:                                                                        //添加终点
                startActivityForResult(new Intent(App.context, LocationSearchActivity.class), 111);
                break;
            case R.id.ll_common_back:                                                          //返回
                finish();
                break;
        }

    }

    private void showWaitDia() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_wait_time_layout, null);
        Button btEnd = view.findViewById(R.id.btEnd);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_number);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/endServicePrice", map, EndServicePriceBean.class, new RequestCallBack<EndServicePriceBean>() {
            @Override
            public void requestSuccess(EndServicePriceBean bean) {
                if (1 == bean.getCode()) {
                    EndServicePriceBean.DataBean d = bean.getData();
                    int wait_m_price = d.getWait_m_price();
                    tvMoney.setText("¥" + d.getWait_price());
                    String wait_time = d.getWait_time();
                    waitTimer = new Timer();
                    waitTimer.schedule(new TimerTask() {
                        int zuizhong = Integer.parseInt(TextUtils.isEmpty(wait_time)?"0":wait_time);
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvTime.setText("" + getStringTime(zuizhong++,wait_m_price,tvMoney));
                                }
                            });
                        }
                    }, 0, 1000);


                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
        AlertDialog create = new AlertDialog.Builder(ProgressActivity.this, R.style.Dialog).setView(view).show();


        btEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String latPro = PrefUtils.getParameter("latPro");
                String lonPro = PrefUtils.getParameter("lonPro");
                Map<String,String> map = new HashMap<>();
                map.put("order_sn",""+order_number);
                map.put("type",""+commonBean.getType());
                map.put("lng_lat",lonPro+","+latPro);
                map.put("distance",""+distance);
                map.put("apitype","2");
                MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/drivingRoute", map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
                    @Override
                    public void requestSuccess(SuccessBackBean bean) {
                        if (1 == bean.getCode()) {
                            startAuto("结束等待");
                            if (create != null) {
                                create.dismiss();
                            }
                            if (waitTimer != null) {
                                waitTimer.cancel();
                            }
                        }
                        ToastUtils.show("" + bean.getMsg());
                    }
                    @Override
                    public void requestError(String errorMsg, int errorCode) {

                    }
                });

            }
        });
        create.setCanceledOnTouchOutside(false);
        create.setCancelable(false);
        create.show();
    }

    private void showWaitTime() {
        String latPro = PrefUtils.getParameter("latPro");
        String lonPro = PrefUtils.getParameter("lonPro");
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",""+order_number);
        map.put("type",""+commonBean.getType());
        map.put("lng_lat",lonPro+","+latPro);
        map.put("distance",""+distance);
        map.put("apitype","1");
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/drivingRoute", map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                if (1 == bean.getCode()) {
                    Log.e("liqiang", "ok");
                    startAuto("开始等待");
                    showWaitDia();
                }
                ToastUtils.show("" + bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });

    }

    private String getStringTime(int cnt,int wait_m_price,TextView tvMoney) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        if (hour == 0) {
            if (second > 0) {
                tvMoney.setText("¥" + ((min+1) * wait_m_price )+ ".00");
            }
        } else {
            if (second > 0) {
                tvMoney.setText("¥" + ((hour * 60 + min+1) * wait_m_price)+ ".00");
            }
        }

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle extras = data.getExtras();
            if (resultCode == 111) {
                String lat = extras.getString("lat");
                String lon = extras.getString("lon");
                String title = extras.getString("title");
                if (!TextUtils.isEmpty(lat)) {
                    end_address = title;
                    end_address_lat = lat;
                    end_address_lng = lon;
                    tvEnd.setText("终点：" + end_address);
                }
            }
        }
    }

    private void getInformation() {
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",order_number);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/endServicePrice",map, EndServicePriceBean.class, new RequestCallBack<EndServicePriceBean>() {
            @Override
            public void requestSuccess(EndServicePriceBean bean) {
                if (1 == bean.getCode()) {
                    EndServicePriceBean.DataBean data = bean.getData();
                    String online_hours = data.getOnline_hours();
                    String price_total = data.getPrice_total();
                    String licheng_km = data.getLicheng_km();
                    String enclosure_type = data.getEnclosure_type();
                    String waiquyu_km_price = data.getWaiquyu_km_price();
                    String neiquyu_km_price = data.getNeiquyu_km_price();
                    String neiquyu_time = data.getNeiquyu_time();
                    String neiquyu_km = data.getNeiquyu_km();
                    String waiquyu_km = data.getWaiquyu_km();
                    tvDriverTime.setText("" + online_hours);
                    tvDriverDistance.setText("" + licheng_km);
                    tvDriverMoney.setText("" + price_total);
                    tvWaiDistance.setText("" + licheng_km);
                    tvWaiPrice.setText("" + waiquyu_km_price);
                    tvWaiTotalPrice.setText("" + price_total);
                    tvDriverTimeQuYuNei.setText("" + online_hours);
                    tvDriverDistanceQuYuNei.setText("" + neiquyu_km);
                    tvDriverDistanceQuYuNei2.setText("" + waiquyu_km);
                    tvDriverPriceQuYuWai.setText("" + waiquyu_km_price);
                    tvDriverTotalDistanceQuYuNei.setText("" + licheng_km);
                    tvDriverTotalPriceQuYuNei.setText("" + price_total);
                    tvQuYuWaiDistance.setText("" + waiquyu_km);
                    tvQuYuWaiPrice.setText("" + waiquyu_km_price);
                    tvQuYuNeiTime.setText("" + neiquyu_time);
                    tvQuYuNeiPrice.setText("" + neiquyu_km_price);
                    total_distance_wai.setText(""+licheng_km);
                    total_price_wai.setText(""+price_total);


                    if (!TextUtils.isEmpty(enclosure_type)) {
                        switch (enclosure_type) {
                            case "1":
                                ll_quyunei_chushi.setVisibility(View.VISIBLE);
                                ll_quyuwai_chushi.setVisibility(View.GONE);
                                ll_quyunei_xingshi.setVisibility(View.GONE);
                                ll_quyuwai_xingshi.setVisibility(View.GONE);
                                tvStart.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                ll_quyunei_chushi.setVisibility(View.GONE);
                                ll_quyuwai_chushi.setVisibility(View.VISIBLE);
                                ll_quyunei_xingshi.setVisibility(View.GONE);
                                ll_quyuwai_xingshi.setVisibility(View.GONE);
                                tvStart.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                ll_quyunei_chushi.setVisibility(View.GONE);
                                ll_quyuwai_chushi.setVisibility(View.GONE);
                                ll_quyunei_xingshi.setVisibility(View.VISIBLE);
                                ll_quyuwai_xingshi.setVisibility(View.GONE);
                                tvStart.setVisibility(View.GONE);
                                break;
                            case "4":
                                ll_quyunei_chushi.setVisibility(View.GONE);
                                ll_quyuwai_chushi.setVisibility(View.GONE);
                                ll_quyunei_xingshi.setVisibility(View.GONE);
                                ll_quyuwai_xingshi.setVisibility(View.VISIBLE);
                                tvStart.setVisibility(View.GONE);
                                break;
                        }
                    }


                    //路程信息
                    Message msg = Message.obtain();
                    msg.what = 3;
                    handler.sendMessage(msg);

                }


            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }
    private void getInformation1() {
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",order_number);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/endServicePrice",map, EndServicePriceBean.class, new RequestCallBack<EndServicePriceBean>() {
            @Override
            public void requestSuccess(EndServicePriceBean bean) {
                if (1 == bean.getCode()) {
                    EndServicePriceBean.DataBean data = bean.getData();
                    if ("1".equals(data.getWait_type())) {
                        showWaitDia();
                    }

                }


            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    private void showIndentEnd(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_number);
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/endServicePrice", map, EndServicePriceBean.class, new RequestCallBack<EndServicePriceBean>() {
            @Override
            public void requestSuccess(EndServicePriceBean bean) {
                if (1 == bean.getCode()) {
                    EndServicePriceBean.DataBean data = bean.getData();
                    String online_hours = data.getOnline_hours();
                    String price_total = data.getPrice_total();
                    View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_end_indent_layout, null);
                    TextView tvDistance = view.findViewById(R.id.tvDistance);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    TextView tvMoney = view.findViewById(R.id.tvMoney);
                    TextView tvShichang = view.findViewById(R.id.tv_shichangfei_title);
                    TextView tvShichangfei = view.findViewById(R.id.tv_shichangfei);
                    TextView tvLicheng = view.findViewById(R.id.tv_lichengfei_title);
                    TextView tvLichengfei = view.findViewById(R.id.tv_lichengfei);
                    TextView tvLichengNeiTitle = view.findViewById(R.id.tv_lichengfei_title_nei);
                    TextView tvLichengNeiMoney = view.findViewById(R.id.tv_lichengfei_nei);
                    TextView tvLichengWaiTitle = view.findViewById(R.id.tv_lichengfei_title_wai);
                    TextView tvLichengWaiMoney = view.findViewById(R.id.tv_lichengfei_wai);
                    TextView tvChaoshiTitle = view.findViewById(R.id.tv_chaoshi_title);
                    TextView tvChaoshifei = view.findViewById(R.id.tv_chaoshifei);
                    TextView tvDengshi = view.findViewById(R.id.tv_dengshi_title);
                    TextView tvDengshiMoney = view.findViewById(R.id.tv_dengshifei);
                    TextView tvQibu = view.findViewById(R.id.tv_qibu);
                    Button btQuXiao = view.findViewById(R.id.btQuXiao);

                    tvQibu.setText(data.getQibu_price()+"元");
                    tvShichang.setText("时长费（共"+data.getShichang_time()+"分钟）");
                    tvChaoshiTitle.setText("超时费（共"+data.getChaoshi_time()+"分钟）");
                    if (!TextUtils.isEmpty(data.getWait_time())) {
                        tvDengshi.setText("等时费（共"+((Integer.parseInt(data.getWait_time())/60))+"分钟）");
                    }
                    tvShichangfei.setText(data.getShichang_price()+"元");
                    tvLicheng.setText("里程费（共"+data.getLicheng_km()+"公里）");
                    tvLichengfei.setText(data.getLicheng_price()+"元");
                    tvLichengNeiTitle.setText("区域内里程（共"+data.getNeiquyu_km()+"公里）");
                    tvLichengNeiMoney.setText(data.getNeiquyu_km_price()+"元");
                    tvLichengWaiTitle.setText("区域外里程（共"+data.getWaiquyu_km()+"公里）");
                    tvLichengWaiMoney.setText(data.getWaiquyu_km_price()+"元");

                    tvTime.setText(online_hours + "分钟");
                    tvDengshiMoney.setText(data.getWait_price()+"元");
                    tvChaoshifei.setText(data.getShichang_price()+"元");

                    searchDistance();
                    tvDistance.setText(""+data.getLicheng_km());
                    tvMoney.setText("总计：¥" + price_total);
                    Button btEnd = view.findViewById(R.id.btEnd);
                    startAuto("本次服务行驶"+data.getLicheng_km()+"公里,用时"+data.getShichang_time()+"分钟，服务金额"+price_total+"元");
                    AlertDialog create = new AlertDialog.Builder(activity, R.style.Dialog).setView(view).show();
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    //宽度
                    int width = dm.widthPixels;
                    //高度
                    int height = dm.heightPixels;
                    WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                    attributes.width = width - 200;//定义宽度
                    attributes.height = height-200;//定义高度
                    create.getWindow().setAttributes(attributes);//设置生效

                    btQuXiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            create.dismiss();
                        }
                    });
                    btEnd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(order_number)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("order_sn", "" + order_number);
                                map.put("service_id","679498");
                                map.put("terminal_name", "daijia" + order_number);
                                map.put("tid", "" + terminalId);

                                map.put("trid", "" + trackId);

                                MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/Drivingindex/endServiceSave", map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
                                    @Override
                                    public void requestSuccess(SuccessBackBean bean) {
                                        if (1 == bean.getCode()) {
                                            flag = 0;
                                            if (!TextUtils.isEmpty(bd_type)) {
                                                if ("1".equals(bd_type)) {                                      //二维码
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("order_sn", "" + order_number);
                                                    MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/userPay", map, UserPayBean.class, new RequestCallBack<UserPayBean>() {
                                                        @Override
                                                        public void requestSuccess(UserPayBean bean) {
                                                            if (1 == bean.getCode()) {
                                                                ercodeWindow = new ErcodeWindowClick(ProgressActivity.this, "" + bean.getData().getQrcode());
                                                                ercodeWindow.showAtLocation(btEnd, Gravity.CENTER, 0, 0);
                                                                ercodeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                                    @Override
                                                                    public void onDismiss() {
                                                                        finish();
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void requestError(String errorMsg, int errorCode) {

                                                        }
                                                    });
                                                } else {
                                                    finish();
                                                }
                                            } else {
                                                finish();
                                            }


                                            EventBus.getDefault().post(new MyEvent("刷新"));
                                            EventBus.getDefault().post(new MyEvent("刷新Head"));
                                            if (fenceClient != null) {
                                                fenceClient.removeGeoFence();
                                            }
                                            getInformation();
                                            startAuto("本次服务已结束，感谢您使用安途出行");

                                            aMapTrackClient.stopTrack(new TrackParam(679498, terminalId), onTrackListener);
                                            aMapTrackClient.stopGather(onTrackListener);
                                            PrefUtils.putParameter("start_lat","");
                                            PrefUtils.putParameter("start_lng","");
                                            PrefUtils.putLong(App.context,"trackId",0);
                                            create.dismiss();
                                            RecordManager.getInstance().stop();
                                        }
                                        ToastUtils.show("" + bean.getMsg());
                                    }

                                    @Override
                                    public void requestError(String errorMsg, int errorCode) {
                                        ToastUtils.show("连接服务器失败");
                                    }
                                });


                            }
                        }
                    });

                    create.setCancelable(false);
                    create.show();
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                stopProgressDialog();
            }
        });
    }


    private void daohang() {
        if (TextUtils.isEmpty(start_address_lat)) {
            return;//订单详情还没有加载
        }
        p1 = new LatLng(Double.parseDouble(start_address_lat), Double.parseDouble(start_address_lng));
        if (!TextUtils.isEmpty(end_address_lat) && !end_address_lat.contains("null")) {
            p2 = new LatLng(Double.parseDouble(end_address_lat), Double.parseDouble(end_address_lng));
            DialogUtils.Builder builder = new DialogUtils.Builder(ProgressActivity.this, true, true, "是否导航到目的地?", "导航", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Poi start = new Poi(start_address, p1, "");
                    List<Poi> pois = new ArrayList<>();
                    pois.add(0, new Poi(end_address, p2, ""));
                    Poi end = new Poi(end_address, p2, "");
                    AmapNaviParams amapNaviParams = new AmapNaviParams(start, pois, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                    amapNaviParams.setUseInnerVoice(true);
                    AmapNaviPage.getInstance().showRouteActivity(ProgressActivity.this.getApplicationContext(), amapNaviParams, ProgressActivity.this);
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            ToastUtils.show("终点信息不全");
        }


    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                mListener.onLocationChanged(aMapLocation);
                //经度
                double longitude = aMapLocation.getLongitude();
                //纬度
                double latitude = aMapLocation.getLatitude();
                PrefUtils.putParameter("latPro",""+latitude);
                PrefUtils.putParameter("lonPro",""+longitude);
                Log.e("latPro_lonPro",""+longitude+"~~~~"+latitude);
                getInformation();
                if ("1".equals(bd_type)) {
                    getPayState();//刷新当前界面的状态
                }

            }
        }
    }

    private void getPayState() {
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",""+order_number);
        MyHttpUtils.postHttpMessage("http://admin.daijia.example:101/api/DrivingIndex/b_notifyx", map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                if (1 == bean.getCode()) {
                    if (ercodeWindow != null) {
                        ercodeWindow.dismiss();
                    }

                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {

        Message msg = Message.obtain();
        if (errorCode == 0) {//添加围栏成功
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //围栏创建失败
                case 1:
                    int errorCode = msg.arg1;
                    break;
                //围栏信息更新
                case 2:
                    String statusStr = (String) msg.obj;
                    break;
                case 0:
                    StringBuilder sb = new StringBuilder();
                    sb.append("添加围栏成功");
                    String customId = (String) msg.obj;
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append("customId: " + customId);
                    }
                    break;

                case 3:
                    searchDistance();
                    break;

            }
        }
    };

    private void searchDistance() {
        Log.e("dadadad", "dadadad");
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(679498, UserManager.getUser().getMobile()), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                if (queryTerminalResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(start_time)) {
                        long startTime = Long.parseLong(start_time + "000");
                        Log.e("search_terminalId", "" + terminalId);
                        Log.e("search_sid", "" + 679498);
                        if (terminalId > 0) {
                            long endTime = System.currentTimeMillis();
                            DistanceRequest distanceRequest = new DistanceRequest(679498, terminalId, startTime, endTime, trackId);
                            aMapTrackClient.queryDistance(distanceRequest, new SimpleOnTrackListener() {
                                @Override
                                public void onDistanceCallback(DistanceResponse distanceResponse) {
                                    if (distanceResponse.isSuccess()) {
                                        distance = distanceResponse.getDistance();
                                        Log.e("dadadad", "" + distance);
                                        drivingRoute(""+distance);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });


    }


}
