// Stand-in for the AMap track "distance driven" answer, in metres.
package com.amap.api.track.query.model;

public class DistanceResponse extends BaseResponse {
    private final double distance;

    public DistanceResponse(double distance) {
        super(null);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
