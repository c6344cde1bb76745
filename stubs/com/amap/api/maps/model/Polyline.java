// Stand-in for an AMap polyline: a line kept in the in-memory map's polyline list.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> shown;

    public Polyline(List<Polyline> shown) {
        this.shown = shown;
    }

    public void remove() {
        shown.remove(this);
    }
}
