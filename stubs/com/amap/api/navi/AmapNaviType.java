// Stand-in for the AMap navigation vehicle type.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
