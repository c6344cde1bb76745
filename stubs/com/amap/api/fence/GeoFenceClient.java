// Stand-in for the AMap geofence service: polygons checked against the location stand-in's fixes, events sent as broadcasts.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;
    private static final int STATUS_STAYED = 3;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private String action;
    private GeoFenceListener listener;
    private int activateAction = GEOFENCE_IN;
    private AMapLocationClient locationClient;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void addGeoFence(List<DPoint> points, String customId) {
        GeoFence fence = new GeoFence(String.valueOf(fences.size() + 1), customId, new ArrayList<>(points));
        fences.add(fence);
        if (listener != null) {
            // Always reports error code 0, even for fewer than three points, while the real client
            // reports a non-zero code when a fence cannot be created.
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), 0, customId);
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this::check);
            locationClient.startLocation();
        }
    }

    public void removeGeoFence() {
        fences.clear();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    //状态：1进入 2离开 3停留；状态变化且在侦测行为内时发广播
    private void check(AMapLocation location) {
        for (GeoFence fence : fences) {
            int status = !fence.contains(location.getLatitude(), location.getLongitude()) ? GEOFENCE_OUT
                    : fence.status == GEOFENCE_IN || fence.status == STATUS_STAYED ? STATUS_STAYED : GEOFENCE_IN;
            if (status == fence.status) {
                continue;
            }
            fence.status = status;
            if ((activateAction & (status == STATUS_STAYED ? GEOFENCE_STAYED : status)) != 0) {
                Intent intent = new Intent(action);
                intent.putExtra("event", status);
                intent.putExtra("customId", fence.customId);
                intent.putExtra("fenceid", fence.fenceId);
                context.sendBroadcast(intent);
            }
        }
    }
}
