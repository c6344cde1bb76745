// Stand-in for an AMap drive route: its distance (metres) and line.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class DrivePath {
    private final float distance;
    private final List<LatLonPoint> polyline;

    DrivePath(float distance, LatLonPoint... points) {
        this.distance = distance;
        this.polyline = Arrays.asList(points);
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
