// Stand-in for the AMap geofence creation callback.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId);
}
