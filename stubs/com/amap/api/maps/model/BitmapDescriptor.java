// Stand-in for the AMap marker icon: only names the drawable, nothing is drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
