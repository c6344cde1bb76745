// Stand-in for an AMap marker: a point kept in the in-memory map's marker list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> shown;
    private final MarkerOptions options;

    public Marker(List<Marker> shown, MarkerOptions options) {
        this.shown = shown;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void remove() {
        shown.remove(this);
    }
}
