/*
 * Logs a driver in with a mobile number and an SMS code. The code button asks the server to send a
 * code tagged with the mobilelogin event. The login button sends the number and the code; on
 * success it stores the user info, opens MainActivity and closes the other tracked pages. Both
 * requests show the server's message as a toast, and network errors are ignored.
 */
package com.example.administrator.xuyiche_daijia.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.bean.LoginBean;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginFirstStepActivity extends BaseActivity {

    private EditText etMobile;
    private EditText etCode;

    @Override
    protected int initContentView() {
        return R.layout.activity_login_first_step;
    }

    @Override
    protected void initView() {
        etMobile = findViewById(R.id.etMobile);
        etCode = findViewById(R.id.etCode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvGetCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        findViewById(R.id.btLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void getCode() {
        String mobile = etMobile.getText().toString().trim();
        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The event value tags the purpose of the code; the same mobile must later be sent with it
        // in login.
        map.put("event", "mobilelogin");
        MyHttpUtils.postHttpMessage(AppUrl.GET_SMS, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                // The message shows for any reply code, so a refused request is seen only through
                // its text.
                ToastUtils.show(bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    private void login() {
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The mobile is checked before the code, so with both fields empty only the mobile prompt
        // shows.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The SMS code is sent under the key captcha.
        map.put("captcha", code);
        MyHttpUtils.postHttpMessage(AppUrl.LOGIN, map, LoginBean.class, new RequestCallBack<LoginBean>() {
            @Override
            public void requestSuccess(LoginBean bean) {
                if (1 == bean.getCode()) {
                    // The user info is stored through UserManager before MainActivity is started.
                    UserManager.login(bean.getData().getUserinfo());
                    MainActivity.forward(LoginFirstStepActivity.this);
                    // MainActivity is started first, so finishing every other tracked page, this
                    // one and ChooseActivity included, does not leave the app without a screen.
                    AppUtils.finishAllActivity(MainActivity.class);//关掉选择页和本页
                }
                // Shown on success and failure alike.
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
