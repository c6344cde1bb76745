/*
 * Mutable holder for a latitude, longitude and integer type. Unlike the response beans it has
 * setters, so app code can fill it.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class CommonBean {
    private double lat;
    private double lon;
    private int type;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
