// Stand-in for the AMap map's UI settings: the stand-in map draws no controls, so settings are accepted only.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
