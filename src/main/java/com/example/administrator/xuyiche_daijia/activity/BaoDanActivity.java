/*
 * Takes a customer's mobile number and files a new order for that customer. The order's start is
 * the city and coordinates already stored in preferences. On success the returned order number is
 * handed to ReadyGoActivity. initData starts a GDLocation fix and labels the start, the submit
 * button reads the field and posts the order, and the server's reply code decides whether the page
 * closes.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.base.GDLocation;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.hjq.toast.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 报单：司机为路边遇到的客户下单，起点是司机当前位置
 */
public class BaoDanActivity extends BaseActivity {

    private EditText etMobile;
    private TextView tvStart;

    public static void forward(Activity activity) {
        activity.startActivity(new Intent(activity, BaoDanActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_bao_dan;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("报单");
        etMobile = findViewById(R.id.etMobile);
        tvStart = findViewById(R.id.tvStart);
    }

    @Override
    protected void initData() {
        // The label set next reads whatever city is stored under "city" at this moment; nothing in
        // this class refreshes it afterwards.
        new GDLocation().startLocation();
        tvStart.setText("始：" + startAddress());
    }

    //当前位置所在城市
    private String startAddress() {
        // Both the start label and the submitted start_address come from here, so they always show
        // the same stored value.
        return PrefUtils.getParameter("city");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        String mobile = etMobile.getText().toString().trim();
        // Only emptiness is checked, so any non-blank text after trimming, such as "123", is sent
        // as the mobile.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入客户手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("start_address", startAddress());
        // The preference keys are "lat" and "lon", sent on as start_address_lat and
        // start_address_lng.
        map.put("start_address_lat", PrefUtils.getParameter("lat"));
        map.put("start_address_lng", PrefUtils.getParameter("lon"));
        MyHttpUtils.postHttpMessage(AppUrl.drivingOrderSave, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                // Code 1 is success: open the waiting page for the new order, post a "刷新" MyEvent
                // so listening pages reload, then close this one.
                if (1 == bean.getCode()) {
                    ReadyGoActivity.forward(BaoDanActivity.this, bean.getData().getOrder_sn());
                    EventBus.getDefault().post(new MyEvent("刷新"));
                    finish();
                }
                // This sits outside the if, so the server message shows on success and on failure
                // alike.
                ToastUtils.show(bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
