/*
 * Runs the launch screen. On first use it shows a privacy-agreement dialog. Once the user has
 * agreed, now or on an earlier launch, it may start push and crash reporting and requests
 * location, phone-state and audio permissions. It then runs a three-second countdown before
 * opening the main screen or the choose screen, depending on login state. The agreement flag in
 * preferences decides which path initView takes, and both paths reach showTime() whatever the
 * permission outcome. The countdown is shared by showTime(), the skip tap and onDestroy().
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.activity.login.ChooseActivity;
import com.example.administrator.xuyiche_daijia.base.BaseThreeActivity;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.example.administrator.xuyiche_daijia.view.Couterdown;
import com.tencent.bugly.Bugly;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends BaseThreeActivity {

    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;
    /**
     * Copied from UserManager.IS_LOGIN in initData and read only when the countdown finishes, to
     * pick the next screen.
     */
    private boolean islogin = false;
    /**
     * Null until the permission request resolves; onClick and onDestroy both check for that.
     */
    private CountDownTimer countdown;
    private static final String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    @Override
    protected int initContentView() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // "0", which is also the default when the key is missing, means the agreement has not been
        // accepted. Accepting stores "1", so the dialog keeps appearing until the user agrees
        // once.
        if ("0".equals(PrefUtils.getString(App.context, "app_xy", "0"))) {
            //判断用户是否有赋权弹窗协议
            showXY();
        } else {
            // Push and crash reporting start only when App.splash_init is set; the push
            // registration ID is stored in App.szImei.
            if (App.splash_init) {
                // 设置开启日志,发布时请关闭日志
                JPushInterface.setDebugMode(true);
                // 初始化 JPush
                JPushInterface.init(this);
                Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                App.szImei = JPushInterface.getRegistrationID(this);
            }
            // The granted and denied callbacks both call showTime(), so a refusal never blocks the
            // splash.
            AndPermission.with(this)
                    .permission(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.RECORD_AUDIO"
                    )
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            showTime();
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            showTime();
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showXY() {
        final AlertDialog dialog01;
        View inflate = LayoutInflater.from(App.context).inflate(R.layout.yinsi_dialog, null);
        TextView tv_quxiao = inflate.findViewById(R.id.tv_quxiao);
        TextView btn_quren = inflate.findViewById(R.id.tv_queren);
        TextView tv_tishi = inflate.findViewById(R.id.tv_tishi_content);
        // A transparent highlight stops the tapped link text from getting a coloured background.
        tv_tishi.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String str = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务";
        SpannableString spannableString = new SpannableString(str);
        Clickable clickableSpan1 = new Clickable(clickListener1);
        Clickable clickableSpan2 = new Clickable(clickListener2);//传递clicklistener
        //将Span绑定到对象上，按字符串位置区分
        spannableString.setSpan(clickableSpan1, 78, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 85, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(spannableString);
        //movementMethod 载入 url和setSpan
        tv_tishi.setMovementMethod(LinkMovementMethod.getInstance());
        dialog01 = new AlertDialog.Builder(SplashActivity.this, R.style.Dialog)
                .setView(inflate)
                .show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog01.getWindow().getAttributes();
        // Width is the screen width minus 350 pixels; on a 1080-pixel-wide display the dialog is
        // 730 pixels wide.
        lp.width = screenWidth - 350;
        dialog01.getWindow().setAttributes(lp);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the splash without saving the flag, so the dialog appears again
                // on the next launch.
                finish();
            }
        });
        btn_quren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //只有同意才初始化推送并获取定位权限
                if (App.splash_init) {
                    // 设置开启日志,发布时请关闭日志
                    JPushInterface.setDebugMode(true);
                    // 初始化 JPush
                    JPushInterface.init(SplashActivity.this);
                    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                    App.szImei = JPushInterface.getRegistrationID(SplashActivity.this);
                }
                // Marks the agreement accepted, which sends later launches straight to the else
                // branch of initView.
                PrefUtils.putString(App.context, "app_xy", "1");

                AndPermission.with(SplashActivity.this)
                        .permission(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.RECORD_AUDIO"
                        )
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showTime();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showTime();
                            }
                        })
                        .start();
                dialog01.dismiss();

            }
        });

        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the two
        // labels act on it.
        dialog01.setCancelable(false);
        dialog01.show();
    }

    @Override
    protected void initData() {
        islogin = UserManager.IS_LOGIN;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    //获取权限倒计时
    private void showTime() {

        // Runs 3000 ms in total with 1000 ms ticks. onTick shows whole seconds left by integer
        // division, so 2999 ms displays "2秒".
        countdown = new Couterdown(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJump.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public String toClock(long millis) {
                return super.toClock(millis);
            }

            @Override
            public void onFinish() {
                // Both branches finish the splash, so going back from the next screen does not
                // return here.
                if (islogin) {

                    MainActivity.forward(SplashActivity.this);
                    finish();
                } else {
                    ChooseActivity.forward(SplashActivity.this);
                    finish();
                }

            }


        }.start();
    }


    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from launching a screen after the activity is destroyed.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @OnClick(R.id.tv_jump)
    public void onClick() {
        // Skipping cancels the timer and calls onFinish directly to move on at once. A tap before
        // permissions resolve finds countdown null and is ignored. The isFinishing check stops a
        // second navigation once onFinish has already called finish().
        if (countdown != null && !isFinishing()) {
            countdown.cancel();
            countdown.onFinish();
        }
    }

    /**
     * A span that forwards taps to a View.OnClickListener and colours its text with order_red.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 改变颜色
            // super is not called, so this colour replaces the link colour and underline that
            // ClickableSpan would apply, and the text has no underline.
            ds.setColor(SplashActivity.this.getResources().getColor(R.color.order_red));
        }
    }

    private View.OnClickListener clickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Attached to the first span; opens its page in CommonWebActivity.
            CommonWebActivity.forward(SplashActivity.this, "http://agreement.example/djh5/daijiafuwuxieyi.html");
        }
    };
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Attached to the second span; opens its page in CommonWebActivity.
            CommonWebActivity.forward(SplashActivity.this, "http://agreement.example/djh5/gerenxinxibaohuzhengce.html");
        }
    };
}
