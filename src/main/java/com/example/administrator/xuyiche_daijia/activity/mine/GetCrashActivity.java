/*
 * Loads the wallet's withdrawable amount, caps the amount field at that value, and posts a
 * withdrawal request. initView binds the views, hides ll_content behind a loading state and starts
 * the wallet request. Its success callback stores withdraw_money, attaches the EditInputFilter and
 * reveals the content; any other outcome shows the error state. onClick later reads withdraw_money
 * for the fill-all action and checks etMoney before posting the amount, so the fill-all action
 * only has a value after the wallet request has succeeded.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseTwoActivity;
import com.example.administrator.xuyiche_daijia.bean.QianBaoBean;
import com.example.administrator.xuyiche_daijia.bean.TiXianResultBean;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.BigDecimalUtils;
import com.example.administrator.xuyiche_daijia.utils.EditInputFilter;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.gyf.immersionbar.ImmersionBar;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class GetCrashActivity extends BaseTwoActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.title_view_heng)
    View titleViewHeng;


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_ketixian)
    TextView tvKetixian;
    @BindView(R.id.tv_quanbutixian)
    TextView tvQuanbutixian;
    @BindView(R.id.btn_tixian)
    SleTextButton btnTixian;
    /**
     * Switches ll_content between loading, content and error states while the wallet request is
     * pending or after it ends.
     */
    private LoadingLayout wrap;
    /**
     * Withdrawable amount as returned by the wallet response; it is set only when that response
     * has code 1 and stays null otherwise.
     */
    private String withdraw_money;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding has to come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        tvTitle.setText("账户提现");
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();

        // The content is wrapped and put in the loading state before the request starts, so the
        // form cannot be used until the callback calls showContent or showError.
        wrap = LoadingLayout.wrap(ll_content);
        wrap.setLoading(R.layout.loading_view);
        wrap.showLoading();

        MyHttpUtils.postHttpMessage("http://backend.example:101/api/DrivingIndex/mywallet", new HashMap<String, String>(), QianBaoBean.class, new RequestCallBack<QianBaoBean>() {
            @Override
            public void requestSuccess(QianBaoBean bean) {
                // Only code 1 counts as success; any other code shows the error state even though
                // the HTTP call itself succeeded.
                if (bean.getCode()==1){
                    withdraw_money = bean.getData().getWithdraw_money();
                    EditInputFilter editInputFilter = new EditInputFilter();
                    // The cap goes through the class-level MAX_VALUE, parsed from the returned
                    // string, and it is set before the filter is attached to etMoney.
                    EditInputFilter.MAX_VALUE=new Double(withdraw_money);
                    InputFilter[] filters={editInputFilter};
                    // setFilters replaces whatever filters etMoney had, leaving this single filter
                    // in place.
                    etMoney.setFilters(filters);
                    tvKetixian.setText("当前可提现金额"+withdraw_money+"元 ");
                    wrap.showContent();
                }else {
                    wrap.showError();
                }

            }

            @Override
            public void requestError(String msg, int num) {
                wrap.showError();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    /**
     * One handler serves all three clickable views; GetCrashActivity_ViewBinding routes their
     * clicks here by id.
     */
    @OnClick({R.id.ll_common_back, R.id.tv_quanbutixian, R.id.btn_tixian})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_common_back: //left_title
                finish();
                break;
            case R.id.tv_quanbutixian:
                // Copies the last fetched withdrawable amount into the field unchanged, as text.
                etMoney.setText(withdraw_money);
                break;
            case R.id.btn_tixian:
                // The trimmed text is sent as the amount exactly as typed; only empty input and a
                // zero value are rejected here.
                final String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)){
                    showToastShort("请输入金额");
                    return;
                }
                if (BigDecimalUtils.compare("0",money)==0){
                    showToastShort("提现金额不能为0");
                    return;
                }
                // The dialog opens before the request, and both callbacks close it, so it never
                // stays up after a reply or a failure.
                showProgressDialog(false);
                Map<String,String> map = new HashMap<>();
                map.put("amount",money);
                MyHttpUtils.postHttpMessage("http://backend.example:101/api/DrivingIndex/withdrawals", map, TiXianResultBean.class, new RequestCallBack<TiXianResultBean>() {
                    @Override
                    public void requestSuccess(TiXianResultBean tiXianResultBean) {
                        stopProgressDialog();
                        // The server's message is shown whatever the result code, but the screen
                        // closes only on code 1, which leaves failed requests open for another
                        // try.
                        showToastShort(tiXianResultBean.getMsg());
                        if (tiXianResultBean.getCode()==1){
                            finish();
                        }
                    }

                    @Override
                    public void requestError(String msg, int num) {
                        stopProgressDialog();
                        // A failed connection shows a fixed message and keeps the entered amount
                        // so the user can resubmit.
                        showToastShort("连接服务器失败");
                    }
                });
                break;

        }

    }


    @Override
    protected int initContentView() {
        // The base class inflates this layout, which must contain every id bound by
        // GetCrashActivity_ViewBinding.
        return R.layout.activity_get_crash;
    }



}
