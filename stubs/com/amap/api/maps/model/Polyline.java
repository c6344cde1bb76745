// Stand-in for an AMap polyline: a line kept in the in-memory map's polyline list.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> shown;
    private final PolylineOptions options;

    public Polyline(List<Polyline> shown, PolylineOptions options) {
        this.shown = shown;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        shown.remove(this);
    }
}
