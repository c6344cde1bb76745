/*
 * OnTrackListener in which each of the four callbacks does nothing, so a caller overrides only the
 * terminal, track or distance results it uses.
 */
package com.example.administrator.xuyiche_daijia.utils;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;

//轨迹查询回调的空实现，按需覆写
public class SimpleOnTrackListener implements OnTrackListener {
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {
    }

    @Override
    public void onAddTrackCallback(AddTrackResponse response) {
    }

    @Override
    public void onDistanceCallback(DistanceResponse response) {
    }
}
