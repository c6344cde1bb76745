/*
 * Shows the user's wallet, with three balance figures at the top and a paged, month-filtered list
 * of bill entries below. Each getData call sends two independent POSTs: one for the wallet totals,
 * and one for a page of bills for the month shown in tvTime. Their callbacks fill the labels and
 * the adapter. The shared pager field decides whether a bill response replaces the list (page 1)
 * or is appended. Pull-to-refresh, onResume and a month chosen in the picker all reset pager to 1
 * and re-enable load-more, while load-more increments it.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseTwoActivity;
import com.example.administrator.xuyiche_daijia.bean.BillListBean;
import com.example.administrator.xuyiche_daijia.bean.QianBaoBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.decoration.GridItemDecoration;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPocketActivity extends BaseTwoActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.title_view_heng)
    View titleViewHeng;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_total_zichan)
    TextView tvTotalZichan;
    @BindView(R.id.stb_tixian)
    SleTextButton stbTixian;
    @BindView(R.id.tv_tixian_price)
    TextView tvTixianPrice;
    @BindView(R.id.tv_dairuzhang_price)
    TextView tvDairuzhangPrice;
    @BindView(R.id.mShadowLayout)
    ShadowLayout mShadowLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zhichu_shouru)
    TextView tvZhichuShouru;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Bill page to request next. At 1 the response replaces the list; higher values append to it.
     */
    private int pager = 1;
    private MyAdapter myAdapter;
    /**
     * Switches the area around the refresh layout between loading, content and error states.
     */
    private LoadingLayout wrap;
    /**
     * Withdrawable amount from the last wallet response whose code was 1; it is the same string
     * shown in tvTixianPrice.
     */
    private String withdraw_money;
    private TimePickerView timePicker;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_pocket;
    }

    @Override
    protected void initView() {
        // Binding must happen before any @BindView field is touched here or in initData.
        ButterKnife.bind(this);
        tvTitle.setText("我的钱包");
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();
        // Wrapping the refresh layout means the loading and error views replace the list together
        // with its pull gestures.
        wrap = LoadingLayout.wrap(refreshLayout);
        wrap.setLoading(R.layout.loading_view);
        wrap.showLoading();
        wrap.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns both requests, not only the one that failed.
                wrap.showLoading();
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        myAdapter = new MyAdapter(R.layout.item_pocket_dingdan);
        GridItemDecoration grid = new GridItemDecoration(this, 1);
        grid.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(grid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //时间选择器
        initTimePicker();

        // The adapter shows this view whenever its data list is empty, for example a month with no
        // bills.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        // Seeds the month label with the current month before the first request reads it as the
        // month parameter.
        tvTime.setText(getTimes(new Date()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, in case an earlier empty
                // page switched it off.
                pager = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that getData asks for the next page. The bill
                // callback then appends, because pager is above 1.
                pager++;
                getData();
            }
        });

        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // The wallet request carries no parameters and runs on every getData call, including
        // load-more, so the totals are refreshed with each page.
        MyHttpUtils.postHttpMessage("http://api.example:101/api/DrivingIndex/mywallet", map, QianBaoBean.class, new RequestCallBack<QianBaoBean>() {
            @Override
            public void requestSuccess(QianBaoBean data) {
                wrap.showContent();
                // Only a code of 1 updates the figures. Any other code leaves the previous values
                // in place but still switches to content.
                if (data.getCode() == 1) {
                    tvTotalZichan.setText(data.getData().getTotal_assets());
                    tvTixianPrice.setText(data.getData().getWithdraw_money());
                    tvDairuzhangPrice.setText(data.getData().getStay_account());
                    withdraw_money = data.getData().getWithdraw_money();
                }
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                wrap.showError();
            }
        });

        Map<String, String> map1 = new HashMap<>();
        // The page number is sent as a string because the request map holds only strings.
        map1.put("pageNumber", pager + "");
        // The picker writes the chosen month to this label and reloads from page 1.
        map1.put("month", tvTime.getText().toString());
        MyHttpUtils.postHttpMessage("http://api.example:101/api/DrivingIndex/billList", map1, BillListBean.class, new RequestCallBack<BillListBean>() {

            @Override
            public void requestSuccess(BillListBean data) {
                // Both finish calls run regardless of which gesture started the request, so
                // whichever indicator is active is ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                wrap.showContent();
                List<BillListBean.DataBean1.ListBean.DataBean> datas = data.getData().getList().getData();
                // An empty or null page turns off load-more so that paging stops at the end.
                // Refresh, onResume or a newly picked month turn it back on.
                if (datas == null || datas.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Example: refresh sets pager to 1, so page 1 replaces the list. Two load-mores
                // then request pages 2 and 3, and each is appended.
                if (pager == 1) {
                    myAdapter.setNewData(data.getData().getList().getData());
                } else {
                    myAdapter.addData(data.getData().getList().getData());
                }
                tvZhichuShouru.setText("支出￥" + data.getData().getTotal_expend() + "   " + "收入￥" + data.getData().getTotal_income());
                // The label is overwritten with the month the server reports, so the next request
                // sends that value.
                tvTime.setText(data.getData().getMonth());
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                wrap.showError();
            }
        });
    }

    /**
     * Binds one bill entry to the item layout, choosing the status label, the sign and the price
     * color from driving_status.
     */
    class MyAdapter extends BaseQuickAdapter<BillListBean.DataBean1.ListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillListBean.DataBean1.ListBean.DataBean item) {
            helper.setText(R.id.tv_title, item.getBill_name());
            helper.setText(R.id.tv_time, item.getCreatetime());
            // Statuses 0 and 1 are incoming amounts shown with a plus sign, and 2 and 3 are
            // payouts shown with a minus sign in green. Any other status sets neither tv_state nor
            // tv_price.
            if (item.getDriving_status() == 0) {
                helper.setText(R.id.tv_state, "待入账");
                helper.setText(R.id.tv_price, "+" + item.getTotal_fee());
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.order_dairu));
            } else if (item.getDriving_status() == 1) {
                helper.setText(R.id.tv_state, "已入账");
                helper.setText(R.id.tv_price, "+" + item.getTotal_fee());
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.order_red));
            } else if(item.getDriving_status() == 2){
                helper.setText(R.id.tv_state, "待打款");
                helper.setText(R.id.tv_price, "-" + item.getTotal_fee());
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.order_green));
            }else if(item.getDriving_status() == 3){
                helper.setText(R.id.tv_state, "已打款");
                helper.setText(R.id.tv_price, "-" + item.getTotal_fee());
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.order_green));
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the front, for example after coming
        // back from the withdrawal screen.
        pager = 1;
        // Turned back on because an empty last page may have switched it off.
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // Builds the month picker once; the tvTime click shows it later.
        Calendar now = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        startCal.set(1930, 0, 23); //起始日期
        Calendar endCal = Calendar.getInstance();
        // Calendar months are zero-based on both get and set, so nowMonth passes straight back
        // without adjustment. The selectable range ends today.
        endCal.set(nowYear, nowMonth, nowDay); //终止日期
        // setType shows only the year and month wheels, and setDate preselects the current month.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view passed to show(), which onClick only ever calls with tvTime. The
                // cast therefore holds, and the chosen month lands in the label that getData
                // reads.
                TextView textView = (TextView) v;
                textView.setText(getTimes(date));
                pager = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color._f2f3f4f5))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.colorOrange))
                .setSubmitColor(getResources().getColor(R.color.colorOrange))
                .setDate(now) //默认选中当前时间
                .setRangDate(startCal, endCal)
                .setDecorView(null)
                .build();
    }

    private String getTimes(Date date) {
        // The yyyy-MM pattern gives a four-digit year, a hyphen and a zero-padded month, so the
        // fifth month appears as 05. This string is what the month parameter carries.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * One handler serves the back row, the withdraw button and the month label, dispatched by view
     * ID.
     */
    @OnClick({R.id.ll_common_back, R.id.stb_tixian, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.stb_tixian:
                // Opens the withdrawal screen. Coming back runs onResume, which reloads the totals
                // and the list.
                startActivity(new Intent(MyPocketActivity.this, GetCrashActivity.class));
                break;
            case R.id.tv_time:
                // Passing tvTime makes it the view handed back to onTimeSelect.
                timePicker.show(tvTime);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
