/*
 * Settings screen that titles itself, tints the status bar over the title bar, and sends five
 * clickable views through one click handler: going back, opening the service agreement or privacy
 * policy page in the in-app web view, signing out, or cancelling the account. Sign-out and
 * cancellation share one POST to the logout endpoint. On a reply with code 1, the location service
 * is stopped, the login first step is started in a fresh task, other activities are closed and the
 * stored user is cleared. The type argument only decides which message is toasted afterwards.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.CommonWebActivity;
import com.example.administrator.xuyiche_daijia.activity.login.LoginFirstStepActivity;
import com.example.administrator.xuyiche_daijia.base.BaseTwoActivity;
import com.example.administrator.xuyiche_daijia.bean.LogoutBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseTwoActivity {


    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.title_view_heng)
    View titleViewHeng;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.btn_logout)
    SleTextButton btnLogout;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.ivLogo1)
    ImageView ivLogo1;
    @BindView(R.id.ll_yonghu)
    LinearLayout llYonghu;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_zhuxiao)
    LinearLayout ll_zhuxiao;

    @Override
    protected int initContentView() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        // Binding must happen before the title and immersion bar calls below, since they read the
        // bound tvTitle and rlTitle fields.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        // Pads the status bar against rlTitle and uses dark status-bar icons to suit a light title
        // bar.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Each id listed here must also have a case in the switch below; a view listed here but
     * missing from the switch would be clicked with no effect.
     */
    @OnClick({R.id.ll_common_back, R.id.btn_logout, R.id.ll_yonghu, R.id.ll_yinsi, R.id.ll_zhuxiao})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.btn_logout://退出登录
                outLogin("0");
                break;
            case R.id.ll_yonghu:
                CommonWebActivity.forward(this, "http://web.example/djh5/daijiafuwuxieyi.html");
                break;
            case R.id.ll_yinsi:
                CommonWebActivity.forward(this,"http://web.example/djh5/gerenxinxibaohuzhengce.html");
                break;
            case R.id.ll_zhuxiao:
                outLogin("1");
                break;
        }
    }

    // type "0": logout, type "1": account cancellation
    private void outLogin(final String type) {
        Map<String, String> maps = new HashMap<>();
        // Posts an empty parameter map and parses the reply into LogoutBean; both sign-out and
        // cancellation reach this same endpoint.
        MyHttpUtils.postHttpMessage("http://admin.example:101/index.php/api/user/logout", maps, LogoutBean.class, new RequestCallBack<LogoutBean>() {
            @Override
            public void requestSuccess(LogoutBean data) {
                // Only code 1 ends the session; any other code leaves the user logged in and just
                // shows the server's message below.
                if (data.getCode() == 1) {
                    stopService(new Intent(SetActivity.this, LocationService.class));
                    Intent intent = new Intent(App.context, LoginFirstStepActivity.class);
                    // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and drops
                    // the existing back stack, so Back cannot return to logged-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    App.context.startActivity(intent);
                    AppUtils.finishAllActivity(LoginFirstStepActivity.class);
                    UserManager.logout();
                }
                // Sign-out and a refused cancellation show the server's message.
                if ("0".equals(type) || data.getCode() != 1){
                    showToastShort(data.getMsg());
                }else {
                    // Reached only for code 1 with type "1", so a successful cancellation toasts
                    // 注销成功; code 1 with type "0" shows the server's msg instead.
                    showToastShort("注销成功");
                }

            }

            @Override
            public void requestError(String message, int status) {

            }
        });
    }

}
