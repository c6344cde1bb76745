/*
 * Takes one location fix through a client on the application context and, on success, saves
 * latitude, longitude and city as string preferences.
 */
package com.example.administrator.xuyiche_daijia.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;

//单次定位，结果存为参数 lat / lon / city
public class GDLocation implements AMapLocationListener {

    public void startLocation() {
        AMapLocationClient locationClient = new AMapLocationClient(App.context);
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or a non-zero error code writes nothing, so the previously saved values stay.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Coordinates are stored as their decimal text, so 31.5 becomes "31.5".
            PrefUtils.putParameter("lat", "" + aMapLocation.getLatitude());
            PrefUtils.putParameter("lon", "" + aMapLocation.getLongitude());
            PrefUtils.putParameter("city", aMapLocation.getCity());
        }
    }
}
