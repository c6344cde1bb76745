/*
 * Driver home screen. setInitView binds the views, then initView, initData and setHeaderData run
 * in that order to set up the tab strip and speech, show the first child page, fetch the listening
 * status and request the header figures. Two child pages, the order hall and system messages,
 * share one container and are switched by hide/show transactions when a tab title is clicked. The
 * btStart checkbox both shows the server's listening status and lets the driver change it. The
 * showingState flag separates code-driven updates from driver toggles, so a refresh from the
 * server never posts a new status back. EventBus messages reload the header and status, and
 * onDestroy releases the speech engine and the subscription.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.BaoDanActivity;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.HomeHeaderBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.bean.TingDanBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.StatusBarUtil;
import com.example.administrator.xuyiche_daijia.view.ScaleTransitionPagerTitleView;
import com.hjq.toast.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvOnlineTime)
    TextView tvOnlineTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvRefuseOrder)
    TextView tvRefuseOrder;
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.btBao)
    Button btBao;
    @BindView(R.id.btStart)
    CheckBox btStart;
    /**
     * Transaction being built by changeFragment. hideFragments reads it, so it must be assigned
     * before they run.
     */
    private FragmentTransaction mTransaction;
    /**
     * Cached child pages, null until first shown or until found among restored children in
     * initData. changeFragment uses null to choose add over show.
     */
    private IndentFragment indentFragment;
    private SystemFragment systemFragment;
    /**
     * Tab titles in page order, index 0 for the order hall and 1 for system messages. The
     * navigator adapter reads its count and labels from this list, so it is filled before
     * setNavigator.
     */
    private List<String> listTitle = new ArrayList<>();
    /**
     * Attached to tabLayout in initView and told of each tab click, so the indicator follows the
     * selected title.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    public static HomeFragment newInstance(String value) {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        args.putString("home",value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // initView must come first: it creates textToSpeech, which the checkbox listener that
        // initData installs calls through startAuto.
        initView();
        initData();
        setHeaderData();
        return view;
    }

    /**
     * Posts an empty form to the header endpoint. On code 1 it fills the five figure fields from
     * data.user_data; any other code shows the server message as a toast. requestError does
     * nothing, so the earlier figures stay on screen.
     */
    private void setHeaderData() {
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.postHttpMessage(AppUrl.home_header, map, HomeHeaderBean.class, new RequestCallBack<HomeHeaderBean>() {
            @Override
            public void requestSuccess(HomeHeaderBean bean) {

                if (bean.getCode() == 1) {
                    tvTop.setText(bean.getData().getUser_data().getDay_data());
                    tvOnlineTime.setText(bean.getData().getUser_data().getOnline_hours());
                    tvMoney.setText(bean.getData().getUser_data().getOrder_money());
                    tvTodayOrder.setText(bean.getData().getUser_data().getOrder_count());
                    tvRefuseOrder.setText(bean.getData().getUser_data().getRemove_order());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Stays null until initTTS runs, and onDestroy shuts it down only when it has been set.
     */
    private TextToSpeech textToSpeech = null;//TTS
    /**
     * True while code sets btStart to match the server. The change listener then returns at once
     * instead of posting a new status.
     */
    private boolean showingState;//正在显示服务器的接单状态

    /**
     * The engine starts asynchronously, so pitch, rate and language are applied only in onInit and
     * only on SUCCESS. The second setLanguage call replaces the US setting with simplified
     * Chinese.
     */
    private void initTTS() {
        // TTS
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setPitch(1.0f);// 设置音调
                    textToSpeech.setSpeechRate(1.0f);// 设置速率
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);// 设置中文
                }
            }
        });
    }

    /**
     * Requires textToSpeech to be set by initTTS. QUEUE_FLUSH drops any speech still queued. The
     * 1.5 rate replaces the 1.0 set in onInit for this and later utterances.
     */
    private void startAuto(String msg) {
        textToSpeech.setPitch(1.0f);// 设置音调
        textToSpeech.setSpeechRate(1.5f);// 设置语速
        textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH,
                null, null);

    }

    private void initData() {
        // After the activity is recreated, the child manager already holds the pages. Picking them
        // up here stops changeFragment from adding a second copy on top.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {//重建时恢复的子页面
            if (fragment instanceof IndentFragment) indentFragment = (IndentFragment) fragment;
            if (fragment instanceof SystemFragment) systemFragment = (SystemFragment) fragment;
        }
        // Shows the order hall first, matching the helper's initial selection of tab 0 in
        // initView.
        changeFragment(0);
        getTingDanState();
        btStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (showingState) {
                    return;//显示服务器的状态，不是司机切换
                }
                // Checked means start listening: it announces the start and sends "2". Unchecked
                // sends "1".
                if (isChecked) {
                    startAuto("开始接单啦");
                    changeState("2");  //开始接单
                } else {
                    changeState("1");  //停止接单
                }
            }
        });
    }

    /**
     * On code 1 it re-reads the status from the server, so the label, colour and btBao visibility
     * follow. On a failure code or a network error it puts the checkbox back to the opposite of
     * the request. Example: the driver checks the box, "2" is sent, the server replies with a code
     * other than 1, a toast appears, and showState(false) clears the check.
     */
    private void changeState(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("driving_status", status);
        MyHttpUtils.postHttpMessage(AppUrl.userDrivingStatusSave, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                if(1==bean.getCode()){
                    getTingDanState();
                } else {
                    ToastUtils.show(bean.getMsg());
                    showState(!"2".equals(status));
                }
            }

            @Override
            public void requestError(String msg, int code) {
                ToastUtils.show("连接服务器失败");
                showState(!"2".equals(status));
            }
        });

    }

    //切换没有保存时回到原来的状态
    private void showState(boolean checked) {
        // The listener runs inside setChecked, so clearing the flag right afterwards is enough.
        // Only the checked state changes here; the text and background stay as they were.
        showingState = true;
        btStart.setChecked(checked);
        showingState = false;
    }

    /**
     * driving_status 1 means not listening: orange background, start label, btBao hidden, box
     * unchecked. Any other value means listening: yellow background, stop label, btBao shown, box
     * checked. Codes other than 1, and errors, leave the button unchanged.
     */
    private void getTingDanState() {
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.postHttpMessage(AppUrl.userDrivingStatus, map, TingDanBean.class, new RequestCallBack<TingDanBean>() {
            @Override
            public void requestSuccess(TingDanBean bean) {
                if (1 == bean.getCode()) {
                    showingState = true;
                    if (1 == bean.getData().getDriving_status()) {
                        btStart.setBackgroundResource(R.drawable.button_shape_orange);
                        btStart.setText("开始听单");
                        btBao.setVisibility(View.GONE);
                        btStart.setChecked(false);
                    } else {
                        btStart.setBackgroundResource(R.drawable.button_shape_yellow);
                        btBao.setVisibility(View.VISIBLE);
                        btStart.setText("结束听单");
                        btStart.setChecked(true);
                    }
                    showingState = false;
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }

    /**
     * All three message strings trigger the same reload of the header and the listening status.
     * Any other message is ignored.
     */
    public void onEvent(MyEvent event) {
        if ("刷新Head".equals(event.getMsg())) {
            setHeaderData();
            getTingDanState();
        } else if ("刷新".equals(event.getMsg())) {
            setHeaderData();
            getTingDanState();
        }  else if ("取消订单".equals(event.getMsg())) {
            setHeaderData();
            getTingDanState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Pairs with the registration in initView, so a destroyed fragment no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setDarkMode(getActivity());
        listTitle.add("订单大厅");
        listTitle.add("系统消息");
        initTTS();
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode stretches the titles to fill the strip, dividing the width by
        // getTitleWeight.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listTitle == null ? 0 : listTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(listTitle.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final index. The page is switched first,
                        // then the helper moves the indicator.
                        changeFragment(index);
                        mFragmentContainerHelper.handlePageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY draws the line at the fixed 50dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));   //横划线条宽度
                indicator.setRoundRadius(30);
                indicator.setColors(Color.parseColor("#FD6B15"));
                return indicator;
            }

            // Both branches return 1, so each of the two tabs gets an equal share of the width.
            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {

                    return 1;
                } else {
                    return 1;
                }

            }
        });
        tabLayout.setNavigator(navigator);

        // A separate helper, bound to tabLayout, selects tab 0 at start with an overshoot
        // animation lasting 300ms. Tab clicks go through mFragmentContainerHelper instead.
        FragmentContainerHelper helper = new FragmentContainerHelper(tabLayout);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        mFragmentContainerHelper.attachMagicIndicator(tabLayout);
        helper.setDuration(300);
        helper.handlePageSelected(0);
    }

    /**
     * 切换Fragment
     */
    private void changeFragment(int index) {
        // Opens a new transaction on each call, hides both pages, then adds or shows one. An index
        // other than 0 or 1 leaves both pages hidden.
        mTransaction = getChildFragmentManager().beginTransaction();
        // 隐藏所有fragment
        hideFragments();
        // 显示对应的fragment，尚未创建时先添加
        switch (index) {
            case 0:
                // On the first visit the page is created and added to navigation_content. Later
                // visits only show the existing instance.
                if (indentFragment == null) {
                    indentFragment = IndentFragment.newInstance("indent");
                    mTransaction.add(R.id.navigation_content, indentFragment);
                } else {
                    mTransaction.show(indentFragment);
                }
                break;
            case 1:
                if (systemFragment == null) {
                    systemFragment = SystemFragment.newInstance("sys");
                    mTransaction.add(R.id.navigation_content, systemFragment);
                } else {
                    mTransaction.show(systemFragment);
                }
                break;

        }
        mTransaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments() {
        hideFragments(indentFragment);
        hideFragments(systemFragment);
    }

    /**
     * 隐藏指定Fragment
     */
    private void hideFragments(Fragment fragment) {
        // A page that has never been created is skipped, so the transaction holds no null.
        if (fragment != null) {
            mTransaction.hide(fragment);
        }
    }

    @OnClick(R.id.btBao)
    public void onClick(View view) {
        // Opens BaoDanActivity through its forward helper, using the host activity.
        if (view.getId() == R.id.btBao) {
            BaoDanActivity.forward(getActivity());
        }
    }
}
