/*
 * Landing page for a driver who is not logged in. Its one button opens LoginFirstStepActivity.
 */
package com.example.administrator.xuyiche_daijia.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.event.EventCenter;

/**
 * 未登录时的选择页，进入司机登录
 */
public class ChooseActivity extends BaseActivity {

    /**
     * No Intent flags are set, so this page stacks on top of whatever called it.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChooseActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_choose;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page is not finished here. LoginFirstStepActivity closes it after a
                // successful login.
                startActivity(new Intent(ChooseActivity.this, LoginFirstStepActivity.class));
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
