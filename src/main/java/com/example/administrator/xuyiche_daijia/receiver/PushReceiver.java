/*
 * Broadcast receiver for JPush custom messages that passes the message body on through the default
 * EventBus as a MyEvent, tagged by the message title.
 */
package com.example.administrator.xuyiche_daijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.xuyiche_daijia.base.MyEvent;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * 推送消息：内容为订单json，标题"取消订单"表示订单已取消，其余标题刷新订单列表
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions, such as notification broadcasts, are ignored here.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String json = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        // A title of exactly 取消订单 posts a cancel event; any other title, or none at all, posts a
        // refresh event with the same body.
        if ("取消订单".equals(intent.getStringExtra(JPushInterface.EXTRA_TITLE))) {
            EventBus.getDefault().post(new MyEvent("取消订单", json));
        } else {
            EventBus.getDefault().post(new MyEvent("刷新", json));
        }
    }
}
