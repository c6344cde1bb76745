/*
 * OnTrackLifecycleListener in which every callback does nothing, so a subclass overrides only
 * those it needs; status and msg are ignored.
 */
package com.example.administrator.xuyiche_daijia.utils;

import com.amap.api.track.OnTrackLifecycleListener;

//轨迹服务生命周期回调的空实现，按需覆写
public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {
    @Override
    public void onBindServiceCallback(int status, String msg) {
    }

    @Override
    public void onStartGatherCallback(int status, String msg) {
    }

    @Override
    public void onStartTrackCallback(int status, String msg) {
    }

    @Override
    public void onStopGatherCallback(int status, String msg) {
    }

    @Override
    public void onStopTrackCallback(int status, String msg) {
    }
}
