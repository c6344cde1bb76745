/*
 * Shows a driver's order list, with a header row for the order in progress, lets the driver grab
 * listed orders, and pops up a 30-second accept dialog for pushed orders. setInitView binds the
 * views, registers with EventBus, starts text-to-speech and then loads the list through
 * getDataFromNet. getDataFromNet fills both the adapter and the header, and it records order_sn
 * and order_status, which decide the screen a header tap opens. onEvent reloads the list on "刷新"
 * and "取消订单". It either shows the accept dialog or closes it and speaks the cancellation.
 * onDestroy stops the timer and the speech engine and unregisters from EventBus.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.GoCarOwnerActivity;
import com.example.administrator.xuyiche_daijia.activity.ProgressActivity;
import com.example.administrator.xuyiche_daijia.activity.ReadyGoActivity;
import com.example.administrator.xuyiche_daijia.adapter.IndentAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.base.GDLocation;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.DaiJiaBean;
import com.example.administrator.xuyiche_daijia.bean.IndentListBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.DialogUtils;
import com.example.administrator.xuyiche_daijia.myhttp.JsonUtils;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnRefreshListener so that a pull-to-refresh on refreshLayout calls onRefresh.
 */
public class IndentFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llnodata)
    LinearLayout llnodata;//空布局

    /**
     * The accept dialog currently on screen, if any. showIndent replaces it, and a "取消订单" event
     * dismisses it.
     */
    private AlertDialog dialog01;
    /**
     * Stays null until initTTS runs from initView. startAuto uses it without a null check, so
     * speech depends on setInitView having run first.
     */
    private TextToSpeech textToSpeech = null;//系统文字转语音
    /**
     * Drives the accept dialog's countdown. It is cancelled on accept, on a cancel event, when a
     * newer dialog replaces it, and in onDestroy.
     */
    private CountDownTimer countDownTimer;//倒计时
    private RelativeLayout llViewAll;
    private TextView tvPhone;
    private TextView tvTime;
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Set from the in-progress order of the last successful list response. A later response
     * without an in-progress order leaves this value and order_status as they were.
     */
    private String order_sn;//订单号
    private String order_status;//订单状态
    private LinearLayout llAll;
    private IndentAdapter indentAdapter;

    public static IndentFragment newInstance(String rank) {
        Bundle bundle = new Bundle();
        IndentFragment fragment = new IndentFragment();
        // Stores rank in the arguments bundle under the key "rank".
        bundle.putString("rank", rank);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.common_recyclerview_layout, null);
        // Binding must come before initView and initData, because both use the bound refreshLayout
        // and recyclerView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }
    private void initTTS() {
        //实例化自带语音对象
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // 判断是否转化成功
                if (status == TextToSpeech.SUCCESS) {
                    //默认设定语言为中文
                    textToSpeech.setPitch(1f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
                    textToSpeech.setSpeechRate(1f);//设置语速
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                }
            }
        });

    }
    /**
     * QUEUE_FLUSH drops any utterance still playing or queued, so each announcement cuts off the
     * one before it. The rate of 1.5 here overrides the 1.0 set in initTTS.
     */
    private void startAuto(String content) {
        textToSpeech.setPitch(1f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        textToSpeech.setSpeechRate(1.5f);//设置语速
        textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, null);
    }


    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indentAdapter = new IndentAdapter(R.layout.item_indent_layout);
        recyclerView.setAdapter(indentAdapter);

        // The header shows the driver's in-progress order. It is inflated with no parent and then
        // added to the adapter so it scrolls as the first row above the list items.
        View head = LayoutInflater.from(App.context).inflate(R.layout.item_indent_on_layout, null);
        llViewAll = head.findViewById(R.id.llViewAll);
        llAll = head.findViewById(R.id.llAll);

        tvPhone = head.findViewById(R.id.tvPhone);
        tvTime = head.findViewById(R.id.tvTime);
        tvStart = head.findViewById(R.id.tvStart);
        tvEnd = head.findViewById(R.id.tvEnd);

        // A header tap opens a screen by status: "1" opens GoCarOwnerActivity, "2" opens
        // ReadyGoActivity and "3" opens ProgressActivity. An empty order_sn, an empty status or
        // any other status value does nothing.
        llViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(order_status)) {
                    if ("1".equals(order_status)) {
                        if (!TextUtils.isEmpty(order_sn)) {
                            GoCarOwnerActivity.forward(getActivity(), order_sn);
                        }
                    } else if ("2".equals(order_status)) {
                        if (!TextUtils.isEmpty(order_sn)) {
                            ReadyGoActivity.forward(getActivity(), order_sn);
                        }
                    } else if ("3".equals(order_status)) {
                        if (!TextUtils.isEmpty(order_sn)) {
                            ProgressActivity.forward(getActivity(), order_sn);
                        }
                    }

                }
            }
        });

        indentAdapter.addHeaderView(head);
        indentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is cast to OrderListBean. Only a click on the btQian child of an item is
                // handled; other child ids fall through the switch.
                IndentListBean.DataBean.OrderListBean orderListBean = (IndentListBean.DataBean.OrderListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btQian:
                        qiangdan(orderListBean.getOrder_sn(), orderListBean.getStart_address());
                        break;
                }
            }
        });

        // The first load runs as soon as the adapter and header are ready, not in lazyLoad.
        getDataFromNet();
    }

    /**
     * 抢单
     * @param order_number
     * @param startAddress
     */
    private void qiangdan(String order_number, String startAddress) {
        // Asks for confirmation first. On confirm it posts order_sn to grab the order. The driver
        // is sent on only when the response code is 1, and the server message is shown as a toast
        // whatever the code.
        new DialogUtils.Builder(getActivity(), true, true, "是否抢从" + startAddress + "出发的订单?",
                "抢单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Map<String, String> map = new HashMap<>();
                map.put("order_sn", order_number);
                MyHttpUtils.postHttpMessage("http://orders.example:101/api/Drivingindex/grabOrder", map, SuccessBackBean.class,
                        new RequestCallBack<SuccessBackBean>() {
                            @Override
                            public void requestSuccess(SuccessBackBean successBackBean) {
                                if (1 == successBackBean.getCode()) {
                                    // The confirm dialog closes only on success, so after a failed
                                    // grab it stays open for another try.
                                    dialogInterface.dismiss();
                                    startAuto("抢单成功，请立即前往车主地址！");
                                    GoCarOwnerActivity.forward(getActivity(), order_number );
                                    // 刷新数据
                                    getDataFromNet();

                                }
                                ToastUtils.show(successBackBean.getMsg());
                            }

                            @Override
                            public void requestError(String errorMsg, int errorCode) {
                                ToastUtils.show("连接服务器失败");
                            }
                        });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void getDataFromNet() {
        // lat and lon are read from preferences right after location is started. The ""+ prefix
        // turns a missing value into the text "null" instead of putting null into the map.
        new GDLocation().startLocation();
        String lat = PrefUtils.getParameter("lat");
        String lon = PrefUtils.getParameter("lon");
        Map<String, String> map = new HashMap<>();
        map.put("lat", ""+lat);
        map.put("lon", ""+lon);
        MyHttpUtils.postHttpMessage("http://orders.example:101/api/Drivingindex/indexorderlist", map, IndentListBean.class, new RequestCallBack<IndentListBean>() {
            @Override
            public void requestSuccess(IndentListBean indentListBean) {
                // A response with any code other than 1 leaves the list, the header and the empty
                // layout exactly as they were.
                if (1 == (indentListBean.getCode())) {
                    IndentListBean.DataBean data = indentListBean.getData();
                    List<IndentListBean.DataBean.OrderListBean> order_list = data.getOrder_list();
                    IndentListBean.DataBean.OrderUserConductBean order_user_conduct = data.getOrder_user_conduct();
                    // The empty layout appears only when there is neither an in-progress order nor
                    // any listed order. In that case the adapter keeps its previous data, it is
                    // just hidden.
                    if (order_user_conduct == null && order_list.size() == 0) {
                        llnodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Log.e("kxrrrrr","no");
                        return;
                    } else {
                        // The list is replaced even when order_list is empty, as long as there is
                        // an in-progress order to show in the header.
                        indentAdapter.setNewData(order_list);
                        if (order_user_conduct != null) {
                            llAll.setVisibility(View.VISIBLE);
                            String mobile = order_user_conduct.getMobile();
                            order_sn = order_user_conduct.getOrder_sn();
                            String start_time = order_user_conduct.getStart_time();
                            String start_address = order_user_conduct.getStart_address();
                            String end_address = order_user_conduct.getEnd_address();
                            order_status = order_user_conduct.getOrder_status();
                            if (!TextUtils.isEmpty(mobile)) {
                                tvPhone.setVisibility(View.VISIBLE);
                                tvPhone.setText("手机尾号：" + mobile);
                            } else {
                                tvPhone.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(start_time)) {
                                tvTime.setVisibility(View.GONE);
                                tvTime.setText(""+start_time);
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(start_address)) {
                                tvStart.setVisibility(View.VISIBLE);
                                tvStart.setText("起：" + start_address);
                            } else {
                                tvStart.setVisibility(View.GONE);
                            }

                            // An address that contains the text "null", for example "null" or
                            // "Station null", is treated as absent and hides the end line.
                            if (!TextUtils.isEmpty(end_address) && !end_address.contains("null")) {
                                tvEnd.setVisibility(View.VISIBLE);
                                tvEnd.setText("终：" + end_address);
                            } else {
                                tvEnd.setVisibility(View.GONE);
                            }
                        } else {
                            llAll.setVisibility(View.GONE);
                        }
                        // Both non-empty paths end here: the empty layout is hidden and the list
                        // is shown.
                        llnodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        Log.e("kxrrrrr","ok");
                    }
                }
            }

            // On failure the adapter's own empty view is set and its data is cleared. llnodata's
            // visibility is not changed here.
            @Override
            public void requestError(String errorMsg, int errorCode) {

                //设置空布局
                indentAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                indentAdapter.getData().clear();
                indentAdapter.notifyDataSetChanged();
            }
        });
    }

    //请求列表成功后弹出接单提示
    private void showIndentAfterList(final String jsonEvent) {
        new GDLocation().startLocation();
        String lat = PrefUtils.getParameter("lat");
        String lon = PrefUtils.getParameter("lon");
        Map<String, String> map = new HashMap<>();
        map.put("lat",""+lat);
        map.put("lon",""+lon);
        MyHttpUtils.postHttpMessage("http://orders.example:101/api/Drivingindex/indexorderlist", map, IndentListBean.class, new RequestCallBack<IndentListBean>() {
            @Override
            public void requestSuccess(IndentListBean indentListBean) {
                if (1 == (indentListBean.getCode()) && getActivity() != null) {
                    showIndent(getActivity(), jsonEvent);
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleanup undoes what initView and showIndent started: the countdown, the speech engine
        // and the EventBus registration.
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //事件通知
    public void onEvent(MyEvent event) {
        if ("刷新".equals(event.getMsg())) {//刷新列表
            getDataFromNet();
            // A "刷新" event with data also triggers the accept dialog, and its data is the JSON
            // order that showIndent parses.
            if (event.getData() != null) showIndentAfterList(event.getData());
        } else if ("取消订单".equals(event.getMsg())) {//订单已取消
            getDataFromNet();
            if (null != dialog01) {
                dialog01.dismiss();
            }
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            // The event data is parsed as a DaiJiaBean so the cancelled order's phone tail can be
            // spoken.
            DaiJiaBean daiJiaBean = JsonUtils.jsonToBean(event.getData(), DaiJiaBean.class);
            startAuto("手机尾号" + daiJiaBean.getMobile() + "的订单已取消");
        }
    }

    private void initView() {
        // The registration check keeps repeated calls from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Load-more is off, so the list only reloads through pull-to-refresh and events.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        initTTS();
    }

    /**
     * 显示提单dialog
     *
     * @param activity
     * @param msg
     */
    private void showIndent(Activity activity, String msg) {
        // Only one accept dialog exists at a time: a new order closes the old dialog and stops its
        // countdown before this one is built.
        if (null != dialog01) {//新的订单替换还没接的订单
            dialog01.dismiss();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_tingdan_layout, null);
        TextView tvDialogTime = view.findViewById(R.id.tvTime);
        TextView tvDialogAddress = view.findViewById(R.id.tvAddress);
        TextView tvDialogPhone = view.findViewById(R.id.tvPhone);
        Button btJie = view.findViewById(R.id.btJie);

        // msg is the JSON of the pushed order. Its time, start address and phone tail fill the
        // dialog.
        final DaiJiaBean daiJiaMsgBean = JsonUtils.jsonToBean(msg, DaiJiaBean.class);
        tvDialogTime.setText("时间：" + daiJiaMsgBean.getCreatetime());
        tvDialogAddress.setText("从  " + daiJiaMsgBean.getStart_address() + "  出发");
        tvDialogPhone.setText("手机尾号：" + daiJiaMsgBean.getMobile());


        final AlertDialog.Builder builder01 = new AlertDialog.Builder(activity, R.style.Dialog);
        // show() both builds and displays the dialog, so its window exists for the size change
        // below.
        dialog01 = builder01.setView(view).show();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog01.getWindow().getAttributes();

        // The size comes from the screen metrics. For example, a 1080x1920 screen gives a dialog
        // of 720x960 pixels.
        params.width = screenWidth * 2 / 3;
        params.height = screenHeight / 2;

        dialog01.getWindow().setAttributes(params);

        //处理倒计时
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {

                btJie.setText("确认接单" + l / 1000 + "S");
            }

            // When the time runs out the dialog just closes, and the order is not accepted.
            @Override
            public void onFinish() {
                dialog01.dismiss();
            }
        }.start();
        // Accepting closes the dialog, opens GoCarOwnerActivity for the pushed order_sn and stops
        // the countdown so onFinish does not fire later.
        btJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog01.dismiss();
                GoCarOwnerActivity.forward(getActivity(), daiJiaMsgBean.getOrder_sn() );
                countDownTimer.cancel();
            }
        });
        // Back presses and outside taps cannot close the dialog. It closes only on accept, on
        // timeout, on a cancel event or when a newer order replaces it.
        dialog01.setCancelable(false);//点击不能手动关闭
        dialog01.create();
        dialog01.show();
    }


    /**
     * Left empty; loading happens in setInitView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataFromNet();
        EventBus.getDefault().post(new MyEvent("刷新Head"));
        refreshLayout.finishRefresh(1500);
    }



}
