// Stand-in for the AMap drive route answer.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    DriveRouteResult(DrivePath path, LatLonPoint startPos, LatLonPoint targetPos) {
        // This stub always answers with exactly one path, while the AMap service can return
        // several alternative paths for one query.
        this.paths = Collections.singletonList(path);
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
