// Stand-in for an AMap POI search hit, read from services/poi.json.
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String snippet;
    private String provinceName;
    private String cityName;
    private String adName;
    private double lat;
    private double lon;

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(lat, lon);
    }
}
