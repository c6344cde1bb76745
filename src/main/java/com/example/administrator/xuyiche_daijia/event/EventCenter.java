package com.example.administrator.xuyiche_daijia.event;

//EventBus 事件：BaseActivity 收到后交给 onEventComing
public class EventCenter {
}
