/*
 * Draws one driving route on an AMap map: the path's polyline, a start and an end marker, and, if
 * enabled, a marker for each through point. The constructor converts the start and end points
 * once. addToMap adds the map objects and records them, removeFromMap takes them off again, and
 * zoomToSpan moves the camera so the whole route fits. The two setters only affect a later
 * addToMap, so they must be called before it.
 */
package com.example.administrator.xuyiche_daijia.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：驾车路线图层，在地图上画出路线、起点、终点和途经点
 */
public class DrivingRouteOverLay {
    /**
     * Line colour used when isColorfulline is off.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#537EDC");
    /**
     * Line colour used when isColorfulline is on; the whole route is drawn in this one colour.
     */
    private static final int COLOR_SMOOTH = Color.parseColor("#00B050");//畅通
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;
    /**
     * Every marker addToMap creates, so removeFromMap can take each one off the map.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null until addToMap runs, and null again after removeFromMap.
     */
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.aMap = amap;
        this.drivePath = path;
        // Start and end are converted once here and reused by both addToMap and zoomToSpan.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        // May be null; addToMap then adds no through-point markers.
        this.throughPointList = throughPointList;
    }

    /**
     * 途经点 marker 是否显示
     */
    public void setNodeIconVisibility(boolean visible) {
        // Read only by addToMap, so it must be set before that call to take effect.
        nodeIconVisible = visible;
    }

    /**
     * 是否用颜色展示交通拥堵情况（无路况数据时按畅通画）
     */
    public void setIsColorfulline(boolean iscolorful) {
        isColorfulline = iscolorful;
    }

    /**
     * 画出路线和起终点，title 是起点 marker 的标题
     */
    public void addToMap(String title) {
        List<LatLng> points = new ArrayList<>();
        // Each LatLonPoint of the path is converted to a map LatLng, keeping the path's order.
        for (LatLonPoint point : drivePath.getPolyline()) {
            points.add(AMapUtil.convertToLatLng(point));
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points)
                .color(isColorfulline ? COLOR_SMOOTH : COLOR_DEFAULT).width(18));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
        // The start and end markers are always added; through points are added only when shown and
        // a list was given.
        if (nodeIconVisible && throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                markers.add(aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing lets a later addToMap start from an empty list.
        markers.clear();
        // The null check lets removeFromMap run before addToMap, or twice in a row, without
        // failing.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * 移动镜头到能看到整条路线的范围
     */
    public void zoomToSpan() {
        // The bounds cover the start, the end and every path point, so markers just off the line
        // still fit on screen.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (LatLonPoint point : drivePath.getPolyline()) {
            builder.include(AMapUtil.convertToLatLng(point));
        }
        // The 50 is padding in pixels kept between the route and the map's edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
