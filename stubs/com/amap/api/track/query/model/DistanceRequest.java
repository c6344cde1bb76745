// Stand-in for the AMap track "distance driven" request.
package com.amap.api.track.query.model;

public class DistanceRequest {
    public final long sid;
    public final long tid;
    public final long startTime;
    public final long endTime;
    public final long trid;

    public DistanceRequest(long sid, long tid, long startTime, long endTime, long trid) {
        this.sid = sid;
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trid = trid;
    }
}
