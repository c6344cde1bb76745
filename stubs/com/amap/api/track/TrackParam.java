// Stand-in for the AMap track start/stop parameters.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    final long sid;
    final long tid;
    long trackId;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    //替身不起前台服务，通知不用
    public void setNotification(Notification notification) {
    }
}
