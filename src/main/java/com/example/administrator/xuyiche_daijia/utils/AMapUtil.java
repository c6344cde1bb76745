/*
 * Converts a search-service LatLonPoint into a map LatLng with the same latitude and longitude.
 */
package com.example.administrator.xuyiche_daijia.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 类描述：地图坐标转换
 */
public class AMapUtil {
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
