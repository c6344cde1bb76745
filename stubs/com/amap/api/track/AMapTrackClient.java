// Stand-in for the AMap track service: terminals, tracks and the fixes gathered from the location stand-in kept in memory.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceRequest;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMapTrackClient {
    //服务id -> 终端名 -> 终端id；轨迹id -> 采集点 {时间毫秒, 纬度, 经度}
    private static final Map<Long, Map<String, Long>> TERMINALS = new HashMap<>();
    private static final Map<Long, List<double[]>> TRACKS = new HashMap<>();
    private static long lastId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AMapLocationClient gatherer;
    private boolean tracking;
    private boolean gathering;
    private long trackId;

    public AMapTrackClient(Context context) {
        gatherer = new AMapLocationClient(context);
        gatherer.setLocationListener(this::gather);
    }

    //定位替身有一个点就采一个点，间隔和缓存无需设置
    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void setCacheSize(int cacheSize) {
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        Long tid = terminals(request.sid).get(request.terminal);
        handler.post(() -> listener.onQueryTerminalCallback(new QueryTerminalResponse(tid == null ? 0 : tid)));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        long tid = terminals(request.sid).computeIfAbsent(request.terminal, name -> ++lastId);
        handler.post(() -> listener.onCreateTerminalCallback(new AddTerminalResponse(tid)));
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        boolean known = terminals(request.sid).containsValue(request.tid);
        long trid = known ? ++lastId : 0;
        if (known) {
            TRACKS.put(trid, new ArrayList<>());
        }
        handler.post(() -> listener.onAddTrackCallback(new AddTrackResponse(trid, known ? null : "终端不存在")));
    }

    /**
     * This stub only records which track to fill. Unlike the AMap service, it binds no service and
     * never calls onBindServiceCallback, and it does not check the sid and tid in the parameters.
     */
    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        int status = tracking ? 2007 : 2005;
        tracking = true;
        trackId = param.trackId;
        handler.post(() -> listener.onStartTrackCallback(status, status == 2005 ? "轨迹服务启动成功" : "轨迹服务已启动"));
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void startGather(OnTrackLifecycleListener listener) {
        int status = gathering ? 2009 : 2010;
        if (!gathering) {
            gathering = true;
            gatherer.startLocation();
        }
        handler.post(() -> listener.onStartGatherCallback(status, status == 2010 ? "采集启动成功" : "采集已启动"));
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        gathering = false;
        gatherer.stopLocation();
        handler.post(() -> listener.onStopGatherCallback(2013, "采集已停止"));
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        tracking = false;
        gathering = false;
        gatherer.stopLocation();
        handler.post(() -> listener.onStopTrackCallback(2014, "轨迹服务已停止"));
    }

    //[起, 止] 时间内相邻采集点间的球面距离之和，单位米
    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        double distance = 0;
        double[] previous = null;
        // In this stub only trid and the time window choose the fixes, and sid and tid go unused.
        // The AMap service needs them to find the track.
        for (double[] point : TRACKS.getOrDefault(request.trid, Collections.emptyList())) {
            if (point[0] < request.startTime || point[0] > request.endTime) {
                continue;
            }
            if (previous != null) {
                distance += metres(previous, point);
            }
            previous = point;
        }
        double result = distance;
        handler.post(() -> listener.onDistanceCallback(new DistanceResponse(result)));
    }

    private void gather(AMapLocation location) {
        // Fixes stay in static in-memory maps and are lost when the process ends. The AMap service
        // keeps them on its servers.
        TRACKS.computeIfAbsent(trackId, id -> new ArrayList<>())
                .add(new double[]{System.currentTimeMillis(), location.getLatitude(), location.getLongitude()});
    }

    private static Map<String, Long> terminals(long sid) {
        return TERMINALS.computeIfAbsent(sid, id -> new HashMap<>());
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[2] - a[2]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
