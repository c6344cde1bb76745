// Stand-in for the AMap navigation page callback (the stand-in page never calls it).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onLocationChange(AMapNaviLocation location);
}
