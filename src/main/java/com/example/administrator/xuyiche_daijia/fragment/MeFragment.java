/*
 * Shows the driver's profile page: a greeting with today's date, a weather line, the user's name
 * and number with a QR popup, and a fixed five-entry menu. setInitView inflates and binds the
 * views before initData runs, so every view field initData touches is already set. initData builds
 * the menu from the parallel logo and name arrays, starts a location request, and fires an
 * asynchronous AMap forecast query whose reply arrives in onWeatherForecastSearched. User info is
 * fetched from the server in onResume and again each time the fragment is shown after being
 * hidden. Each successful reply rewrites the name, the number and the QR click handler.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.CommonWebActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.MyOrderListActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.MyPocketActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.SetActivity;
import com.example.administrator.xuyiche_daijia.adapter.MeAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.base.GDLocation;
import com.example.administrator.xuyiche_daijia.bean.MeBean;
import com.example.administrator.xuyiche_daijia.bean.UserInfoBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.view.ErcodeWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the weather listener, so AMap delivers its search results to the two
 * callbacks below.
 */
public class MeFragment extends BaseFragment implements WeatherSearch.OnWeatherSearchListener {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.icEwcode)
    ImageView icEwcode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MeAdapter meAdapter;

    /**
     * Icons parallel to name: menu entry i takes logo[i] and name[i], so both arrays must keep the
     * same length and order, and the click positions in initData follow this order.
     */
    private int[] logo = {R.mipmap.pic_my_dingdan, R.mipmap.pic_my_qianbao, R.mipmap.pic_my_kefu, R.mipmap.pic_my_tiaokuan, R.mipmap.pic_my_set};
    private String[] name = {"我的订单", "收入钱包", "联系客服", "相关条款", "设置"};

    /**
     * Menu rows handed to the adapter; initData fills this list.
     */
    private List<MeBean> list = new ArrayList<>();


    public static MeFragment newInstance(String home) {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        bundle.putString("home", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.fragment_me, null);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Binding has to come before initData, which writes to tvDate and configures recyclerView;
        // the call above switches the status bar to dark icons.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {

        // Loops over name.length and indexes logo with the same i, so a shorter logo array would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < name.length; i++) {
            MeBean bean = new MeBean();
            bean.setLogo(logo[i]);
            bean.setName(name[i]);
            list.add(bean);
        }

        // The pattern gives a two-digit month and day followed by the full weekday name in the
        // device's default locale, and the result is appended to the fixed greeting.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEEE");
        String format1 = format.format(new Date(System.currentTimeMillis()));
        tvDate.setText("您好！今天是" + format1);

        GDLocation gdLocation = new GDLocation();
        gdLocation.startLocation();

        // The city saved in preferences is the search key and the reply comes back asynchronously;
        // if the WeatherSearch constructor throws AMapException, the weather line keeps its layout
        // text.
        WeatherSearchQuery mquery = new WeatherSearchQuery("" + PrefUtils.getParameter("city"), WeatherSearchQuery.WEATHER_TYPE_FORECAST);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearch mweathersearch = null;
        try {
            mweathersearch = new WeatherSearch(getActivity());
            mweathersearch.setOnWeatherSearchListener(this);
            mweathersearch.setQuery(mquery);
            mweathersearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        meAdapter = new MeAdapter(R.layout.item_me_layout);
        recyclerView.setAdapter(meAdapter);
        // The adapter receives the same list instance built above.
        meAdapter.setNewData(list);
        meAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of name: 0 opens orders, 1 the income wallet, 2 asks
                // for confirmation and then calls support through AppUtils.callPhone, 3 opens the
                // terms page in CommonWebActivity, and 4 opens settings; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getContext(), MyOrderListActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getContext(), MyPocketActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        AppUtils.callPhone(getActivity(), "您是否拨打客服电话？", "0451-55501234");
                        break;
                    case 3:
                        CommonWebActivity.forward(getActivity(), "http://terms.example/h5/terms.html");
                        break;
                    case 4:
                        Intent intent2 = new Intent(getContext(), SetActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Only a result code of 1000 with a non-null live result updates the text, formatted as
        // weather, temperature in °C, then wind direction plus 风 and wind power plus 级.
        if (i == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                tvWeather.setText("今日天气  " + weatherlive.getWeather() + "  " + weatherlive.getTemperature() + "°C" +
                        "  " + weatherlive.getWindDirection() + "风" + weatherlive.getWindPower() + "级");
            }
        }

    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        // Requires code 1000, a non-null forecast and a non-empty day list, and uses the first day
        // entry; for example, day temp 25 and night temp 16 render as 25°C～16°C, followed by the
        // daytime wind.
        if (i == 1000 && localWeatherForecastResult != null && localWeatherForecastResult.getForecastResult() != null
                && !localWeatherForecastResult.getForecastResult().getWeatherForecast().isEmpty()) {
            LocalWeatherForecast forecast = localWeatherForecastResult.getForecastResult();
            LocalDayWeatherForecast localDayWeatherForecast = forecast.getWeatherForecast().get(0);
            tvWeather.setText("今日天气  " + localDayWeatherForecast.getDayWeather() + "  " + localDayWeatherForecast.getDayTemp() + "°C～" + localDayWeatherForecast.getNightTemp() + "°C"
                    + "  " + localDayWeatherForecast.getDayWindDirection() + "风" + localDayWeatherForecast.getDayWindPower() + "级");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an empty parameter map; code 1 fills the name and number, any other code shows the
        // server message as a toast, and request errors are ignored, leaving the previous text.
        String url = "http://admin.driver-service.example:101/api/Drivinguser/userinfo";
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.postHttpMessage(url,map, UserInfoBean.class, new RequestCallBack<UserInfoBean>() {
            @Override
            public void requestSuccess(UserInfoBean json) {
                if (json.getCode() == 1) {
                    tvName.setText(json.getData().getUser_name());
                    tvNumber.setText("编号：" + json.getData().getUser_number());
                    // The QR handler is installed only after a successful reply, so this class
                    // sets no click handler on the icon before then. Each reply replaces the
                    // handler, which passes the latest user number to ErcodeWindow and shows it
                    // centered over the icon.
                    icEwcode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ErcodeWindow ercodeWindow = new ErcodeWindow(getActivity(), "" + json.getData().getUser_number());
                            ercodeWindow.showAtLocation(icEwcode, Gravity.CENTER, 0, 0);
                        }
                    });
                } else {
                    ToastUtils.show(json.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide transactions get no onResume, so the same user-info
        // request is repeated here each time the fragment becomes visible; hiding it does nothing.
        if (!hidden) {
            String url = "http://admin.driver-service.example:101/api/Drivinguser/userinfo";
            Map<String, String> map = new HashMap<>();
            MyHttpUtils.postHttpMessage(url, map, UserInfoBean.class, new RequestCallBack<UserInfoBean>() {
                @Override
                public void requestSuccess(UserInfoBean json) {
                    if (json.getCode() == 1) {
                        tvName.setText(json.getData().getUser_name());
                        tvNumber.setText("编号：" + json.getData().getUser_number());
                        icEwcode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ErcodeWindow ercodeWindow = new ErcodeWindow(getActivity(), "" + json.getData().getUser_number());
                                ercodeWindow.showAtLocation(icEwcode, Gravity.CENTER, 0, 0);
                            }
                        });
                    } else {
                        ToastUtils.show(json.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorType) {
                }
            });
        }
    }

    private void initView() {
    }

    @Override
    protected void lazyLoad() {

    }
}
