package com.example.administrator.xuyiche_daijia.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * Base for the app's screens. onCreate records the activity in AppUtils, sets the layout from
 * initContentView and registers with EventBus. It then calls initView, initData and initListener
 * in that order, so subclasses find their views before loading data and wiring listeners. EventBus
 * delivers each EventCenter to onEvent, which passes it to onEventComing. onDestroy unregisters
 * the activity and removes it before calling super. The progress dialog is created on first use
 * and then reused, with its cancel flag set again on each show.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        setContentView(initContentView());
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onEventComing(EventCenter eventCenter);

    public void onEvent(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppUtils.removeActivity(this);
        super.onDestroy();
    }
}
